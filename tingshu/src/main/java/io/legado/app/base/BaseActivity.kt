/*
 * Gives each activity a view binding whose root becomes the content view before the subclass's
 * setup hook runs, a shared launcher for the chapter list, and a way to open the reader for a book
 * by its URL.
 */
package io.legado.app.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import io.legado.app.data.entities.Book
import io.legado.app.model.ReadBook
import io.legado.app.ui.book.read.ReadBookActivity
import io.legado.app.ui.book.toc.ChapterListActivity

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    protected abstract val binding: VB

    /** Opens the chapter list of a book; the picked chapter becomes the current one. */
    val catalogActivityResult = registerForActivityResult(ChapterListActivity.Contract()) { index ->
        index?.let { ReadBook.openChapter(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is read here, so a subclass must be able to produce it by the time onCreate
        // runs; its views can be used in onActivityCreated.
        setContentView(binding.root)
        onActivityCreated(savedInstanceState)
    }

    abstract fun onActivityCreated(savedInstanceState: Bundle?)

    fun startReadActivity(book: Book) {
        startActivity(ReadBookActivity.intent(this, book.bookUrl))
    }
}
