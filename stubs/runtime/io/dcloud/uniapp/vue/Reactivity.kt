// Stand-in for the framework's reactivity (refs, computed, watch, the reactive-object contract),
// written from the app's call sites. There is no dependency tracking: every write queues a
// re-render of the open pages, and the host renders again after every event and looper turn.
package io.dcloud.uniapp.vue

open class Ref<T> internal constructor() {
    private var current: Any? = null

    constructor(value: T) : this() {
        current = value
    }

    @Suppress("UNCHECKED_CAST")
    open var value: T
        get() = current as T
        set(v) {
            current = v
            Scheduler.queue()
        }
}

// Computed values are recomputed on every read.
class ComputedRef<T>(private val getter: () -> T) : Ref<T>() {
    override var value: T
        get() = getter()
        set(_) {}
}

fun <T> ref(value: T): Ref<T> = Ref(value)

fun <T> computed(getter: () -> T): ComputedRef<T> = ComputedRef(getter)

fun <T> unref(ref: Ref<T>): T = ref.value

fun <T> unref(value: T): T = value

// The callback runs when a flush finds the source changed (not on registration).
fun <T> watch(source: Ref<T>, callback: () -> Unit) {
    val watcher = Watcher({ source.value }, callback)
    val owner = getCurrentInstance()
    if (owner != null) owner.watchers.add(watcher) else Scheduler.globalWatchers.add(watcher)
}

internal class Watcher(private val source: () -> Any?, private val callback: () -> Unit) {
    private var last: Any? = source()

    fun check() {
        val now = source()
        val changed = if (now is String || now is Number || now is Boolean) now != last else now !== last
        if (changed) {
            last = now
            callback()
        }
    }
}

// The app's data classes extend this; their *ReactiveObject wrappers come from __v_create.
abstract class UTSReactiveObject {
    abstract fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject

    // A readonly wrapper refuses every write.
    @Suppress("UNUSED_PARAMETER")
    fun __v_canSet(key: String): Boolean = (this as? IUTSReactive<*>)?.__v_isReadonly != true

    @Suppress("UNUSED_PARAMETER")
    @JvmName("__v_canSetTyped")
    fun <T, V> __v_canSet(key: String): Boolean = __v_canSet(key)
}

interface IUTSReactive<T> {
    var __v_raw: T
    var __v_isReadonly: Boolean
    var __v_isShallow: Boolean
    var __v_skip: Boolean
    fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): IUTSReactive<T>
}

// Track a read: nothing to record without dependency tracking.
@Suppress("UNUSED_PARAMETER")
fun <V> _tRG(target: Any, key: String, value: V, isReadonly: Boolean, isShallow: Boolean): V = value

// Trigger on a write: re-render.
@Suppress("UNUSED_PARAMETER")
fun _tRS(target: Any, key: String, oldValue: Any?, newValue: Any?) {
    Scheduler.queue()
}
