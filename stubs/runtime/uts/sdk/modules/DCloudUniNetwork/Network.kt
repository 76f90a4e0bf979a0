// Stand-in for the framework's network module (request options, results, NetworkManager), written
// from the app's call sites: real HTTP off the main thread, callbacks on the main looper, success
// for every HTTP status, fail when no answer comes. (java.net.http, since the app sends PATCH, which
// HttpURLConnection refuses.)
package uts.sdk.modules.DCloudUniNetwork

import android.os.Handler
import android.os.Looper
import com.google.gson.JsonParser
import io.dcloud.uniapp.framework.AppRuntime
import io.dcloud.uniapp.vue.Scheduler
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import java.lang.reflect.Type
import java.net.URLEncoder
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

class RequestOptions<T>(
    val url: String,
    val data: Any? = null,
    val header: UTSJSONObject? = null,
    val method: String? = "GET",
    val timeout: Number? = 60000,
    val success: ((RequestSuccess<T>) -> Unit)? = null,
    val fail: ((RequestFail) -> Unit)? = null,
)

class RequestSuccess<T>(val data: T?, val statusCode: Number)

class RequestFail(val errCode: Number, val errMsg: String)

/**
 * The type and class name are ignored, so the body is never converted to T: an object or array
 * body arrives as UTSJSONObject or UTSArray, and other text as a String, passed to success through
 * an unchecked cast, unlike the framework, which uses the type to parse the body into T.
 */
@Suppress("UNUSED_PARAMETER")
class RequestNetworkListener<T>(val options: RequestOptions<T>, type: Type, clzName: String)

class NetworkManager private constructor() {
    @Suppress("UNCHECKED_CAST")
    fun <T> request(options: RequestOptions<T>, listener: RequestNetworkListener<T>) {
        val method = (options.method ?: "GET").uppercase()
        var url = options.url
        val body = options.data?.let { if (it is String) it else JSON.stringify(it) }
        if (method == "GET" && body != null && options.data !is String) {
            val query = JsonParser.parseString(body).asJsonObject.entrySet()
                .joinToString("&") { (k, v) -> URLEncoder.encode(k, "UTF-8") + "=" + URLEncoder.encode(if (v.isJsonPrimitive) v.asString else v.toString(), "UTF-8") }
            if (query.isNotEmpty()) url += (if (url.contains('?')) "&" else "?") + query
        }
        val builder = HttpRequest.newBuilder(java.net.URI(url)).timeout(Duration.ofMillis((options.timeout ?: 60000).toLong()))
        options.header?.let { header ->
            for ((k, v) in JsonParser.parseString(JSON.stringify(header)).asJsonObject.entrySet()) {
                builder.header(k, if (v.isJsonPrimitive) v.asString else v.toString())
            }
        }
        val publisher = if (method == "GET" || body == null) HttpRequest.BodyPublishers.noBody() else HttpRequest.BodyPublishers.ofString(body)
        builder.method(method, publisher)
        val generation = AppRuntime.generation
        inFlight.incrementAndGet()
        client.sendAsync(builder.build(), HttpResponse.BodyHandlers.ofString()).whenComplete { response, error ->
            Handler(Looper.getMainLooper()).post {
                // A request of an earlier run (before the host's reset) is dropped.
                if (generation != AppRuntime.generation) return@post
                try {
                    if (response != null) {
                        listener.options.success?.invoke(RequestSuccess(parseBody(response.body()) as T?, response.statusCode()))
                    } else {
                        listener.options.fail?.invoke(RequestFail(600003, "request:fail " + error?.message))
                    }
                } finally {
                    inFlight.decrementAndGet()
                    Scheduler.queue()
                }
            }
        }
    }

    // A JSON object body becomes a UTSJSONObject, an array a UTSArray; other text stays text.
    private fun parseBody(text: String): Any? {
        val trimmed = text.trim()
        return when {
            trimmed.startsWith("{") -> JSON.parse<UTSJSONObject>(trimmed) ?: text
            trimmed.startsWith("[") -> JSON.parse<UTSArray<Any?>>(trimmed) ?: text
            else -> text
        }
    }

    companion object {
        private val instance = NetworkManager()

        // Requests of this run whose callback has not run yet.
        internal val inFlight = AtomicInteger()

        private val client: HttpClient by lazy {
            HttpClient.newBuilder()
                .version(HttpClient.Version.HTTP_1_1)
                .executor(Executors.newCachedThreadPool { r -> Thread(r, "uni-request").apply { isDaemon = true } })
                .build()
        }

        fun getInstance(): NetworkManager = instance
    }
}
