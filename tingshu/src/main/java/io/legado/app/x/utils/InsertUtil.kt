/*
 * Loads book sources from a JSON array, which comes either from a bundled asset or from a string.
 * It stores them through SourceHelp, refreshes replace rules through ContentProcessor and then
 * runs the caller's callback. Each import runs in a GlobalScope coroutine on Dispatchers.IO, so
 * the call returns at once and callBack fires on a background thread. The lazily built appDb and
 * the bookSourceUrl field are state shared across this code.
 */
package io.legado.app.x.utils

import android.content.Context
import io.legado.app.data.AppDatabase
import io.legado.app.data.entities.BookSource
import io.legado.app.help.ContentProcessor
import io.legado.app.help.SourceAnalyzer
import io.legado.app.help.SourceHelp
import io.legado.app.utils.isJsonArray
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import splitties.init.appCtx

/**
 * Built on first access with the application context, so every later read reuses one database
 * instance.
 */
val appDb: AppDatabase by lazy { AppDatabase.createDatabase(appCtx) }

object InsertUtil {
    /**
     * Stays empty until the string-based importSource parses at least one source, and each such
     * import overwrites it.
     */
    var bookSourceUrl = ""
    fun importSource(context: Context, callBack: () -> Unit) {
        val allSources = ArrayList<BookSource>()
        GlobalScope.launch(Dispatchers.IO) {
            val bookSource =
                context.assets.open("source/shareBookSource.json").use { it.readBytes() }.let {
                    String(
                        it,
                        Charsets.UTF_8
                    )
                }
            // Text that is not a JSON array is skipped, so insertBookSource is still called with
            // no sources and callBack still fires.
            if (bookSource.trim().isJsonArray()) {
                allSources.addAll(SourceAnalyzer.jsonToBookSources(bookSource.trim()))
            }
            SourceHelp.insertBookSource(*allSources.toTypedArray())
            ContentProcessor.upReplaceRules()
            callBack()
        }
    }

    fun importSource(bookSource: String, callBack: () -> Unit) {
        val allSources = ArrayList<BookSource>()
        GlobalScope.launch(Dispatchers.IO) {
            // Only the first emission of flowExplore runs the import, so it and callBack happen
            // once.
            appDb.bookSourceDao.flowExplore().take(1).collect{

                if (bookSource.trim().isJsonArray()) {
                    allSources.addAll(SourceAnalyzer.jsonToBookSources(bookSource.trim()).apply {
                        // Keeps the URL of the first parsed source, if any, for later use.
                        firstOrNull()?.let { bookSourceUrl = it.bookSourceUrl }
                    })
                }
                SourceHelp.insertBookSource(*allSources.toTypedArray())
                ContentProcessor.upReplaceRules()
                callBack()

            }
        }
    }

    /**
     * Works like the string importSource, but it does not wait on the database flow and never
     * updates bookSourceUrl.
     */
    fun importDefaultSource(bookSource: String, callBack: () -> Unit) {
        val allSources = ArrayList<BookSource>()
        GlobalScope.launch(Dispatchers.IO) {

            if (bookSource.trim().isJsonArray()) {
                allSources.addAll(SourceAnalyzer.jsonToBookSources(bookSource.trim()))
            }
            SourceHelp.insertBookSource(*allSources.toTypedArray())
            ContentProcessor.upReplaceRules()
            callBack()

        }
    }
}
