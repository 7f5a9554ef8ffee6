package io.legado.app.help

import android.preference.PreferenceManager
import splitties.init.appCtx

/** Read-aloud settings, kept in the default preferences. */
@Suppress("DEPRECATION")
object AppConfig {
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(appCtx)

    /** The chosen engine: a system engine's package, "-100"/"-101" for the AI voices, null for the default. */
    var ttsEngine: String?
        get() = prefs.getString("appTtsEngine", null)
        set(value) = prefs.edit().putString("appTtsEngine", value).apply()

    /** 0..10, where 5 is the normal rate. */
    var ttsSpeechRate: Int
        get() = prefs.getInt("ttsSpeechRate", 5)
        set(value) = prefs.edit().putInt("ttsSpeechRate", value).apply()
}
