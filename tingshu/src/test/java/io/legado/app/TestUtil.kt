package io.legado.app

import android.os.Looper
import io.legado.app.data.entities.BookSource
import io.legado.app.x.utils.appDb
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Lets the main looper and the background work run until done() holds, for 10 s at most. */
fun await(done: () -> Boolean) {
    repeat(200) {
        if (done()) return
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
    }
    assertTrue(done())
}

fun storedSources(): List<BookSource> = runBlocking { appDb.bookSourceDao.flowExplore().first() }
