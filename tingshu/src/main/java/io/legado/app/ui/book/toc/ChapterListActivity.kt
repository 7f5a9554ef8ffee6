/*
 * Lists a book's chapter titles and hands the tapped chapter's index back to the launcher through
 * Contract. Contract puts the book url in the "bookUrl" extra and reads the "index" extra back. It
 * gives null when the activity closes without an OK result.
 */
package io.legado.app.ui.book.toc

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import io.legado.app.x.utils.appDb

/** The chapters of the book "bookUrl"; a tap hands the chapter index back. */
class ChapterListActivity : AppCompatActivity() {

    class Contract : ActivityResultContract<String?, Int?>() {
        override fun createIntent(context: Context, input: String?) =
            Intent(context, ChapterListActivity::class.java).putExtra("bookUrl", input)

        override fun parseResult(resultCode: Int, intent: Intent?) =
            if (resultCode == Activity.RESULT_OK) intent?.getIntExtra("index", 0) else null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val chapters = appDb.bookChapterDao.getChapterList(intent.getStringExtra("bookUrl").orEmpty())
        setContentView(ListView(this).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, chapters.map { it.title })
            setOnItemClickListener { _, _, position, _ ->
                setResult(Activity.RESULT_OK, Intent().putExtra("index", chapters[position].index))
                finish()
            }
        })
    }
}
