package io.legado.app.constant

/** Read-aloud states, posted as "aloud_state". */
object Status {
    const val STOP = 0
    const val PLAY = 1
    const val PAUSE = 3
}
