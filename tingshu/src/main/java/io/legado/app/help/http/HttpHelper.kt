/*
 * Provides one shared HTTP client with 15-second connect and read timeouts, built on first use,
 * plus a suspend call returning the body text.
 */
package io.legado.app.help.http

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

val okHttpClient: OkHttpClient by lazy {
    OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()
}

/** body is null when the server answers with an error status. */
class StrResponse(val body: String?)

suspend fun OkHttpClient.newCallStrResponse(builder: Request.Builder.() -> Unit): StrResponse =
    withContext(Dispatchers.IO) {
        /**
         * Runs the blocking call on the IO dispatcher and closes the response through use; a
         * status outside 200..299 gives a null body, while network failures still throw.
         */
        newCall(Request.Builder().apply(builder).build()).execute().use {
            StrResponse(if (it.isSuccessful) it.body?.string() else null)
        }
    }
