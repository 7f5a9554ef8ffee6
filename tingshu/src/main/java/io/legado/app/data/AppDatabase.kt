/*
 * Stores book sources, books, chapters and replace rules in one SQLite file and gives each table a
 * small data-access object. Every write goes through insert, which replaces rows that clash on a
 * primary key inside one transaction, and every read goes through query, which maps each cursor
 * row into a list. Source inserts bump a counter flow, so flowExplore re-runs its query after
 * inserts and emits only when the resulting list differs.
 */
package io.legado.app.data

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import io.legado.app.data.entities.BookSource
import io.legado.app.data.entities.ReplaceRule
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class AppDatabase private constructor(context: Context) : SQLiteOpenHelper(context, "legado.db", null, 1) {

    companion object {
        /**
         * Uses the application context, which lives as long as the process, so the helper holds no
         * activity or service.
         */
        fun createDatabase(context: Context) = AppDatabase(context.applicationContext)
    }

    val bookSourceDao = BookSourceDao()
    val bookDao = BookDao()
    val bookChapterDao = BookChapterDao()
    val replaceRuleDao = ReplaceRuleDao()

    /**
     * Runs only when the file is first created; chapters are keyed by book and index, so storing a
     * chapter again replaces it, while replace_rules has no key at all.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE book_sources (bookSourceUrl TEXT PRIMARY KEY, bookSourceName TEXT, exploreUrl TEXT)")
        db.execSQL("CREATE TABLE books (bookUrl TEXT PRIMARY KEY, name TEXT, author TEXT, coverUrl TEXT, durChapterIndex INTEGER)")
        db.execSQL("CREATE TABLE chapters (bookUrl TEXT, idx INTEGER, title TEXT, content TEXT, PRIMARY KEY (bookUrl, idx))")
        db.execSQL("CREATE TABLE replace_rules (pattern TEXT, replacement TEXT, isEnabled INTEGER DEFAULT 1)")
    }

    /**
     * The schema is version 1 and onUpgrade does nothing, so tables in an existing file keep the
     * columns onCreate gave them.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    /**
     * Writes all rows in one transaction; an exception thrown midway skips
     * setTransactionSuccessful, so endTransaction rolls back rows already written. With
     * CONFLICT_REPLACE a book inserted with an existing bookUrl overwrites its name, author, cover
     * and position.
     */
    private fun insert(table: String, rows: List<ContentValues>) {
        writableDatabase.run {
            beginTransaction()
            try {
                rows.forEach { insertWithOnConflict(table, null, it, SQLiteDatabase.CONFLICT_REPLACE) }
                setTransactionSuccessful()
            } finally {
                endTransaction()
            }
        }
    }

    /**
     * Binds args to the ? placeholders in order and maps rows until the cursor ends; use closes
     * the cursor even if row throws. generateSequence stops at the first null, so a row mapper
     * returning null ends the list early.
     */
    private fun <T> query(sql: String, vararg args: String, row: (Cursor) -> T): List<T> =
        readableDatabase.rawQuery(sql, args).use { c -> generateSequence { if (c.moveToNext()) row(c) else null }.toList() }

    inner class BookSourceDao {
        /**
         * Only a change of this counter matters, not its value.
         */
        private val changes = MutableStateFlow(0)

        fun insert(vararg bookSources: BookSource) {
            insert("book_sources", bookSources.map {
                ContentValues().apply {
                    put("bookSourceUrl", it.bookSourceUrl)
                    put("bookSourceName", it.bookSourceName)
                    put("exploreUrl", it.exploreUrl)
                }
            })
            // Bumped after the rows are committed, so the re-run query sees them.
            changes.update { it + 1 }
        }

        /**
         * The sources with explore kinds, again each time they change. The query runs on the
         * collector's dispatcher, so a collector on the main thread has the new list queued before
         * anything the inserting thread posts there afterwards.
         */
        fun flowExplore(): Flow<List<BookSource>> = changes.map {
            // Null or empty exploreUrl is dropped in SQL; the rest must parse to at least one
            // kind, so an exploreUrl of just "&&" yields none and the source is left out.
            // distinctUntilChanged compares lists of data classes by value.
            query("SELECT bookSourceUrl, bookSourceName, exploreUrl FROM book_sources WHERE exploreUrl IS NOT NULL AND exploreUrl != ''") {
                BookSource(it.getString(0), it.getString(1), it.getString(2))
            }.filter { it.exploreKinds.isNotEmpty() }
        }.distinctUntilChanged()
    }

    inner class BookDao {
        fun insert(book: Book) = insert("books", listOf(ContentValues().apply {
            put("bookUrl", book.bookUrl)
            put("name", book.name)
            put("author", book.author)
            put("coverUrl", book.coverUrl)
            put("durChapterIndex", book.durChapterIndex)
        }))

        /**
         * Null when no book has this URL.
         */
        fun getBook(bookUrl: String) = query("SELECT bookUrl, name, author, coverUrl, durChapterIndex FROM books WHERE bookUrl = ?", bookUrl) {
            Book(it.getString(0), it.getString(1), it.getString(2), it.getString(3), it.getInt(4))
        }.firstOrNull()
    }

    inner class BookChapterDao {
        /**
         * Shared row mapper; its column order must match the SELECT lists of both chapter queries.
         */
        private val chapter = { c: Cursor -> BookChapter(c.getString(0), c.getInt(1), c.getString(2), c.getString(3)) }

        fun insert(vararg chapters: BookChapter) = insert("chapters", chapters.map {
            ContentValues().apply {
                put("bookUrl", it.bookUrl)
                put("idx", it.index)
                put("title", it.title)
                put("content", it.content)
            }
        })

        /**
         * Sorted by idx, so a list position equals idx only when chapters are numbered from 0
         * without gaps.
         */
        fun getChapterList(bookUrl: String) = query("SELECT bookUrl, idx, title, content FROM chapters WHERE bookUrl = ? ORDER BY idx", bookUrl, row = chapter)

        /**
         * The index is bound as text; the INTEGER affinity of idx converts it back for the
         * comparison.
         */
        fun getChapter(bookUrl: String, index: Int) = query("SELECT bookUrl, idx, title, content FROM chapters WHERE bookUrl = ? AND idx = ?", bookUrl, index.toString(), row = chapter)
            .firstOrNull()
    }

    inner class ReplaceRuleDao {
        /**
         * There is no ORDER BY, so rules come back, and are applied, in whatever order SQLite
         * returns them.
         */
        fun findEnabled() = query("SELECT pattern, replacement FROM replace_rules WHERE isEnabled = 1") {
            ReplaceRule(it.getString(0), it.getString(1))
        }
    }
}
