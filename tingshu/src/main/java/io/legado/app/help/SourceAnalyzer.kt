package io.legado.app.help

import com.google.gson.Gson
import io.legado.app.data.entities.BookSource

object SourceAnalyzer {
    private val gson = Gson()

    /** Parses a JSON array of book sources. */
    fun jsonToBookSources(json: String): List<BookSource> = gson.fromJson(json, Array<BookSource>::class.java).toList()
}
