/*
 * Draws a curve as one image element whose bitmap comes from curveImage, fed a path that curvePath
 * builds from the values, breaks and observedStep props. Setup creates two computed values:
 * imageHeight, which depends on mini, and imageSrc, which reads imageHeight and the props, picks a
 * pixel width and passes a string key of all those inputs with the path. The render function reads
 * only these two computed values, so a change to any prop recomputes the source and re-renders the
 * image.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.extapi.getWindowInfo
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uts.Map
import io.dcloud.uts._uM
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts.minus
import io.dcloud.uts.toString
import uts.sdk.modules.ghDemoExport.curveImage

open class GenComponentsLiveCurve : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)

    open var values: UTSArray<Number> by `$props`

    open var breaks: UTSArray<Number> by `$props`

    open var observedStep: Number by `$props`

    open var mini: Boolean by `$props`

    open var color: String by `$props`

    open var overlay: Boolean by `$props`

    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenComponentsLiveCurve) -> Any? = fun(
            __props: GenComponentsLiveCurve
        ): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsLiveCurve
            val _cache = __ins.renderCache
            // Pixel height is 28 in mini mode and 145 otherwise. Both the bitmap request and the
            // render style read it, so the drawn height and the shown height stay equal.
            val imageHeight = computed<Number>(fun(): Number {
                return if (__props.mini) 28 else 145
            }
            )
            val imageSrc = computed(fun(): String {
                // cache key 包含所有会变动的 prop
                val w: Number = if (__props.mini) {
                    80
                } else {
                    // Full-size width is the window width minus a margin of 159 with overlay and
                    // 106 without. A 390-wide window gives 231 or 284, and mini always uses 80.
                    minus(getWindowInfo().windowWidth, if (__props.overlay) 159 else 106)
                }
                val path = curvePath(__props.values, w, imageHeight.value, __props.breaks, __props.observedStep)
                // Numbers are formatted in base 10 and arrays are joined with commas, so equal
                // inputs always produce the same key string.
                val cacheKey = "${w.toString(10)}/${imageHeight.value.toString(10)}/${__props.color}/${__props.values.join(",")}/${__props.breaks.join(",")}/${__props.observedStep.toString(10)}"
                return curveImage(cacheKey, path, w, imageHeight.value, __props.color)
            }
            )
            return fun(): Any? {
                // The image is stretched to 100% width, and its height is set to the same
                // imageHeight, so only horizontal scaling applies.
                return _cE("image", _uM("src" to imageSrc.value, "mode" to "scaleToFill", "style" to _nS("width:100%;height:" + imageHeight.value.toString(10) + "px")), null, 12, _uA(
                    "src"
                ))
            }
        }
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy {
            _nCS(UTSArray())
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        /**
         * The array defaults are factory functions, so each instance gets its own empty array
         * rather than sharing one.
         */
        var props = _nP(_uM("values" to _uM("type" to "Array", "default" to fun(): UTSArray<Any?> {
            return UTSArray()
        }
        ), "breaks" to _uM("type" to "Array", "default" to fun(): UTSArray<Any?> {
            return UTSArray()
        }
        ), "observedStep" to _uM("type" to "Number", "default" to 0), "mini" to _uM("type" to "Boolean", "default" to false), "color" to _uM("type" to "String", "default" to "#67973e"), "overlay" to _uM("type" to "Boolean", "default" to false)))
        /**
         * Lists every declared prop, so all six values are cast to their declared types.
         */
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "values",
            "breaks",
            "observedStep",
            "mini",
            "color",
            "overlay"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
