/*
 * Wraps HttpURLConnection for blocking text requests and reads response bodies as UTF-8 through
 * is2String. Both get and post return an empty string on a non-200 status or a caught exception,
 * so callers cannot tell a failure from an empty body, and errors are only printed. These calls
 * block on network I/O, so they belong on a background thread.
 */
package io.legado.app.x.utils

import android.util.Log
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

object NetUtils {
    val url = "https://search.example/search.php"
    val TAG = "NetUtils"
    /**
     * Connects with a 5000 ms connect timeout and no cache, and reads the body only when the
     * response code is 200.
     */
    fun get(urlString: String): String {
        Log.i("search", "get = $urlString")
        var result = ""
        try {
            val url = URL(urlString)
            val connection = url.openConnection() as HttpURLConnection
            //设置请求类型
            connection.requestMethod = "GET"
            connection.useCaches = false
            connection.connectTimeout = 5000
            connection.connect()
            //获取返回码
            val status = connection.responseCode
            if (status == HttpURLConnection.HTTP_OK) {
                try {
                    val inputStream = connection.inputStream
                    result = is2String(inputStream)
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    connection.disconnect()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * When params is not null, it is written to the connection's output stream before the response
     * code is read, and a null map sends no body. The stream is closed in the finally block even
     * when the request throws.
     */
    fun post(urlString: String, params: Map<String, String>?): String {
        Log.i(TAG, "post url = $urlString")
        var result = ""
        var out: OutputStream? = null
        try {
            val url = URL(urlString)
            val connection = url.openConnection() as HttpURLConnection

            //向服务器提交post数据
            connection.doOutput = true
            connection.doInput = true

            connection.requestMethod = "GET"
            connection.useCaches = false
            connection.connectTimeout = 5000
            out = connection.outputStream
            //写入post参数
            if (params != null) {
                // URL-encoded pairs are joined as key=value with a trailing '&', e.g. {a=1, b=2}
                // gives "a=1&b=2&".
                val postContent = StringBuilder()
                for ((key, value) in params) {
                    postContent.append(URLEncoder.encode(key, "UTF-8")).append("=").append(URLEncoder.encode(value, "UTF-8")).append("&")
                }

                out!!.write(postContent.toString().toByteArray())
            }
            //获取返回码
            val status = connection.responseCode
            if (status == HttpURLConnection.HTTP_OK) {
                try {
                    val inputStream = connection.inputStream
                    result = is2String(inputStream)
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    connection.disconnect()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (out != null) {
                out.close()
            }
        }
        Log.i(TAG, "post result = $result")
        return result
    }

    /**
     * Declared to throw so that read errors reach the callers' catch blocks, which leave the
     * result empty.
     */
    @Throws(Exception::class)
    fun is2String(`is`: InputStream): String {
        val reader = BufferedReader(InputStreamReader(`is`, "utf-8"))
        var line: String? = ""
        val sb = StringBuilder()
        // Lines are appended without separators, so a body of "a\nb" becomes "ab". The final trim
        // drops leading and trailing characters whose codes are at or below the space character.
        do {
            line = reader.readLine()
            if (line != null) {
                sb.append(line)
            }
        } while (line != null)
        return sb.toString().trim { it <= ' ' }
    }
}
