/*
 * One-argument callback that pairs the captured action ref with the incoming value and forwards
 * both to GenComponentsServerRules.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref

internal class ChangeActionFn(private val action: Ref<Number>): (value: Number) -> Unit {
  override fun invoke(value: Number) {
    return GenComponentsServerRules.`setup$lambda$24$gen_changeAction_fn`(this.action, value)
  }
}
