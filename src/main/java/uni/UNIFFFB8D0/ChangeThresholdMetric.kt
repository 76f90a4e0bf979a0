/*
 * Forwards each numeric event, with the captured thresholdMetric ref, to
 * gen_changeThresholdMetric_fn.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref

internal class ChangeThresholdMetric (val thresholdMetric: Ref<Number>): (p1: Number) -> Unit {
	override fun invoke(event: Number) {
		gen_changeThresholdMetric_fn(thresholdMetric, event)
	}
}
