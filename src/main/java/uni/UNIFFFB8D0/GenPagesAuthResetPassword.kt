/*
 * Defines a page with no markup or styles of its own: its setup returns a render function that
 * passes unref(GenComponentsAuthPanelClass) and a map with "reset" set to true to _cV and returns
 * the result. The companion fields hold empty props, emits, inject and components settings. They
 * also hold an empty style list, kept next to setup.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.Map
import io.dcloud.uts._uM
import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsArrayOf

open class GenPagesAuthResetPassword : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        var setup = fun(_: GenPagesAuthResetPassword): Any? {
            // The !! throws a NullPointerException when there is no current instance, so setup
            // must only be called while the framework is setting up this page.
            val __ins = getCurrentInstance()!!
            val __ctx = __ins.proxy as GenPagesAuthResetPassword
            val _cache = __ins.renderCache
            // The returned function, not setup, is called on each render, and it always builds the
            // same call with the same fixed flag.
            return fun(): Any? {
                return _cV(unref(GenComponentsAuthPanelClass), _uM("reset" to true))
            }
        }
        
        /**
         * Kotlin's lazy computes this on first access and then reuses the same value.
         */
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy {
            _nCS(utsArrayOf())
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = utsArrayOf()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
