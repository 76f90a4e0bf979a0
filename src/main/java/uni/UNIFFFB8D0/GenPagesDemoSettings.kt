/*
 * Defines a page whose whole content is the shared GenComponentsDemoPageClass component, rendered
 * with pageIndex 4. The framework reads the companion's setup, styles and option fields. Setup
 * runs once per page instance and returns a render function that builds the page's single child
 * node.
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
open class GenPagesDemoSettings : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesDemoSettings) -> Any = fun(__props: GenPagesDemoSettings): Any {
            // The !! throws if no component instance is current when setup runs.
            val __ins = getCurrentInstance()!!;
            val _ctx = __ins.proxy as GenPagesDemoSettings;
            val _cache = __ins.renderCache;
            return fun(): Any {
                // unref unwraps the class reference before _cV creates the node. The pageIndex
                // value of 4 is the only difference from GenPagesDemoStrategies, which passes 3.
                return _cV(unref(GenComponentsDemoPageClass), _uM("pageIndex" to 4))
            } 
        }
        /**
         * No style rules are declared, so _nCS gets an empty array, and lazy builds the result on
         * first access.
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
