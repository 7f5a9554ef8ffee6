/*
 * Builds ad records from JSON with the shared jsonPath parser, one object at a time or a whole
 * array.
 */
package io.legado.app.x.entity

import com.jayway.jsonpath.DocumentContext
import io.legado.app.utils.jsonPath
import io.legado.app.utils.readLong
import io.legado.app.utils.readString

/**
 *
 * 封装广告返回
 */
data class AdItem (
    var title: String = "",
    var ad_url: String = "",
    var ad_img_url: String = "",
    var create_time:Long = 0,
    var type: String = ""
){
    companion object {
        /**
         * runCatching turns any read failure into null; a field whose read yields null falls back
         * to an empty string or 0.
         */
        fun fromJsonDoc(doc: DocumentContext) = kotlin.runCatching {
            AdItem(
                title = doc.readString("$.title") ?: "",
                ad_url = doc.readString("$.ad_url") ?: "",
                ad_img_url = doc.readString("$.ad_img_url") ?: "",
            ).apply {
                create_time = doc.readLong("$.create_time") ?: 0
                type = doc.readString("$.type") ?: ""
            }
        }.getOrNull()

        fun fromJson(json: String): AdItem? {
            return fromJsonDoc(jsonPath.parse(json))
        }

        fun fromJsonArray(jsonArray: String): ArrayList<AdItem> {
            val items = arrayListOf<AdItem>()
            // The root must be a JSON array; each element is parsed on its own, and elements that
            // fail are skipped, so the list can be shorter than the input.
            jsonPath.parse(jsonArray).read<List<Any>>("$").forEach {
                val item = fromJsonDoc(jsonPath.parse(it)) ?: return@forEach
                items.add(item)
            }
            return items
        }


    }
}
