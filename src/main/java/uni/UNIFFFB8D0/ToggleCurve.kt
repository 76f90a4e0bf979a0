/*
 * Packs the page object, a reactive number and a reactive number list into a (Number) -> Unit
 * callback.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray

// Function reference that forwards to the page's generated toggleCurve handler.
@Suppress("USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER", "UNCHECKED_CAST", "UNUSED_VARIABLE", "DEPRECATION_ERROR")
internal class ToggleCurve(private val props: GenComponentsDemoPage, private val curve: Ref<Number>, private val curveVisible: Ref<UTSArray<Number>>): (Number) -> Unit {
    /**
     * Holds the Ref objects rather than their values, so the handler can read their current
     * contents on each call.
     */
    override fun invoke(p0: Number): Unit = GenComponentsDemoPage.`setup$lambda$112$gen_toggleCurve_fn`(props, curve, curveVisible, p0)
}
