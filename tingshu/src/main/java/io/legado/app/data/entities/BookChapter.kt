package io.legado.app.data.entities

/** A chapter with its text, as stored in the database. */
data class BookChapter(
    var bookUrl: String = "",
    var index: Int = 0,
    var title: String = "",
    var content: String = ""
)
