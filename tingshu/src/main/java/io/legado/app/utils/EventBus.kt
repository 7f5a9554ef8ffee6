package io.legado.app.utils

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Events by tag, delivered on the main thread to the observers alive when they are posted. */
object EventBus {
    val observers = HashMap<String, MutableList<(Any) -> Unit>>()
}

fun postEvent(tag: String, value: Any) {
    Handler(Looper.getMainLooper()).post { EventBus.observers[tag]?.toList()?.forEach { it(value) } }
}

/** Observes tag until the owner is destroyed. */
inline fun <reified T> LifecycleOwner.observeEvent(tag: String, noinline observer: (T) -> Unit) {
    val listener: (Any) -> Unit = { if (it is T) observer(it) }
    EventBus.observers.getOrPut(tag) { mutableListOf() }.add(listener)
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            EventBus.observers[tag]?.remove(listener)
        }
    })
}
