/*
 * Defines a page whose setup returns a render function that passes
 * unref(GenComponentsDemoPageClass) to _cV with "pageIndex" set to 1. The page shows nothing of
 * its own. The companion fields give it empty styles, props, emits, inject and components
 * settings.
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

open class GenPagesDemoDevices : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        var setup = fun(_: GenPagesDemoDevices): Any? {
            // The !! throws a NullPointerException if no current instance exists, so setup is only
            // valid while the framework is setting up this page.
            val __ins = getCurrentInstance()!!
            val __ctx = __ins.proxy as GenPagesDemoDevices
            val _cache = __ins.renderCache
            // Every render returns the same call with pageIndex 1; changing this number changes
            // which value GenComponentsDemoPageClass receives for this page.
            return fun(): Any? {
                return _cV(unref(GenComponentsDemoPageClass), _uM("pageIndex" to 1))
            }
        }
        
        /**
         * Kotlin's lazy builds this once, on first access, from an empty list, and returns that
         * value afterwards.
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
