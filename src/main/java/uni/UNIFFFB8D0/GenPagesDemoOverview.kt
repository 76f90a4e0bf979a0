/*
 * Defines a page whose setup returns a render function that passes
 * unref(GenComponentsDemoPageClass) to _cV with "pageIndex" set to 0. The page's own styles,
 * props, emits, inject and components in the companion object are all empty, so everything it
 * shows comes through that call.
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

open class GenPagesDemoOverview : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        var setup = fun(_: GenPagesDemoOverview): Any? {
            // The !! throws a NullPointerException if there is no current instance, so setup must
            // run inside the framework's setup of this page.
            val __ins = getCurrentInstance()!!
            val __ctx = __ins.proxy as GenPagesDemoOverview
            val _cache = __ins.renderCache
            // Every render passes the constant pageIndex 0; no state of this page changes it.
            return fun(): Any? {
                return _cV(unref(GenComponentsDemoPageClass), _uM("pageIndex" to 0))
            }
        }
        
        /**
         * Kotlin's lazy builds this once, on first access, from an empty list, and reuses it
         * afterwards.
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
