/*
 * One-argument callback that pairs the captured comparator ref with the incoming number and
 * forwards both to GenComponentsServerRules.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref

internal class ChangeComparatorFn(private val comparator: Ref<Number>): (value: Number) -> Unit {
  override fun invoke(value: Number) {
    return GenComponentsServerRules.`setup$lambda$24$gen_changeComparator_fn`(this.comparator, value)
  }
}
