// Stand-in for the framework's native app handle and event objects, written from the app's call
// sites.
package io.dcloud.uniapp.runtime

import android.app.Activity

// The host's handle to the app: the Activity it runs in.
open class UniNativeApp(val activity: Activity)

open class UniEvent(val type: String) {
    internal var stopped = false

    fun stopPropagation() {
        stopped = true
    }
}

class UniPointerEvent(type: String) : UniEvent(type)

class UniInputEventDetail(val value: String, val cursor: Number)

class UniInputEvent(type: String, val detail: UniInputEventDetail) : UniEvent(type)
