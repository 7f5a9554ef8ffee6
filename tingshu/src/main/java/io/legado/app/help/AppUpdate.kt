/*
 * Fetches update information, home-page JSON, default-source JSON and an ad list over HTTP, each
 * on a coroutine started in the caller's scope and cut off after 10000 ms. Each result is handed
 * to the callback only on success. A null or blank body is thrown as NoStackTraceException, so it
 * ends up in onError along with network and parse failures, and a toast appears there only when
 * showErrorMsg is true. check and checkFromGitHub pass four strings in the same order, so one
 * callback can serve either source.
 */
package io.legado.app.help

import android.util.Log
import io.legado.app.App
import io.legado.app.constant.AppConst
import io.legado.app.help.coroutine.Coroutine
import io.legado.app.help.http.newCallStrResponse
import io.legado.app.help.http.okHttpClient
import io.legado.app.model.NoStackTraceException
import io.legado.app.utils.jsonPath
import io.legado.app.utils.readInt
import io.legado.app.utils.readString
import io.legado.app.utils.toastOnUi
import io.legado.app.x.entity.AdItem
import kotlinx.coroutines.CoroutineScope
import splitties.init.appCtx

object AppUpdate {

    /**
     * Same callback contract as check, but the values come from a latest-release query that sends
     * no fillParams query string.
     */
    fun checkFromGitHub(
        scope: CoroutineScope,
        showErrorMsg: Boolean = true, callback: (String, String, String, String) -> Unit
    ) {
        // The work and the 10000 ms timeout share one Coroutine, so a timeout also reaches onError
        // rather than the callback.
        Coroutine.async(scope) {
            fetchGitHubRelease()
        }.timeout(10000L)
            .onSuccess {
                // Positions follow fetchGitHubRelease: hasNew flag, log, download URL, then an
                // empty source string.
                callback.invoke(it[0], it[1], it[2], it[3])
            }.onError {
                if (showErrorMsg) {
                    appCtx.toastOnUi("检测更新\n${it.localizedMessage}")
                }
            }
    }
    
    /**
     * The latest release, GitHub-style, in the order check() hands on: hasNew, updateLog,
     * downloadUrl and bookSource (always empty: a release carries no sources).
     */
    private suspend fun fetchGitHubRelease(): Array<String> {
        val body = okHttpClient.newCallStrResponse {
            url("https://api.example/releases/latest")
        }.body
        // Throwing here sends an empty reply to onError instead of letting the JSON parser fail on
        // it.
        if (body.isNullOrBlank()) throw NoStackTraceException("获取新版本出错")
        val release = jsonPath.parse(body)
        // A release without tag_name cannot be compared, so it is treated as a failed fetch.
        val tagName = release.readString("$.tag_name") ?: throw NoStackTraceException("获取新版本出错")
        // A tag "v3.2.1" against versionName "3.2.0" compares [3,2,1] with [3,2,0]. The third part
        // gives 1 > 0, so hasNew is "1".
        val hasNew = compareVersion(tagName.removePrefix("v"), AppConst.appInfo.versionName) > 0
        return arrayOf(
            if (hasNew) "1" else "0",
            release.readString("$.body") ?: "",
            release.readString("$.assets[0].browser_download_url") ?: "",
            ""
        )
    }

    /** Compares dotted version names number by number, e.g. "1.10" > "1.9". */
    private fun compareVersion(a: String, b: String): Int {
        // Parts that are not numbers count as 0, so "1.2-beta" becomes [1,0].
        val x = a.split(".").map { it.toIntOrNull() ?: 0 }
        val y = b.split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            // The shorter list is padded with 0, so "1.0" and "1" compare as equal.
            val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }

    /**
     * For versionCode 42 and channel "abc" this gives "version=42&ch=abc", the query string sent
     * by check, checkMain, checkDefaultSource and adConfig.
     */
    fun  fillParams()= "version=${AppConst.appInfo.versionCode}&ch=${App.channel}"

    /**
     * 获取版本信息
     */
    fun check(
        scope: CoroutineScope,
        showErrorMsg: Boolean = true, callback: (String, String, String, String) -> Unit
    ) {
        Coroutine.async(scope) {
            val url = "https://api.example/api.php?${fillParams()}"
            Log.i("url", "url = ${url}")
            val body = okHttpClient.newCallStrResponse {
                url(url)
            }.body
            if (body.isNullOrBlank()) {
                throw NoStackTraceException("获取新版本出错")
            } else {
                val updateMessage = jsonPath.parse(body)
                // A missing hasNew becomes 0, so the callback gets "0". The missing text fields
                // become "".
                val hasNew = updateMessage.readInt("$.update.hasNew") ?: 0
                val downloadUrl = updateMessage.readString("$.update.data.apk_url") ?: ""
                val updateLog = updateMessage.readString("$.update.data.info") ?: ""
                val bookSource = updateMessage.readString("$.book_source") ?: ""
                // Same order as fetchGitHubRelease, so callbacks read index 0 as the update flag.
                arrayOf(hasNew.toString(), updateLog, downloadUrl, bookSource)
            }
        }.timeout(10000L)
            .onSuccess {
                callback.invoke(it[0], it[1], it[2], it[3])
            }.onError {
                if (showErrorMsg) {
                    appCtx.toastOnUi("检测更新\n${it.localizedMessage}")
                }
            }
    }


    /**
     * 自定义主页面
     */
    fun checkMain(
        scope: CoroutineScope,
        showErrorMsg: Boolean = true, callback: (String) -> Unit
    ) {
        Coroutine.async(scope) {
            val url = "https://admin.example/api/1.json?${fillParams()}";
            val body = okHttpClient.newCallStrResponse {
                url(url)
            }.body;
            if (body.isNullOrBlank()) {
                throw NoStackTraceException("请求出错")
            } else {
                // The body is not parsed here; the callback receives the raw JSON text.
                arrayOf(body)
            }
        }.timeout(10000L)
            .onSuccess {
                callback.invoke(it[0])
            }.onError {
                if (showErrorMsg) {
                    appCtx.toastOnUi("1.json\n${it.localizedMessage}")
                }
            }
    }
    
        /**
     * 获取默认书源
     */
    fun checkDefaultSource(
        scope: CoroutineScope,
        showErrorMsg: Boolean = true, callback: (String) -> Unit
    ) {
        Coroutine.async(scope) {
            // Same flow as checkMain, only for a different resource path.
            val url = "https://admin.example/api/0.json?${fillParams()}";
            val body = okHttpClient.newCallStrResponse {
                url(url)
            }.body;
            if (body.isNullOrBlank()) {
                throw NoStackTraceException("请求出错")
            } else {
                arrayOf(body)
            }
        }.timeout(10000L)
            .onSuccess {
                callback.invoke(it[0])
            }.onError {
                if (showErrorMsg) {
                    appCtx.toastOnUi("1.json\n${it.localizedMessage}")
                }
            }
    }
    
        fun adConfig(
        scope: CoroutineScope,
        showErrorMsg: Boolean = true, callback: (List<AdItem>, String) -> Unit
    ) {
        Coroutine.async(scope) {
            val url = "https://api.example/ad.php?${fillParams()}"
            val body = okHttpClient.newCallStrResponse {
                url(url)
            }.body;
            if (body.isNullOrBlank()) {
                throw NoStackTraceException("")
            } else {
             // Reads the $.data list and hands its string form to AdItem.fromJsonArray for
             // conversion.
             val content= jsonPath.parse(body).read<List<*>>("$.data")
                arrayOf(AdItem.fromJsonArray(content.toString()),body)
            }
        }.timeout(10000L)
            .onSuccess {
                // Both results travel in one array, so they are cast back by position: the parsed
                // items at 0 and the raw body at 1.
                callback.invoke(it[0] as List<AdItem>,it[1] as String)
            }.onError {
                if (showErrorMsg) {
                    appCtx.toastOnUi("\n${it.localizedMessage}")
                }
            }
    }
}
