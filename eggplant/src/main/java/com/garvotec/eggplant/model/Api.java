/*
 * Each call builds a lazy Single: nothing is sent until it is subscribed, and each subscription
 * opens its own connection to BASE_URL plus the path. get sends no body, while post writes its
 * form URL-encoded; the UTF-8 reply is mapped by Gson to the requested class.
 */
package com.garvotec.eggplant.model;

import android.os.Handler;
import android.os.Looper;

import com.garvotec.eggplant.config.ApiConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Calls the eggplant server off the main thread and delivers the parsed JSON answer on it. A
 * non-200 answer fails with the server's "message".
 */
public final class Api {

    private static final Gson GSON = new Gson();
    /**
     * Runs tasks by posting them to the main looper's handler, so results arrive on the thread
     * where views may be touched.
     */
    private static final Scheduler MAIN = Schedulers.from(new Handler(Looper.getMainLooper())::post);

    public static <T> Single<T> get(String path, Class<T> type) {
        return call(path, null, type);
    }

    public static <T> Single<T> post(String path, Map<String, String> form, Class<T> type) {
        return call(path, form, type);
    }

    private static <T> Single<T> call(String path, Map<String, String> form, Class<T> type) {
        return Single.fromCallable(() -> {
            HttpURLConnection connection = (HttpURLConnection) new URL(ApiConfig.BASE_URL + path).openConnection();
            // Connecting may take at most 5 s and each read at most 10 s; beyond that the call
            // fails with a timeout exception.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            if (form != null) {
                StringBuilder body = new StringBuilder();
                for (Map.Entry<String, String> entry : form.entrySet()) {
                    // Pairs are joined with '&' in the map's iteration order; for example,
                    // {"id":"7","content":"a b"} can become "id=7&content=a+b", because URLEncoder
                    // writes a space as '+'.
                    if (body.length() > 0) {
                        body.append('&');
                    }
                    body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                }
                // Enabling output makes HttpURLConnection send a POST; without a form the request
                // stays a GET.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            // Only 200 counts as success; any other status, even another 2xx, reads the error
            // stream and fails.
            boolean ok = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
            try (InputStream in = ok ? connection.getInputStream() : connection.getErrorStream();
                 Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                if (!ok) {
                    // The failure carries the "message" field of the server's JSON error body,
                    // which the callers show in a toast.
                    throw new IOException(GSON.fromJson(reader, JsonObject.class).get("message").getAsString());
                }
                return GSON.fromJson(reader, type);
            }
        }).subscribeOn(Schedulers.io()).observeOn(MAIN);
    }
}
