package io.legado.app.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import io.legado.app.constant.Status
import io.legado.app.model.ReadBook
import io.legado.app.utils.postEvent

/**
 * Reads the current chapter aloud paragraph by paragraph and moves on to the next chapter at its
 * end. Posts "aloud_state" on every state change and "ttsDs" each minute of the timer.
 */
abstract class BaseReadAloudService : Service() {

    companion object {
        var isRun = false
        var pause = true
        var timeMinute = 0
    }

    protected val paragraphs = arrayListOf<String>()
    protected var nowSpeak = 0
    protected val handler = Handler(Looper.getMainLooper())
    private val dsRunnable = Runnable { doDs() }

    override fun onCreate() {
        super.onCreate()
        isRun = true
        pause = false
    }

    override fun onDestroy() {
        super.onDestroy()
        isRun = false
        pause = true
        timeMinute = 0
        handler.removeCallbacks(dsRunnable)
        postEvent("aloud_state", Status.STOP)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "play" -> newReadAloud()
            "pause" -> pauseReadAloud()
            "resume" -> resumeReadAloud()
            "prevParagraph" -> if (nowSpeak > 0) { nowSpeak--; play() }
            "nextParagraph" -> if (nowSpeak < paragraphs.size - 1) { nowSpeak++; play() }
            "upTtsSpeechRate" -> upSpeechRate()
            "setTimer" -> setTimer(intent.getIntExtra("minute", 0))
            "stop" -> stopSelf()
        }
        return START_NOT_STICKY
    }

    private fun newReadAloud() {
        paragraphs.clear()
        ReadBook.curTextChapter?.let { paragraphs.addAll(it.paragraphs) }
        nowSpeak = 0
        pause = false
        play()
        postEvent("aloud_state", Status.PLAY)
    }

    open fun pauseReadAloud() {
        pause = true
        postEvent("aloud_state", Status.PAUSE)
    }

    open fun resumeReadAloud() {
        pause = false
        play()
        postEvent("aloud_state", Status.PLAY)
    }

    /** Speaks from paragraph nowSpeak on. */
    abstract fun play()

    abstract fun upSpeechRate()

    /**
     * The engine finished paragraph index: go on, to the next chapter after the last one. A paused
     * engine may still report the utterances it dropped; those are ignored.
     */
    protected fun onParagraphDone(index: Int) {
        if (pause) return
        nowSpeak = index + 1
        if (nowSpeak >= paragraphs.size && !ReadBook.moveToNextChapter(true)) stopSelf()
    }

    private fun setTimer(minute: Int) {
        timeMinute = minute
        handler.removeCallbacks(dsRunnable)
        if (minute > 0) handler.postDelayed(dsRunnable, 60_000)
    }

    /** One timer minute gone: at 0 reading stops. */
    private fun doDs() {
        timeMinute--
        postEvent("ttsDs", timeMinute)
        if (timeMinute <= 0) stopSelf() else handler.postDelayed(dsRunnable, 60_000)
    }
}
