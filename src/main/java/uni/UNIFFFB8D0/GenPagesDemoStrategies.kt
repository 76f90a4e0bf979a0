/*
 * Defines a page that renders nothing but the shared GenComponentsDemoPageClass component with
 * pageIndex 3. Setup runs once per instance and returns a render function that creates this one
 * node. The companion fields hold the page's empty style table and its options, which declare no
 * props, injections, emits or registered child components.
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
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uM

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "INAPPLICABLE_JVM_NAME", "UNUSED_ANONYMOUS_PARAMETER")
open class GenPagesDemoStrategies : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesDemoStrategies) -> Any = fun(__props: GenPagesDemoStrategies): Any {
            // The !! throws if setup is invoked while no component instance is current.
            val __ins = getCurrentInstance()!!;
            val _ctx = __ins.proxy as GenPagesDemoStrategies;
            val _cache = __ins.renderCache;
            return fun(): Any {
                // The pageIndex value of 3 is passed as a prop. GenPagesDemoSettings passes 4, and
                // the two pages share everything else.
                return _cV(unref(GenComponentsDemoPageClass), _uM("pageIndex" to 3))
            } 
        }
        /**
         * _nCS receives an empty array of style rules, and it is built only on first access.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy { 
            _nCS(UTSArray(
            ))
         }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
