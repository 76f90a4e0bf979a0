/*
 * Login page whose setup returns a render function that shows GenComponentsAuthPanelClass and
 * nothing else. Its styles, props, emits, inject and components maps are all built empty.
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

open class GenPagesAuthLogin : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?): super(__ins, __renderer) {
    }
    companion object {
        var setup: (__props: GenPagesAuthLogin) -> Any = fun(__props: GenPagesAuthLogin): Any {
            // The !! throws if no component instance is current, so setup must run while the
            // framework is creating this page.
            val __ins = getCurrentInstance()!!;
            val login = __ins.proxy as GenPagesAuthLogin;
            val _cache = __ins.renderCache;
            
            // The returned closure is what renders the page; it unwraps
            // GenComponentsAuthPanelClass with unref on each call before passing it on.
            return fun(): Any {
                return _cV(unref(GenComponentsAuthPanelClass));
            }
            ;
        }
        ;
        /**
         * Built lazily on first access, from an empty array.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy { _nCS(UTSArray()) }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any> = _uM()
        var props = _nP(_uM())
        /**
         * No prop keys need casting, which matches the empty props map above.
         */
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
