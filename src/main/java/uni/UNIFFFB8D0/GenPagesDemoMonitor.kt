/*
 * Defines a page whose setup returns a render function that passes
 * unref(GenComponentsDemoPageClass) to _cV with "pageIndex" set to 2. The page has no markup or
 * styles of its own. The companion fields supply empty props, emits, inject and components
 * settings beside setup.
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

open class GenPagesDemoMonitor : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        var setup = fun(_: GenPagesDemoMonitor): Any? {
            // The !! throws a NullPointerException when called outside an active component setup,
            // so the framework must call setup while this page is being set up.
            val __ins = getCurrentInstance()!!
            val __ctx = __ins.proxy as GenPagesDemoMonitor
            val _cache = __ins.renderCache
            // Each render gives the same result: the shared class with pageIndex fixed at 2, read
            // from no state.
            return fun(): Any? {
                return _cV(unref(GenComponentsDemoPageClass), _uM("pageIndex" to 2))
            }
        }
        
        /**
         * Kotlin's lazy evaluates this once, on first access, from an empty list, and then returns
         * the cached value.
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
