/*
 * Holds one row of the books table; the cover shown is just the stored cover URL, which may be
 * null.
 */
package io.legado.app.data.entities

data class Book(
    var bookUrl: String = "",
    var name: String = "",
    var author: String = "",
    var coverUrl: String? = null,
    var durChapterIndex: Int = 0
) {
    fun getDisplayCover() = coverUrl
}
