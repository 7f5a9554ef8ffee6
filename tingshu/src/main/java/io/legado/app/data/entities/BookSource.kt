package io.legado.app.data.entities

import io.legado.app.data.entities.rule.ExploreKind

/**
 * A book source. exploreUrl lists its explore kinds, one "title::url" a line (or separated by
 * "&&"); a line with no url is a group title.
 */
data class BookSource(
    var bookSourceUrl: String = "",
    var bookSourceName: String = "",
    var exploreUrl: String? = null
) {
    val exploreKinds: List<ExploreKind>
        get() = exploreUrl.orEmpty().split("&&", "\n").mapNotNull { line ->
            val parts = line.split("::", limit = 2)
            val title = parts[0].trim()
            if (title.isEmpty()) null else ExploreKind(title, parts.getOrNull(1)?.trim()?.ifEmpty { null })
        }
}
