// Stand-in for the framework's app and page shell (app object, routes, config, page stack, app and
// page lifecycle), written from the app's call sites.
package io.dcloud.uniapp.framework

import android.app.Activity
import android.app.Application
import android.os.Bundle
import io.dcloud.uniapp.framework.extapi.OnLaunchOptions
import io.dcloud.uniapp.framework.extapi.OnShowOptions
import io.dcloud.uniapp.host.UniElement
import io.dcloud.uniapp.runtime.UniNativeApp
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueAppComponent
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Renderer
import io.dcloud.uniapp.vue.Scheduler
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.callHandler
import io.dcloud.uniapp.vue.currentInstance
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uts.Map

open class BaseApp(__ins: ComponentInternalInstance) : VueComponent(__ins)

@Suppress("UNUSED_PARAMETER")
open class Page(__ins: ComponentInternalInstance, __renderer: String?) : VueComponent(__ins)

interface UniApp

open class UniAppImpl : UniApp

fun getAppVm(): Any? = AppRuntime.appVm

val uniApp: UniApp? get() = AppRuntime.uniApp

class UniPageMeta(val isQuit: Boolean)

class UniPageRoute(val path: String, val component: CreateVueComponent, val meta: UniPageMeta, val style: Map<String, Any?>)

class UniRoutes internal constructor() {
    internal val routes = ArrayList<UniPageRoute>()

    fun push(items: Array<UniPageRoute>) {
        routes.addAll(items)
    }
}

val __uniRoutes = UniRoutes()

class UniConfig internal constructor() {
    var entryPagePath: String = ""
    var globalStyle: Map<String, Any?> = Map()
    var getTabBarConfig: () -> Map<String, Any>? = { null }
    var tabBar: Map<String, Any>? = null
    var conditionUrl: String = ""
    var uniIdRouter: Map<String, Any?> = Map()
    var ready: Boolean = false
}

var __uniConfig = UniConfig()
    private set

class UniSwitchChangeEventDetail(val value: Boolean)

class UniSwitchChangeEvent(type: String, val detail: UniSwitchChangeEventDetail) : io.dcloud.uniapp.runtime.UniEvent(type)

// App hooks (registered by the app component's setup).
fun onLaunch(hook: (OnLaunchOptions) -> Unit) = AppRuntime.addAppHook("launch", hook)

fun onAppShow(hook: (OnShowOptions) -> Unit) = AppRuntime.addAppHook("show", hook)

fun onAppHide(hook: () -> Unit) = AppRuntime.addAppHook("hide", hook)

fun onLastPageBackPress(hook: () -> Unit) = AppRuntime.addAppHook("lastPageBackPress", hook)

fun onExit(hook: () -> Unit) = AppRuntime.addAppHook("exit", hook)

// Page hooks: registered in a page's setup or in a component inside the page; they fire for the
// page that holds the registering component.
fun onShow(hook: () -> Unit) {
    getCurrentInstance()?.addHook("show", hook)
}

fun onPageShow(hook: () -> Unit) = onShow(hook)

fun onPageHide(hook: () -> Unit) {
    getCurrentInstance()?.addHook("hide", hook)
}

internal class PageEntry(val route: UniPageRoute, val instance: ComponentInternalInstance) {
    var elements: List<UniElement> = emptyList()
}

// The running app: its component, the page stack, toasts, the host activity.
internal object AppRuntime {
    var appVm: VueComponent? = null
    var uniApp: UniApp? = null
    var activity: Activity? = null
    var generation = 0
    var exited = false
    val stack = ArrayList<PageEntry>()
    val toasts = ArrayList<String>()
    private val appHooks = HashMap<String, MutableList<Function<*>>>()
    private var lifecycle: Application.ActivityLifecycleCallbacks? = null

    fun addAppHook(name: String, hook: Function<*>) {
        appHooks.getOrPut(name) { ArrayList() }.add(hook)
    }

    fun callAppHooks(name: String, vararg args: Any?): Boolean {
        val hooks = appHooks[name]?.toList() ?: return false
        hooks.forEach { callHandler(it, *args) }
        return hooks.isNotEmpty()
    }

    fun reset() {
        lifecycle?.let { activity?.unregisterActivityLifecycleCallbacks(it) }
        lifecycle = null
        stack.toList().forEach { Renderer.unmount(it.instance) }
        stack.clear()
        toasts.clear()
        appHooks.clear()
        appVm = null
        uniApp = null
        activity = null
        exited = false
        generation++
        __uniRoutes.routes.clear()
        __uniConfig = UniConfig()
        currentInstance = null
        Scheduler.reset()
    }

    fun mount(component: CreateVueAppComponent, app: UniNativeApp, uni: UniApp) {
        activity = app.activity
        uniApp = uni
        Scheduler.active = true
        val previous = currentInstance
        try {
            appVm = component.factory(ComponentInternalInstance(null, null))
        } finally {
            currentInstance = previous
        }
        callAppHooks("launch", OnLaunchOptions(__uniConfig.entryPagePath))
        callAppHooks("show", OnShowOptions(__uniConfig.entryPagePath))
        openPage(__uniConfig.entryPagePath)
        val callbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(a: Activity) {
                if (exited) return
                callAppHooks("show", OnShowOptions(stack.lastOrNull()?.route?.path ?: ""))
                stack.lastOrNull()?.let { callPageHooks(it, "show") }
                Scheduler.queue()
            }

            override fun onActivityPaused(a: Activity) {
                if (exited) return
                callAppHooks("hide")
                stack.lastOrNull()?.let { callPageHooks(it, "hide") }
                Scheduler.queue()
            }

            override fun onActivityCreated(a: Activity, b: Bundle?) {}
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {}
        }
        app.activity.registerActivityLifecycleCallbacks(callbacks)
        lifecycle = callbacks
    }

    // Re-runs the watchers, renders every open page and runs the new components' mounted hooks.
    fun flush() {
        if (exited) return
        Scheduler.globalWatchers.toList().forEach { it.check() }
        stack.toList().forEach { page -> Renderer.forEach(page.instance) { ins -> ins.watchers.toList().forEach { it.check() } } }
        Scheduler.rendering = true
        try {
            stack.toList().forEach { it.elements = Renderer.render(it.instance) }
        } finally {
            Scheduler.rendering = false
        }
        Renderer.runMounted()
    }

    fun callPageHooks(page: PageEntry, name: String) {
        val instances = ArrayList<ComponentInternalInstance>()
        Renderer.forEach(page.instance) { instances.add(it) }
        instances.forEach { if (!it.isUnmounted) it.callHooks(name) }
    }

    // setup, first render (child setups), onShow, mounted hooks (children first).
    fun openPage(url: String) {
        // The query after ? is dropped here, while the real framework hands it to the new page's
        // onLoad options.
        val path = url.substringBefore('?').trimStart('/')
        val route = __uniRoutes.routes.firstOrNull { it.path == path } ?: throw IllegalArgumentException("no page route for $url")
        val page = PageEntry(route, Renderer.create(route.component, null, null, null))
        stack.add(page)
        Scheduler.rendering = true
        try {
            page.elements = Renderer.render(page.instance)
        } finally {
            Scheduler.rendering = false
        }
        callPageHooks(page, "show")
        Renderer.queueMounted(page.instance)
        Renderer.runMounted()
        Scheduler.queue()
    }

    fun closePage(page: PageEntry) {
        stack.remove(page)
        Renderer.unmount(page.instance)
    }

    // Navigation runs on the next looper turn, as the app's callers expect of the framework.
    fun navigate(action: () -> Unit) {
        val current = generation
        android.os.Handler(android.os.Looper.getMainLooper()).post {
            if (current == generation && !exited) {
                action()
                Scheduler.queue()
            }
        }
    }

    fun reLaunch(url: String) = navigate {
        stack.toList().reversed().forEach { closePage(it) }
        openPage(url)
    }

    fun navigateTo(url: String) = navigate {
        stack.lastOrNull()?.let { callPageHooks(it, "hide") }
        openPage(url)
    }

    fun redirectTo(url: String) = navigate {
        stack.lastOrNull()?.let { closePage(it) }
        openPage(url)
    }

    fun navigateBack(delta: Int) = navigate { back(delta) }

    fun back(delta: Int) {
        var n = delta.coerceAtLeast(1)
        while (n-- > 0 && stack.size > 1) closePage(stack.last())
        callPageHooks(stack.last(), "show")
    }

    // System back: close the top page, or on the last page hand over to the app's hook.
    fun backPress() {
        if (exited || stack.isEmpty()) return
        if (stack.size > 1) back(1) else if (!callAppHooks("lastPageBackPress")) exit()
        Scheduler.queue()
    }

    fun exit() {
        if (exited) return
        callAppHooks("exit")
        exited = true
        activity?.finish()
    }
}
