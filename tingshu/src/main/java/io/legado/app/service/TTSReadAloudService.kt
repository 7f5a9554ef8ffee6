/*
 * Creates a TextToSpeech engine when the service starts, and play does nothing until onInit
 * reports it ready. play queues the paragraphs from nowSpeak onward, each tagged with its index as
 * utterance id; done callbacks return on the main thread and move the base class on to the next
 * paragraph or chapter. Pausing stops the engine, and destruction shuts it down after the base
 * class resets its state.
 */
package io.legado.app.service

import android.provider.Settings
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import io.legado.app.help.AppConfig
import io.legado.app.utils.getPrefBoolean
import io.legado.app.utils.toastOnUi

/** Reads aloud with the system's TextToSpeech; the AI voices (-100, -101) use the default engine. */
class TTSReadAloudService : BaseReadAloudService(), TextToSpeech.OnInitListener {

    private var tts: TextToSpeech? = null
    private var ttsInitFinish = false

    override fun onCreate() {
        super.onCreate()
        // Values starting with "-" name no engine package, so they, like null, use the system
        // default.
        val engine = AppConfig.ttsEngine?.takeUnless { it.startsWith("-") }
        tts = if (engine == null) TextToSpeech(this, this) else TextToSpeech(this, this, engine)
    }

    override fun onInit(status: Int) {
        if (status != TextToSpeech.SUCCESS) {
            toastOnUi("TTS 初始化失败")
            stopSelf()
            return
        }
        tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String) = Unit

            override fun onDone(utteranceId: String) {
                // Done callbacks arrive off the main thread; posting keeps paragraph state on the
                // main thread, and the id parses back to the paragraph index.
                handler.post { onParagraphDone(utteranceId.toInt()) }
            }

            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String) = Unit
        })
        ttsInitFinish = true
        upSpeechRate()
        // Any play request before this point returned early, so speech starts here.
        play()
    }

    override fun play() {
        val tts = tts ?: return
        if (!ttsInitFinish || pause) return
        for (i in nowSpeak until paragraphs.size) {
            // The first utterance flushes the queue, so a new chapter or paragraph jump replaces
            // old speech; the rest queue behind it. With nowSpeak 2 of 5 paragraphs, ids 2, 3 and
            // 4 are queued.
            tts.speak(paragraphs[i], if (i == nowSpeak) TextToSpeech.QUEUE_FLUSH else TextToSpeech.QUEUE_ADD, null, i.toString())
        }
    }

    override fun pauseReadAloud() {
        super.pauseReadAloud()
        // Stopping drops the queue; resume calls play, which queues again from nowSpeak.
        tts?.stop()
    }

    override fun upSpeechRate() {
        tts?.setSpeechRate(
            if (getPrefBoolean("ttsFollowSys", true)) {
                // The system rate is a percentage with 100 as normal, hence the division; the app
                // setting maps 0 to 0.5, 5 to 1.0 and 10 to 1.5.
                Settings.Secure.getInt(contentResolver, Settings.Secure.TTS_DEFAULT_RATE, TextToSpeech.Engine.DEFAULT_RATE) / 100f
            } else {
                (AppConfig.ttsSpeechRate + 5) / 10f
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base class has cleared its flags and posted the stop state, releasing the
        // engine.
        tts?.shutdown()
    }
}
