/*
 * Renders a dropdown whose header shows the label for the current value prop and a chevron.
 * Tapping the header flips a per-instance open flag, and while open is true a keyed list of
 * options is rendered below it. Tapping an option closes the list and emits "change" with that
 * option's index. The component never writes value itself, so the header changes only after the
 * parent passes a new value back. The open ref is created once in setup and shared by the toggle
 * and choose handlers and the render function through closures.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uM
import io.dcloud.uts._uA
import io.dcloud.uts.compareTo

open class GenComponentsDemoPicker : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins){}
    open var options: UTSArray<String> by `$props`
    open var value: Number by `$props`
    companion object {
        /**
         * Forwards to the instance emitter; the only event used here, "change", is the one
         * declared in emits below.
         */
        private fun emit(__ins: ComponentInternalInstance, event: String, vararg args: Any?): Unit {
            __ins.emit(event, *args)
        }
        /**
         * Each header tap alternates the list between shown and hidden.
         */
        internal fun genToggleFn(open: Ref<Boolean>): Unit {
            open.value = !open.value
        }
        /**
         * The list is closed before emitting, so it hides even if the parent ignores the event;
         * the payload is the option's index, not its text.
         */
        internal fun genChooseFn(open: Ref<Boolean>, __ins: ComponentInternalInstance, value: Number): Unit {
            open.value = false
            emit(__ins, "change", value)
        }
        var setup = fun(__props: GenComponentsDemoPicker): Any {
            // The non-null assertion requires setup to run while a component instance is current.
            var __ins = getCurrentInstance()!!
            // Props are read through the proxy inside the render function, so each render sees the
            // current props.
            val `$props` = __ins.proxy as GenComponentsDemoPicker
            var _cache = __ins.renderCache
            val open = ref<Boolean>(false)
            val toggleFn = fun(){
                genToggleFn(open)
            }
            val chooseFn = fun(value: Number){
                genChooseFn(open, __ins, value)
            }
            return fun(): Any? {
                // For options ["A","B"], value 1 shows "B"; value 2 or -1 shows the first fixed
                // string; an empty options array shows the second. With the defaults (value 0,
                // empty array), the last branch is taken.
                return _cE("view", _uM("class" to "select"), _uA(_cE("view", _uM("class" to "selected", "onClick" to toggleFn), _uA(_cE("text", _uM("class" to "selected-text"), _tD(if (`$props`.value >= 0 && `$props`.value < `$props`.options.length) {
                    `$props`.options[`$props`.value]
                } else if (`$props`.options.length > 0) {
                    "\u8bf7\u9009\u62e9"
                } else {
                    "\u6682\u65e0\u53ef\u9009\u9879"
                }), 1 /* TEXT */), _cE("image", _uM("src" to "/static/demo-icons/down.png", "class" to "select-chevron")))), 
                    if (isTrue(open.value)) {
                        // Key 0 distinguishes this branch from the comment node rendered when the
                        // list is closed.
                        _cE("view", _uM("key" to 0, "class" to "options"), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(`$props`.options, fun(option, index, __index, _cached): Any {
                                // The loop index serves as both the node key and the emitted
                                // value; patch flag 8 with "onClick" marks the handler as a
                                // dynamic prop, since a new lambda is built on each render.
                                return _cE("view", _uM("key" to index, "class" to "option", "onClick" to fun(){
                                    chooseFn(index)
                                }), _uA(
                                    _cE("text", _uM("class" to "option-text"), _tD(option), 1 /* TEXT */)
                                ), 8, _uA(
                                    "onClick"
                                ))
                            }
                            ), 
                                128 /* KEYED_FRAGMENT */)
                        ))
                    } else {
                        // The comment placeholder keeps the sibling position stable while the list
                        // is hidden.
                        _cC("v-if", true)
                    }))
            }
        }
        ;
        /**
         * Normalized once, on first access, from styles0.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        @Suppress("UNCHECKED_CAST", "USELESS_CAST")
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The getter builds a new map on every access; styles caches the normalized
                // result.
                return _uM("select" to _pS(_uM("width" to "100%", "marginBottom" to 0)), "selected" to _pS(_uM("paddingTop" to 6, "paddingRight" to 10, "paddingBottom" to 6, "paddingLeft" to 10, "backgroundColor" to "#ffffff", "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#dfe7d6", "borderRightColor" to "#dfe7d6", "borderBottomColor" to "#dfe7d6", "borderLeftColor" to "#dfe7d6", "borderTopLeftRadius" to 10, "borderTopRightRadius" to 10, "borderBottomRightRadius" to 10, "borderBottomLeftRadius" to 10, "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between")), "selected-text" to _pS(_uM("fontSize" to 12, "lineHeight" to "18px", "color" to "#214d3c", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "options" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#dfe7d6", "borderRightColor" to "#dfe7d6", "borderBottomColor" to "#dfe7d6", "borderLeftColor" to "#dfe7d6", "borderTopLeftRadius" to 10, "borderTopRightRadius" to 10, "borderBottomRightRadius" to 10, "borderBottomLeftRadius" to 10, "paddingTop" to 4, "paddingRight" to 4, "paddingBottom" to 4, "paddingLeft" to 4)), "option" to _pS(_uM("paddingTop" to 12, "paddingRight" to 12, "paddingBottom" to 12, "paddingLeft" to 12, "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#e9ede5")), "option-text" to _pS(_uM("fontSize" to 14, "color" to "#20392f")), "select-chevron" to _pS(_uM("width" to 14, "height" to 14, "marginLeft" to 10, "flexShrink" to 0)))
            }
        var inheritAttrs: Boolean = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any?> = _uM("change" to null)
        /**
         * The default is a factory, so each instance gets its own empty array rather than a shared
         * one.
         */
        var props: Map<String, Map<String, Any?>> = _nP(_uM("options" to _uM("type" to "Array", "default" to fun(): UTSArray<Any?> {
            return UTSArray<Any?>()
        }
        ), "value" to _uM("type" to "Number", "default" to 0)))
        /**
         * Names the props whose raw values must be cast to the declared Kotlin property types.
         */
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "options",
            "value"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
