package io.legado.app.help.coroutine

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Runs block on the IO dispatcher and hands its result, or its failure, to the callbacks on the
 * main thread. The callbacks may be set after async() returns: the work starts on the next main
 * loop turn at the earliest.
 */
class Coroutine<T>(scope: CoroutineScope, block: suspend CoroutineScope.() -> T) {

    companion object {
        private val DEFAULT = MainScope()

        fun <T> async(scope: CoroutineScope = DEFAULT, block: suspend CoroutineScope.() -> T) = Coroutine(scope, block)
    }

    private var timeMillis: Long? = null
    private var success: (suspend CoroutineScope.(T) -> Unit)? = null
    private var error: (suspend CoroutineScope.(Throwable) -> Unit)? = null
    private var finally: (suspend CoroutineScope.() -> Unit)? = null

    val job = scope.launch(Dispatchers.Main) {
        try {
            val value = timeMillis?.let { withTimeout(it) { withContext(Dispatchers.IO, block) } }
                ?: withContext(Dispatchers.IO, block)
            success?.invoke(this, value)
        } catch (e: Exception) {
            if (e is CancellationException && e !is TimeoutCancellationException) throw e
            error?.invoke(this, e)
        } finally {
            finally?.invoke(this)
        }
    }

    fun timeout(timeMillis: Long) = apply { this.timeMillis = timeMillis }

    fun onSuccess(block: suspend CoroutineScope.(T) -> Unit) = apply { success = block }

    fun onError(block: suspend CoroutineScope.(Throwable) -> Unit) = apply { error = block }

    fun onFinally(block: suspend CoroutineScope.() -> Unit) = apply { finally = block }
}
