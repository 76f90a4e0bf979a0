/*
 * Implements a reusable text-entry field for a uni-app Vue component: a styled row holding a
 * native input and, after it, whatever the parent puts in the default slot. The parent owns the
 * text, passing it in as modelValue and receiving each edit through the update:modelValue event,
 * which is the pattern v-model uses. The props declared in the companion are read through the
 * $props delegates below. setup returns a render function that rebuilds the input from those props
 * on each render, and the styles are normalized once, on first use.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.renderSlot
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

@Suppress("invisible_member", "invisible_reference")
open class GenComponentsAuthField : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    /**
     * Nothing in this class writes this value. The input only displays it, and edits leave only
     * through the emit in setup.
     */
    open var modelValue: String by `$props`
    open var placeholder: String by `$props`
    open var password: Boolean by `$props`
    open var numeric: Boolean by `$props`
    open var maxlength: Number by `$props`
    open var focused: Boolean by `$props`
    companion object {
        var setup: (GenComponentsAuthField) -> Any? = { __props: GenComponentsAuthField ->
            val __ins = getCurrentInstance()!!
            val __ctx = __ins.proxy
            val _ctx = __ctx as GenComponentsAuthField
            val __cache = __ins.renderCache
            fun emit(event: String, vararg do_not_transform_spread: Any?) {
                // The spread forwards the arguments unchanged, so listeners receive the payload
                // itself rather than an array.
                __ins.emit(event, *do_not_transform_spread)
            }
            // Forwards the typed text to v-model
            fun gen_update_fn(e: UniInputEvent) {
                // The payload is the input's current text, which the parent stores as its new
                // modelValue.
                emit("update:modelValue", e.detail.value)
            }
            val update = ::gen_update_fn
            fun __sfc_render(): Any? {
                // The trailing list names the props that can change between renders, so only those
                // are compared on update. onInput is left out because the same handler function is
                // passed every time.
                return _cE("view", _uM("class" to "field"), _uA(
                    _cE("input", _uM("class" to "input", "value" to _ctx.modelValue, "placeholder" to _ctx.placeholder, "password" to _ctx.password, "type" to (if (_ctx.numeric) {
                        "number"
                    } else {
                        "text"
                    }), "maxlength" to _ctx.maxlength, "focus" to _ctx.focused, "adjust-position" to true, "onInput" to update), null, 40, _uA(
                        "value",
                        "placeholder",
                        "password",
                        "type",
                        "maxlength",
                        "focus"
                    )),
                    renderSlot(_ctx.`$slots`, "default")
                ))
            }
            ::__sfc_render
        }
        /**
         * styles0 builds a new map on every access, so the lazy delegate makes this normalization
         * run only once.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(
                _uA(
                    styles0
                )
            )
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // With flexBasis 0% and flexGrow 1, the input takes the row's free width, and slot
                // content sits to its right.
                return _uM("field" to _pS(_uM("width" to "100%", "minHeight" to 52, "backgroundColor" to "#f8f8f8", "borderTopLeftRadius" to 6, "borderTopRightRadius" to 6, "borderBottomRightRadius" to 6, "borderBottomLeftRadius" to 6, "paddingTop" to 12, "paddingRight" to 12, "paddingBottom" to 12, "paddingLeft" to 12, "flexDirection" to "row", "alignItems" to "center", "marginBottom" to 12)), "input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to 16, "color" to "#333333", "minHeight" to 28)))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM("update:modelValue" to null)
        /**
         * When the parent omits a prop, its default applies: empty text, a plain visible field, no
         * autofocus, and a maxlength of 1024.
         */
        var props: Map<String, Map<String, Any?>> = _nP(_uM("modelValue" to _uM("type" to "String", "default" to ""), "placeholder" to _uM("type" to "String", "default" to ""), "password" to _uM("type" to "Boolean", "default" to false), "numeric" to _uM("type" to "Boolean", "default" to false), "maxlength" to _uM("type" to "Number", "default" to 1024), "focused" to _uM("type" to "Boolean", "default" to false)))
        /**
         * All six props are listed here, so each one goes through the runtime's type cast before
         * use.
         */
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "modelValue",
            "placeholder",
            "password",
            "numeric",
            "maxlength",
            "focused"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
