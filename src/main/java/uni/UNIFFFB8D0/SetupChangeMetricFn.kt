/*
 * Takes a number and forwards it, along with the held metric Ref, to the component's change-metric
 * helper, returning nothing.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref

internal class SetupChangeMetricFn: Function1<Number, Unit> {
    private var metric: Ref<Number>
    constructor(metric: Ref<Number>) {
        this.metric = metric
    }
    override operator fun invoke(value: Number): Unit {
        return GenComponentsServerRules.`setup$lambda$29$gen_changeMetric_fn`(metric, value)
    }
}
