// Stand-in for the framework's io.dcloud.uts runtime: JS timers on the Android main looper, written
// from the app's call sites.
package io.dcloud.uts

import android.os.Handler
import android.os.Looper

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
private val timers = HashMap<Int, Runnable>()
private var lastId = 0

// Ids start at 1: the app uses 0 as "no timer".
fun setTimeout(callback: () -> Unit, ms: Number): Number {
    val id = ++lastId
    val r = Runnable {
        timers.remove(id)
        callback()
    }
    timers[id] = r
    mainHandler.postDelayed(r, ms.toLong().coerceAtLeast(0))
    return id
}

fun setInterval(callback: () -> Unit, ms: Number): Number {
    val id = ++lastId
    val delay = ms.toLong().coerceAtLeast(0)
    val r = object : Runnable {
        override fun run() {
            mainHandler.postDelayed(this, delay)
            callback()
        }
    }
    timers[id] = r
    mainHandler.postDelayed(r, delay)
    return id
}

fun clearTimeout(id: Number) {
    timers.remove(id.toInt())?.let(mainHandler::removeCallbacks)
}

fun clearInterval(id: Number) = clearTimeout(id)
