/*
 * Sends each command as a startService intent whose action names it, with a minute extra that only
 * setTimer fills; the service dispatches on that action.
 */
package io.legado.app.model

import android.content.Context
import android.content.Intent
import io.legado.app.service.BaseReadAloudService
import io.legado.app.service.TTSReadAloudService

/** Commands to the read-aloud service; all but play only reach a running service. */
object ReadAloud {
    /**
     * Every command is sent to the TextToSpeech-based service.
     */
    private val aloudClass = TTSReadAloudService::class.java

    fun play(context: Context) = command(context, "play")

    fun pause(context: Context) = commandRunning(context, "pause")

    fun resume(context: Context) = commandRunning(context, "resume")

    fun stop(context: Context) = commandRunning(context, "stop")

    fun prevParagraph(context: Context) = commandRunning(context, "prevParagraph")

    fun nextParagraph(context: Context) = commandRunning(context, "nextParagraph")

    fun upTtsSpeechRate(context: Context) = commandRunning(context, "upTtsSpeechRate")

    /**
     * A minute value of 0 or less clears any running timer in the service.
     */
    fun setTimer(context: Context, minute: Int) = commandRunning(context, "setTimer", minute)

    /**
     * Relies on the static isRun flag, so a command sent before the service's onCreate has run is
     * dropped.
     */
    private fun commandRunning(context: Context, action: String, minute: Int = 0) {
        if (BaseReadAloudService.isRun) command(context, action, minute)
    }

    private fun command(context: Context, action: String, minute: Int = 0) {
        // startService creates the service if it is not running, which is why only play calls this
        // directly.
        context.startService(Intent(context, aloudClass).setAction(action).putExtra("minute", minute))
    }
}
