// Stub-only: the host's view of the runtime stand-in, for the launcher and the tests (no framework
// counterpart). The rendered page is a tree of UniElements; events are dispatched to their handlers.
package io.dcloud.uniapp.host

import android.content.Intent
import io.dcloud.uniapp.extapi.EventBus
import io.dcloud.uniapp.framework.AppRuntime
import io.dcloud.uniapp.runtime.UniEvent
import io.dcloud.uniapp.vue.Scheduler
import io.dcloud.uniapp.vue.callHandler
import io.dcloud.uts.UTSAndroid
import uts.sdk.modules.DCloudUniNetwork.NetworkManager

// One rendered element: tag, props (handlers included), own text and children.
class UniElement(val tag: String, val props: Map<String, Any?>, val text: String?, val children: List<UniElement>) {
    var parent: UniElement? = null
        private set

    init {
        children.forEach { it.parent = this }
    }

    fun handler(event: String): Any? = props["on" + event.substring(0, 1).uppercase() + event.substring(1)]
}

object UniHost {
    // Drops every trace of a previous run, so the app can be started again in the same JVM.
    fun reset() {
        AppRuntime.reset()
        EventBus.listeners.clear()
        UTSAndroid.reset()
        NetworkManager.inFlight.set(0)
    }

    val route: String? get() = AppRuntime.stack.lastOrNull()?.route?.path

    // The top page's elements as of the last render.
    val elements: List<UniElement> get() = AppRuntime.stack.lastOrNull()?.elements ?: emptyList()

    val toasts: List<String> get() = AppRuntime.toasts.toList()

    val exited: Boolean get() = AppRuntime.exited

    val requestsInFlight: Int get() = NetworkManager.inFlight.get()

    // Watchers, render, mounted hooks, now.
    fun flush() = Scheduler.flush()

    // Calls the element's on<Event> handler with the event; returns whether there was one.
    fun dispatch(element: UniElement, event: String, payload: Any?): Boolean {
        val handler = element.handler(event) ?: return false
        callHandler(handler, payload)
        Scheduler.queue()
        return true
    }

    // A click goes to the element and then up through its ancestors, unless a handler stops it.
    fun click(element: UniElement, event: UniEvent) {
        var current: UniElement? = element
        while (current != null && !event.stopped) {
            dispatch(current, "click", event)
            current = current.parent
        }
    }

    fun backPress() = AppRuntime.backPress()

    // The host Activity's onActivityResult.
    fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        UTSAndroid.dispatchActivityResult(requestCode, resultCode, data)
        Scheduler.queue()
    }
}
