/*
 * Lists the two AI voices, with ids "-100" and "-101", followed by each installed service that
 * answers the TTS_SERVICE action, keyed by its package name. The row whose id equals
 * AppConfig.ttsEngine starts checked. Picking a row stores its id, posts a "ttsChange" event and
 * closes the dialog.
 */
package io.legado.app.ui.book.read.config

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import io.legado.app.help.AppConfig
import io.legado.app.utils.postEvent

/** Picks the read-aloud engine: the AI voices or one of the system's TTS engines. */
class SpeakEngineDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val pm = requireContext().packageManager
        val engines = listOf("-100" to "AI男声", "-101" to "AI女声") +
            pm.queryIntentServices(Intent("android.intent.action.TTS_SERVICE"), 0).map {
                it.serviceInfo.packageName to it.loadLabel(pm).toString()
            }
        return AlertDialog.Builder(requireContext())
            .setTitle("朗读引擎")
            .setSingleChoiceItems(engines.map { it.second }.toTypedArray(),
                engines.indexOfFirst { it.first == AppConfig.ttsEngine }) { dialog, which ->
                AppConfig.ttsEngine = engines[which].first
                postEvent("ttsChange", true)
                dialog.dismiss()
            }
            .create()
    }
}
