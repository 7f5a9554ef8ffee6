package io.legado.app.model

/** An expected failure whose message is all the user needs. */
class NoStackTraceException(msg: String) : Exception(msg) {
    override fun fillInStackTrace(): Throwable = this
}
