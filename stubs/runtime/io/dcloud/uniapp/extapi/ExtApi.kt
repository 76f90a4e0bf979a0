// Stand-in for the framework's uni.* APIs (event bus, navigation, toast, storage, request, window
// info, file system, exit), written from the app's call sites.
package io.dcloud.uniapp.extapi

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParser
import io.dcloud.uniapp.framework.AppRuntime
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.vue.Scheduler
import io.dcloud.uniapp.vue.callHandler
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.jsNum
import uts.sdk.modules.DCloudUniFileSystemManager.FileSystemManager
import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import java.io.File

internal object EventBus {
    val listeners = LinkedHashMap<String, MutableList<Function<*>>>()
}

fun `$on`(eventName: String, callback: Function<*>) {
    EventBus.listeners.getOrPut(eventName) { ArrayList() }.add(callback)
}

// Removes that callback (by identity), or all of the event's listeners when it is null.
fun `$off`(eventName: String, callback: Function<*>?) {
    if (callback == null) EventBus.listeners.remove(eventName) else EventBus.listeners[eventName]?.removeAll { it === callback }
}

fun `$emit`(eventName: String, args: Any?) {
    EventBus.listeners[eventName]?.toList()?.forEach { callHandler(it, args) }
    Scheduler.queue()
}

/**
 * Only the url, or for navigateBack the delta, is read here; the real uni navigation calls also
 * run the success, fail and complete callbacks of their options.
 */
fun reLaunch(options: ReLaunchOptions) = AppRuntime.reLaunch(options.url)

fun navigateTo(options: NavigateToOptions) = AppRuntime.navigateTo(options.url)

fun redirectTo(options: RedirectToOptions) = AppRuntime.redirectTo(options.url)

fun navigateBack(options: NavigateBackOptions) = AppRuntime.navigateBack(options.delta?.toInt() ?: 1)

// Toasts go to the host's screen log.
fun showToast(options: ShowToastOptions) {
    // Only the title is kept, in a list; the real uni.showToast draws a toast on the screen.
    AppRuntime.toasts.add(options.title)
}

/**
 * The options are ignored; the real uni.exit reports through their success, fail and complete
 * callbacks.
 */
@Suppress("UNUSED_PARAMETER")
fun exit(options: Any?) = AppRuntime.exit()

// Storage: SharedPreferences holding each value as JSON text.
private fun storage() = UTSAndroid.getAppContext()!!.getSharedPreferences("uni-storage", Context.MODE_PRIVATE)

fun setStorageSync(key: String, data: Any) {
    val text = if (data is String) Gson().toJson(data) else JSON.stringify(data)
    storage().edit().putString(key, text).commit()
}

// A missing key gives "".
fun getStorageSync(key: String): Any? {
    val text = storage().getString(key, null) ?: return ""
    val element = JsonParser.parseString(text)
    return when {
        element.isJsonObject -> JSON.parse<UTSJSONObject>(text)
        element.isJsonNull -> null
        element.isJsonPrimitive && element.asJsonPrimitive.isString -> element.asString
        element.isJsonPrimitive && element.asJsonPrimitive.isBoolean -> element.asBoolean
        element.isJsonPrimitive -> jsNum(element.asDouble)
        else -> JSON.parse<io.dcloud.uts.UTSArray<Any?>>(text)
    }
}

fun removeStorageSync(key: String) {
    storage().edit().remove(key).commit()
}

fun <T> request(options: RequestOptions<T>) {
    NetworkManager.getInstance().request(options, RequestNetworkListener(options, Any::class.java, Any::class.java.name))
}

class GetWindowInfoResult(val windowWidth: Number, val windowHeight: Number)

// A fixed phone-sized window.
fun getWindowInfo(): GetWindowInfoResult = GetWindowInfoResult(390, 844)

fun getFileSystemManager(): FileSystemManager = FileSystemManager

object env {
    // A folder in the app's files dir.
    val USER_DATA_PATH: String
        get() = File(UTSAndroid.getAppContext()!!.filesDir, "user-data").apply { mkdirs() }.path
}
