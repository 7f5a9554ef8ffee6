/*
 * Saves book sources through the source table's DAO, replacing those with the same URL.
 */
package io.legado.app.help

import io.legado.app.data.entities.BookSource
import io.legado.app.x.utils.appDb

object SourceHelp {

    fun insertBookSource(vararg bookSources: BookSource) {
        appDb.bookSourceDao.insert(*bookSources)
    }
}
