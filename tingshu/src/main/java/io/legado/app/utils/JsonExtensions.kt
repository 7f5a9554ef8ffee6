/*
 * Provides one shared JsonPath parser with exceptions suppressed, typed read helpers, and a loose
 * check for JSON array text.
 */
package io.legado.app.utils

import com.jayway.jsonpath.Configuration
import com.jayway.jsonpath.JsonPath
import com.jayway.jsonpath.Option
import com.jayway.jsonpath.ParseContext
import com.jayway.jsonpath.ReadContext

/** Reads answer null for a missing or mistyped path instead of throwing. */
val jsonPath: ParseContext by lazy {
    JsonPath.using(Configuration.builder().options(Option.SUPPRESS_EXCEPTIONS).build())
}

fun ReadContext.readString(path: String): String? = read(path, String::class.java)

fun ReadContext.readInt(path: String): Int? = read(path, Int::class.java)

fun ReadContext.readLong(path: String): Long? = read(path, Long::class.java)

/**
 * Only the trimmed ends are checked: " [1] " passes, null or "[1" fails, and the inside is never
 * parsed.
 */
fun String?.isJsonArray(): Boolean = this?.trim()?.let { it.startsWith("[") && it.endsWith("]") } ?: false
