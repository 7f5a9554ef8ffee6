/*
 * Offers two items. The first opens SpeakEngineDialog in the same fragment manager as this dialog.
 * The second starts the system's TTS settings screen and shows a toast when nothing handles that
 * action.
 */
package io.legado.app.ui.book.read.config

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import io.legado.app.utils.toastOnUi

/** Read-aloud settings: the engine, and the system's TTS settings. */
class ReadAloudConfigDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle("朗读设置")
            .setItems(arrayOf("朗读引擎", "系统TTS设置")) { _, which ->
                if (which == 0) {
                    SpeakEngineDialog().show(parentFragmentManager, "speakEngineDialog")
                } else {
                    // runCatching turns the exception thrown for an unhandled intent into that
                    // toast.
                    runCatching { startActivity(Intent("com.android.settings.TTS_SETTINGS")) }
                        .onFailure { requireContext().toastOnUi("没有找到系统TTS设置") }
                }
            }
            .create()
}
