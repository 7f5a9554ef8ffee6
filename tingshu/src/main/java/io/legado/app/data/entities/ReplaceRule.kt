package io.legado.app.data.entities

/** Replaces each match of the regex pattern in chapter text. */
data class ReplaceRule(var pattern: String = "", var replacement: String = "")
