/*
 * One-argument callback that pairs the captured metric ref with the incoming value and forwards
 * both to GenComponentsServerRules.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref

internal class ChangeMetricFn(private val metric: Ref<Number>): (value: Number) -> Unit {
  override fun invoke(value: Number) {
    return GenComponentsServerRules.`setup$lambda$24$gen_changeMetric_fn`(this.metric, value)
  }
}
