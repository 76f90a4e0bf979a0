/*
 * Renders a single button whose label and disabled state follow the loading prop, and which emits
 * a submit event when clicked. The setup function grabs the component proxy once and returns a
 * render closure. That closure reads loading, text and busyText on each render, so prop changes
 * show up without running setup again.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts._uA
import io.dcloud.uts._uM

open class GenComponentsAuthSubmit : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    var loading: Boolean by `$props`
    var text: String by `$props`
    var busyText: String by `$props`
    companion object {
        var setup = fun(props: GenComponentsAuthSubmit): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsAuthSubmit
            val _cache = __ins.renderCache
            return fun(): Any? {
                // While loading is true, the button is disabled and shows busyText instead of
                // text. Clicks emit submit with no payload, so the parent performs the actual
                // submission.
                return _cE("button", _uM("class" to "submit", "disabled" to _ctx.loading, "onClick" to fun(){ _ctx.`$emit`("submit") }), _tD(if (_ctx.loading) {
                    _ctx.busyText
                } else {
                    _ctx.text
                }), 9, _uA(
                    "disabled",
                    "onClick"
                ))
            }
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Declares submit as the only emitted event, matching the emit in the click handler.
         */
        var emits: Map<String, Any?> = _uM("submit" to null)
        var props = _nP(_uM("loading" to _uM("type" to "Boolean", "default" to false), "text" to _uM("type" to "String", "default" to "登录"), "busyText" to _uM("type" to "String", "default" to "登录中…")))
        var propsNeedCastKeys = _uA(
            "loading",
            "text",
            "busyText"
        )
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * Computed once on first access from styles0, while styles0 itself builds a fresh map on
         * every read.
         */
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any?>>>
            get() {
                return _uM("submit" to _pS(_uM("width" to "100%", "minHeight" to 48, "paddingTop" to 12, "paddingRight" to 12, "paddingBottom" to 12, "paddingLeft" to 12, "backgroundColor" to "#007aff", "borderTopLeftRadius" to 6, "borderTopRightRadius" to 6, "borderBottomRightRadius" to 6, "borderBottomLeftRadius" to 6, "fontSize" to 16, "color" to "#ffffff", "lineHeight" to "24px")))
            }
    }
}
