// Stand-in for the framework's Android bridge (host Activity, app context, activity results,
// generic type helpers), written from the app's call sites.
package io.dcloud.uts

import android.app.Activity
import android.content.Context
import android.content.Intent
import io.dcloud.uniapp.framework.AppRuntime
import java.lang.reflect.Type

object UTSAndroid {
    private val activityResultListeners = ArrayList<(Int, Int, Intent?) -> Unit>()

    fun getUniActivity(): Activity? = AppRuntime.activity

    fun getAppContext(): Context? = AppRuntime.activity?.applicationContext

    fun onAppActivityResult(callback: (Int, Int, Intent?) -> Unit) {
        activityResultListeners.add(callback)
    }

    // Removal by identity: the caller passes the same function instance.
    fun offAppActivityResult(callback: (Int, Int, Intent?) -> Unit) {
        activityResultListeners.removeAll { it === callback }
    }

    inline fun <reified T> getGenericType(): Type = object : com.google.gson.reflect.TypeToken<T>() {}.type

    inline fun <reified T> getGenericClassName(): String = object : com.google.gson.reflect.TypeToken<T>() {}.rawType.name

    // The host Activity's onActivityResult ends here.
    internal fun dispatchActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        activityResultListeners.toList().forEach { it(requestCode, resultCode, data) }
    }

    internal fun reset() {
        activityResultListeners.clear()
    }
}
