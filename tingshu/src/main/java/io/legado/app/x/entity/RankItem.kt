/*
 * Builds ranking entries from JSON objects or arrays, reading only the key and url fields.
 */
package io.legado.app.x.entity

import com.jayway.jsonpath.DocumentContext
import io.legado.app.utils.jsonPath
import io.legado.app.utils.readString

/**
 *
 * 封装服务端返回站点排行
 */
data class RankItem (
    var key: String = "",
    var type: String = "",
    var times: Int = 0,
    var createTime: Long = 0,
    var url: String = "",

){
    companion object {
        /**
         * type, times and createTime are never read here, so they always keep "" and 0; any read
         * failure yields null.
         */
        fun fromJsonDoc(doc: DocumentContext) = kotlin.runCatching {
            RankItem(
                key = doc.readString("$.key") ?: "",
                url = doc.readString("$.url") ?: ""
            )
        }.getOrNull()

        fun fromJson(json: String): RankItem? {
            return fromJsonDoc(jsonPath.parse(json))
        }

        fun fromJsonArray(jsonArray: String): ArrayList<RankItem> {
            val items = arrayListOf<RankItem>()
            // The root must be an array; elements that cannot be parsed are dropped instead of
            // failing the whole list.
            jsonPath.parse(jsonArray).read<List<Any>>("$").forEach {
                val item = fromJsonDoc(jsonPath.parse(it)) ?: return@forEach
                items.add(item)
            }
            return items
        }


    }
}
