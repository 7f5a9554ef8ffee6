/*
 * Shows a stored book's current chapter and lets the user toggle a menu bar, open the chapter list
 * and open the read-aloud panel. It registers as ReadBook's callback before resetting ReadBook to
 * the book, so the content updates that follow reach upContent. On destroy it unregisters only if
 * it is still the registered one. The panel talks back through ReadAloudDialog.CallBack, and
 * bottomDialog counts the panels open over the text.
 */
package io.legado.app.ui.book.read

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import io.legado.app.base.BaseActivity
import io.legado.app.databinding.ActivityReadBookBinding
import io.legado.app.model.ReadAloud
import io.legado.app.model.ReadBook
import io.legado.app.service.BaseReadAloudService
import io.legado.app.ui.book.read.config.ReadAloudDialog
import io.legado.app.ui.book.read.config.ReadAloudPageDialog
import io.legado.app.utils.gone
import io.legado.app.utils.visible
import io.legado.app.x.utils.appDb

/** Shows the current chapter's text; the menu opens the chapter list and the read-aloud panel. */
class ReadBookActivity : BaseActivity<ActivityReadBookBinding>(), ReadAloudDialog.CallBack, ReadBook.CallBack {

    companion object {
        fun intent(context: Context, bookUrl: String) =
            Intent(context, ReadBookActivity::class.java).putExtra("bookUrl", bookUrl)
    }

    override val binding by lazy { ActivityReadBookBinding.inflate(layoutInflater) }

    /** How many bottom dialogs are open; the menu bar stays hidden while any is. */
    var bottomDialog = 0
        set(value) {
            field = value
            // Only a positive count hides the menu. Going back to 0 does not reshow it; a tap on
            // the text or showMenuBar does that.
            if (value > 0) binding.readMenu.gone()
        }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val book = appDb.bookDao.getBook(intent.getStringExtra("bookUrl").orEmpty()) ?: return finish()
        // This is set before resetData, so any update that the reset triggers already lands here.
        ReadBook.callBack = this
        ReadBook.resetData(book)
        binding.textContent.setOnClickListener {
            if (binding.readMenu.isVisible) binding.readMenu.gone() else showMenuBar()
        }
        binding.textCatalog.setOnClickListener { openChapterList() }
        binding.textAloud.setOnClickListener {
            ReadAloudPageDialog(book, this).show(supportFragmentManager, "readAloudPage")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check keeps a newer reader's registration when this one is destroyed after
        // it.
        if (ReadBook.callBack === this) ReadBook.callBack = null
    }

    override fun upContent() {
        binding.textTitle.text = ReadBook.curTextChapter?.title
        binding.textContent.text = ReadBook.curTextChapter?.content
    }

    override fun showMenuBar() {
        binding.readMenu.visible()
    }

    override fun openChapterList() {
        catalogActivityResult.launch(ReadBook.book?.bookUrl)
    }

    override fun onClickReadAloud() {
        when {
            // If no service is running, reading starts through ReadBook. A paused service resumes,
            // and a playing one pauses.
            !BaseReadAloudService.isRun -> ReadBook.readAloud()
            BaseReadAloudService.pause -> ReadAloud.resume(this)
            else -> ReadAloud.pause(this)
        }
    }
}
