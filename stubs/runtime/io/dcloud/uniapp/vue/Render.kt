// Stand-in for the framework's render helpers (vnodes, list and slot rendering, style and prop
// normalisation), written from the app's call sites. A vnode is plain data; the host's renderer
// turns it into the element tree it prints.
package io.dcloud.uniapp.vue

import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray

class VNode internal constructor(val type: Any, val props: kotlin.collections.Map<String, Any?>?, val children: Any?) {
    internal val key: Any? get() = props?.get("key")
    internal val typeName: String
        get() = when (type) {
            is String -> type
            is CreateVueComponent -> type.clazz.simpleName
            else -> type.javaClass.simpleName
        }
}

object Fragment

internal object Comment

@Suppress("UNUSED_PARAMETER")
fun _cE(type: Any, props: kotlin.collections.Map<String, Any?>? = null, children: Any? = null, patchFlag: Number = 0, dynamicProps: Any? = null): VNode =
    VNode(type, props, children)

// type: a component (CreateVueComponent) or a built-in element name from resolveComponent.
@Suppress("UNUSED_PARAMETER")
fun _cV(type: Any, props: kotlin.collections.Map<String, Any?>? = null, children: Any? = null, patchFlag: Number = 0, dynamicProps: Any? = null, isBlock: Boolean = false): VNode =
    VNode(type, props, children)

@Suppress("UNUSED_PARAMETER")
fun _cC(text: String, asBlock: Boolean = false): VNode = VNode(Comment, null, null)

fun resolveComponent(name: String): Any = name

fun renderSlot(slots: kotlin.collections.Map<String, Any?>, name: String): Any =
    (slots[name] as? Function0<*>)?.invoke() ?: _cC("slot")

object RenderHelpers {
    fun <T> renderList(source: UTSArray<T>, render: (T, Number, Number, Any?) -> Any): List<Any> =
        source.mapIndexed { index, item -> render(item, index, index, null) }
}

// A class's style entry: the plain ("") selector context.
fun <V> _pS(style: Map<String, V>): Map<String, Map<String, V>> = Map<String, Map<String, V>>().apply { put("", style) }

// Merges a component's style sheets into one.
fun <V> _nCS(sheets: UTSArray<Map<String, Map<String, Map<String, V>>>>): Map<String, Map<String, Map<String, V>>> {
    val merged = Map<String, Map<String, Map<String, V>>>()
    for (sheet in sheets) for ((name, contexts) in sheet) {
        val target = merged.getOrPut(name) { Map() }
        target.putAll(contexts)
    }
    return merged
}

fun _nP(props: Map<String, Map<String, Any?>>): Map<String, Map<String, Any?>> = props
