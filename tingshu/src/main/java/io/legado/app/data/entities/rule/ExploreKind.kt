package io.legado.app.data.entities.rule

/** One entry of a source's explore list; an entry without url is a group title. */
data class ExploreKind(val title: String, val url: String? = null)
