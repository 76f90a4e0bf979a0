/*
 * Number-taking callback that forwards five captured values, then the received number, to a
 * GenComponentsDemoPage helper.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray

/**
 * active is a mutable BooleanRef box shared with the code that built this callback, not a reactive
 * ref.
 */
internal class GenComponentsDemoPageCompanionSetup1ChangeGateway1(private val selected: Ref<UTSArray<Number>>, private val props: GenComponentsDemoPage, private val rangeHours: UTSArray<Number>, private val rangeIndex: Ref<Number>, private val active: kotlin.jvm.internal.Ref.BooleanRef) : (value: Number) -> Unit {
    override fun invoke(value: Number) {
        GenComponentsDemoPage.`setup$lambda$112$gen_changeGateway_fn`(selected, props, rangeHours, rangeIndex, active, value);
    }
}
