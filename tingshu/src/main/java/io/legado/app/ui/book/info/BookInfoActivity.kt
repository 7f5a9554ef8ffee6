/*
 * Looks up a stored book by its "bookUrl" extra, shows its cover, name and author, and makes it
 * ReadBook's current book. Its buttons either start the reader or open the read-aloud panel on the
 * book. The chapter-list result updates ReadBook's chapter without opening the reader.
 */
package io.legado.app.ui.book.info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import io.legado.app.base.BaseActivity
import io.legado.app.databinding.ActivityBookInfoBinding
import io.legado.app.model.ReadBook
import io.legado.app.ui.book.read.config.ReadAloudPageDialog
import io.legado.app.x.utils.appDb

/** A book's cover, name and author, with reading and listening. */
class BookInfoActivity : BaseActivity<ActivityBookInfoBinding>() {

    companion object {
        fun intent(context: Context, bookUrl: String) =
            Intent(context, BookInfoActivity::class.java).putExtra("bookUrl", bookUrl)
    }

    override val binding by lazy { ActivityBookInfoBinding.inflate(layoutInflater) }

    /** The chapter list; the picked chapter becomes the current one. */
    val tocActivityResult = catalogActivityResult

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // An unknown url closes the screen before anything is bound.
        val book = appDb.bookDao.getBook(intent.getStringExtra("bookUrl").orEmpty()) ?: return finish()
        // ReadBook points at this book before either button or the chapter list is used.
        ReadBook.resetData(book)
        binding.ivCover.load(book.getDisplayCover(), book.name, book.author)
        binding.tvName.text = book.name
        binding.tvAuthor.text = book.author
        binding.tvRead.setOnClickListener { startReadActivity(book) }
        binding.tvListen.setOnClickListener {
            // No callback is passed here, unlike in the reader, so the panel runs without a
            // ReadAloudDialog.CallBack.
            ReadAloudPageDialog(book).show(supportFragmentManager, "readAloudPage")
        }
    }
}
