// Stand-in for the framework's component layer (component classes and options, instances, setup,
// props, emits, slots, lifecycle hooks, the app object), written from the app's call sites.
package io.dcloud.uniapp.vue

import io.dcloud.uniapp.framework.AppRuntime
import io.dcloud.uniapp.framework.UniApp
import io.dcloud.uniapp.host.UniElement
import io.dcloud.uniapp.runtime.UniNativeApp

open class GenericComponentInstance {
    open var proxy: VueComponent? = null
    open val renderCache: MutableList<Any?> = ArrayList()
}

open class ComponentInternalInstance internal constructor(
    internal val type: CreateVueComponent?,
    internal val parent: ComponentInternalInstance?,
) : GenericComponentInstance() {
    internal val props = io.dcloud.uts.Map<String, Any?>()
    internal val slots = io.dcloud.uts.Map<String, Any?>()
    internal var vnodeProps: kotlin.collections.Map<String, Any?> = emptyMap()
    private val defaults = HashMap<String, Any?>()
    internal var render: Function0<*>? = null
    internal val children = LinkedHashMap<String, ComponentInternalInstance>()
    internal val hooks = HashMap<String, MutableList<Function<*>>>()
    internal val watchers = ArrayList<Watcher>()
    internal var page: ComponentInternalInstance = this
    internal var isMounted = false
    internal var isUnmounted = false

    // Calls the parent's on<Event> handler prop ("change" -> onChange, "update:modelValue" ->
    // onUpdate:modelValue).
    fun emit(event: String, vararg args: Any?) {
        // Only the first letter is raised, so a kebab-case event such as "item-click" looks up
        // onItem-click. Vue also tries the camelized onItemClick, and that camelized form is the
        // key setProps stores vnode props under.
        val handler = vnodeProps["on" + event.substring(0, 1).uppercase() + event.substring(1)]
        callHandler(handler, *args)
        Scheduler.queue()
    }

    internal fun addHook(name: String, hook: Function<*>) {
        hooks.getOrPut(name) { ArrayList() }.add(hook)
    }

    internal fun callHooks(name: String, vararg args: Any?) {
        hooks[name]?.toList()?.forEach { callHandler(it, *args) }
    }

    // Declared props are filled from the vnode props, else from their defaults (a function default
    // is a factory, called once per instance).
    internal fun setProps(raw: kotlin.collections.Map<String, Any?>?) {
        val input = LinkedHashMap<String, Any?>()
        raw?.forEach { (k, v) -> input[camelize(k)] = v }
        vnodeProps = input
        val declared = type?.resolvedOptions?.props ?: emptyMap<String, Any?>()
        for ((name, definition) in declared) {
            val given = input[name]
            // Unlike Vue, a Boolean prop given as an empty string or as its own hyphenated name is
            // not cast to true here. propsNeedCastKeys is never read.
            props.put(name, given ?: defaults.getOrPut(name) { defaultOf(definition) })
        }
    }

    internal fun setSlots(children: Any?) {
        slots.clear()
        when (children) {
            is kotlin.collections.Map<*, *> -> children.forEach { (k, v) -> slots.put(k.toString(), v) }
            is Function<*> -> slots.put("default", children)
        }
    }

    private fun defaultOf(definition: Any?): Any? {
        val def = definition as? kotlin.collections.Map<*, *> ?: return null
        val value = def["default"]
        return when {
            value is Function0<*> && def["type"] != "Function" -> value()
            value == null && def["type"] == "Boolean" -> false
            else -> value
        }
    }

    private fun camelize(key: String): String =
        if (!key.contains('-')) key else key.split('-').mapIndexed { i, part ->
            if (i == 0) part else part.replaceFirstChar { it.uppercase() }
        }.joinToString("")
}

open class VueComponent(__ins: ComponentInternalInstance) {
    val `$props`: io.dcloud.uts.Map<String, Any?> = __ins.props
    val `$slots`: io.dcloud.uts.Map<String, Any?> = __ins.slots
    private val `$instance` = __ins

    init {
        __ins.proxy = this
    }

    fun `$emit`(event: String, vararg args: Any?) {
        `$instance`.emit(event, *args)
    }
}

class VueComponentOptions(
    val type: String = "component",
    val name: String = "",
    val inheritAttrs: Boolean = true,
    val inject: kotlin.collections.Map<String, *> = emptyMap<String, Any?>(),
    val props: kotlin.collections.Map<String, *> = emptyMap<String, Any?>(),
    val propsNeedCastKeys: List<String> = emptyList(),
    val emits: kotlin.collections.Map<String, *> = emptyMap<String, Any?>(),
    val components: kotlin.collections.Map<String, CreateVueComponent> = emptyMap(),
    val styles: kotlin.collections.Map<String, *> = emptyMap<String, Any?>(),
)

open class CreateVueComponent(
    internal val clazz: Class<out VueComponent>,
    internal val options: () -> VueComponentOptions,
    internal val factory: (ComponentInternalInstance, String?) -> VueComponent,
) {
    internal val resolvedOptions: VueComponentOptions by lazy { options() }
    internal val setup: Function1<Any?, Any?>? by lazy { findSetup(clazz) }
}

// The app component: its constructor sets the current instance and runs its own setup.
open class CreateVueAppComponent(
    internal val clazz: Class<out VueComponent>,
    internal val options: () -> VueComponentOptions,
    internal val factory: (ComponentInternalInstance) -> VueComponent,
)

class VueApp internal constructor(private val component: CreateVueAppComponent) {
    fun mount(app: UniNativeApp, uniApp: UniApp) {
        AppRuntime.mount(component, app, uniApp)
    }
}

fun createSSRApp(app: CreateVueAppComponent): VueApp = VueApp(app)

fun enableStyleIsolation() {}

var currentInstance: GenericComponentInstance? = null

fun getCurrentInstance(): ComponentInternalInstance? = currentInstance as? ComponentInternalInstance

/**
 * Called outside a setup, the hook is dropped without the warning Vue gives in development.
 */
fun onMounted(hook: () -> Unit) {
    getCurrentInstance()?.addHook("mounted", hook)
}

fun onUnmounted(hook: () -> Unit) {
    getCurrentInstance()?.addHook("unmounted", hook)
}

// The framework reads the companion's setup property (a function of the component object).
@Suppress("UNCHECKED_CAST")
private fun findSetup(clazz: Class<*>): Function1<Any?, Any?>? {
    val companion = try {
        clazz.getField("Companion").get(null)
    } catch (e: NoSuchFieldException) {
        return null
    }
    val getter = companion.javaClass.methods.firstOrNull { it.name == "getSetup" && it.parameterCount == 0 } ?: return null
    return getter.invoke(companion) as Function1<Any?, Any?>
}

// Handlers are called with as many of the given arguments as they take.
@Suppress("UNCHECKED_CAST")
internal fun callHandler(handler: Any?, vararg args: Any?): Any? = when (handler) {
    is Function0<*> -> handler()
    is Function1<*, *> -> (handler as Function1<Any?, Any?>)(args.getOrNull(0))
    is Function2<*, *, *> -> (handler as Function2<Any?, Any?, Any?>)(args.getOrNull(0), args.getOrNull(1))
    is Function3<*, *, *, *> -> (handler as Function3<Any?, Any?, Any?, Any?>)(args.getOrNull(0), args.getOrNull(1), args.getOrNull(2))
    is List<*> -> handler.forEach { callHandler(it, *args) }
    else -> null
}

// Builds component instances and turns render output into the element tree the host shows.
// Child instances are kept across renders by their position (or key) in the parent's output.
internal object Renderer {
    private val pendingMounted = ArrayList<ComponentInternalInstance>()

    fun create(type: CreateVueComponent, parent: ComponentInternalInstance?, props: kotlin.collections.Map<String, Any?>?, slots: Any?): ComponentInternalInstance {
        val ins = ComponentInternalInstance(type, parent)
        if (parent != null) ins.page = parent.page
        ins.setProps(props)
        ins.setSlots(slots)
        val previous = currentInstance
        currentInstance = ins
        try {
            val proxy = type.factory(ins, null)
            ins.proxy = proxy
            // If setup returns bindings rather than a render function, render stays null and the
            // component renders nothing. Vue would hand those bindings to a template render
            // instead.
            ins.render = type.setup?.invoke(proxy) as? Function0<*>
        } finally {
            currentInstance = previous
        }
        return ins
    }

    fun render(ins: ComponentInternalInstance): List<UniElement> {
        val used = HashSet<String>()
        val out = ArrayList<UniElement>()
        resolve(ins.render?.invoke(), ins, "", used, out)
        val iterator = ins.children.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (entry.key !in used) {
                unmount(entry.value)
                iterator.remove()
            }
        }
        return out
    }

    // A new instance (and its children, first) gets its mounted hooks after the render.
    fun queueMounted(ins: ComponentInternalInstance) {
        pendingMounted.add(ins)
    }

    fun runMounted() {
        while (pendingMounted.isNotEmpty()) {
            val ins = pendingMounted.removeAt(0)
            if (ins.isUnmounted || ins.isMounted) continue
            ins.isMounted = true
            ins.callHooks("mounted")
        }
    }

    fun unmount(ins: ComponentInternalInstance) {
        if (ins.isUnmounted) return
        ins.children.values.toList().forEach { unmount(it) }
        ins.children.clear()
        ins.isUnmounted = true
        ins.watchers.clear()
        if (ins.isMounted) ins.callHooks("unmounted")
    }

    fun forEach(ins: ComponentInternalInstance, action: (ComponentInternalInstance) -> Unit) {
        action(ins)
        ins.children.values.toList().forEach { forEach(it, action) }
    }

    private fun resolve(node: Any?, ins: ComponentInternalInstance, path: String, used: MutableSet<String>, out: MutableList<UniElement>) {
        // Numbers and any other child that is neither a vnode, a list nor a string are dropped
        // here, whereas Vue renders a number as text.
        when (node) {
            is VNode -> resolveVNode(node, ins, path, used, out)
            is List<*> -> node.forEachIndexed { i, child ->
                val segment = if (child is VNode && child.key != null) "k" + child.key else "i$i"
                resolve(child, ins, "$path/$segment:${(child as? VNode)?.typeName}", used, out)
            }
            is String -> out.add(UniElement("text", emptyMap(), node, emptyList()))
        }
    }

    private fun resolveVNode(node: VNode, ins: ComponentInternalInstance, path: String, used: MutableSet<String>, out: MutableList<UniElement>) {
        when (val type = node.type) {
            Fragment -> resolve(node.children, ins, path, used, out)
            Comment -> {}
            is CreateVueComponent -> {
                val key = path + "#" + System.identityHashCode(type)
                var child = ins.children[key]
                val created = child == null
                if (child == null) {
                    child = create(type, ins, node.props, node.children)
                    ins.children[key] = child
                } else {
                    child.setProps(node.props)
                    child.setSlots(node.children)
                }
                used.add(key)
                out.addAll(render(child))
                if (created) queueMounted(child)
            }
            else -> {
                val kids = ArrayList<UniElement>()
                val children = node.children
                val text = if (children is String) children else null
                if (text == null) resolve(children, ins, path, used, kids)
                val props = LinkedHashMap<String, Any?>()
                node.props?.forEach { (k, v) -> if (k != "key") props[k] = v }
                out.add(UniElement(type.toString(), props, text, kids))
            }
        }
    }
}

// Coalesces re-render requests into one flush on the main looper.
internal object Scheduler {
    var active = false
    private var queued = false
    private var flushing = false
    private var dirty = false
    var rendering = false
    val globalWatchers = ArrayList<Watcher>()

    fun queue() {
        if (!active || rendering) return
        if (flushing) {
            dirty = true
            return
        }
        if (queued) return
        queued = true
        android.os.Handler(android.os.Looper.getMainLooper()).post {
            queued = false
            flush()
        }
    }

    fun flush() {
        if (!active || flushing) return
        flushing = true
        try {
            var rounds = 0
            do {
                dirty = false
                AppRuntime.flush()
            } while (dirty && active && ++rounds < 20)
        } finally {
            flushing = false
        }
        if (dirty) {
            dirty = false
            queue()
        }
    }

    fun reset() {
        active = false
        queued = false
        flushing = false
        dirty = false
        rendering = false
        globalWatchers.clear()
    }
}
