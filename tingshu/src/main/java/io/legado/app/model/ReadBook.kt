/*
 * Holds the open book, its chapter count and its loaded current chapter as process-wide state.
 * resetData must run first: openChapter and the move methods check the index against chapterSize,
 * load the chapter text through ContentProcessor, save the new position with the book and notify
 * the callback. When the read-aloud service is running, each load restarts speech on the new
 * chapter; otherwise a stop state is posted.
 */
package io.legado.app.model

import io.legado.app.constant.Status
import io.legado.app.data.entities.Book
import io.legado.app.help.ContentProcessor
import io.legado.app.service.BaseReadAloudService
import io.legado.app.utils.postEvent
import io.legado.app.x.utils.appDb
import splitties.init.appCtx

/** The book being read and its current chapter, whose text comes from the database. */
object ReadBook {
    var book: Book? = null
    var durChapterIndex = 0
    var chapterSize = 0
    var curTextChapter: TextChapter? = null
    var callBack: CallBack? = null

    class TextChapter(val position: Int, val title: String, val content: String) {
        /** What is read aloud: the title, then each non-blank line. */
        val paragraphs get() = listOf(title) + content.lines().map { it.trim() }.filter { it.isNotEmpty() }
    }

    interface CallBack {
        fun upContent()
    }

    fun resetData(book: Book) {
        this.book = book
        // Only the count is kept; it bounds every later index.
        chapterSize = appDb.bookChapterDao.getChapterList(book.bookUrl).size
        openChapter(book.durChapterIndex)
    }

    fun openChapter(index: Int) {
        // Clamps into 0..chapterSize-1, e.g. 12 with 10 chapters opens 9; with no chapters the
        // index becomes 0.
        durChapterIndex = index.coerceIn(0, (chapterSize - 1).coerceAtLeast(0))
        loadContent()
    }

    fun moveToNextChapter(upContent: Boolean): Boolean {
        // False at the last chapter, which the read-aloud service takes as the signal to stop.
        if (durChapterIndex >= chapterSize - 1) return false
        durChapterIndex++
        loadContent(upContent)
        return true
    }

    fun moveToPrevChapter(upContent: Boolean, toLast: Boolean = true): Boolean {
        if (durChapterIndex <= 0) return false
        durChapterIndex--
        loadContent(upContent)
        return true
    }

    /** Loads the current chapter and keeps the reading position; speech, if on, moves to it. */
    private fun loadContent(upContent: Boolean = true) {
        val book = book ?: return
        // Null when the chapter row is missing; the position is still saved below.
        curTextChapter = appDb.bookChapterDao.getChapter(book.bookUrl, durChapterIndex)?.let {
            TextChapter(it.index, it.title, ContentProcessor.getContent(it.content))
        }
        book.durChapterIndex = durChapterIndex
        // Saved on every chapter change; the insert replaces the row keyed by bookUrl.
        appDb.bookDao.insert(book)
        if (upContent) callBack?.upContent()
        // play makes the service start again from the title of the newly loaded chapter.
        if (BaseReadAloudService.isRun) readAloud() else postEvent("aloud_state", Status.STOP)
    }

    fun readAloud() {
        // Without a book no chapter has been loaded, so there is nothing to speak.
        book ?: return
        ReadAloud.play(appCtx)
    }
}
