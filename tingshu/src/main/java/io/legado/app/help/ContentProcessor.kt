/*
 * Keeps a cached list of enabled rules; until upReplaceRules loads it, getContent returns text
 * unchanged.
 */
package io.legado.app.help

import io.legado.app.data.entities.ReplaceRule
import io.legado.app.x.utils.appDb

/** Applies the enabled replace rules to chapter text. */
object ContentProcessor {
    @Volatile
    private var replaceRules = emptyList<ReplaceRule>()

    fun upReplaceRules() {
        replaceRules = appDb.replaceRuleDao.findEnabled()
    }

    /**
     * Each rule works on the previous rule's output; a bad pattern or replacement is skipped,
     * leaving that text as it was.
     */
    fun getContent(content: String): String = replaceRules.fold(content) { text, rule ->
        runCatching { text.replace(Regex(rule.pattern), rule.replacement) }.getOrDefault(text)
    }
}
