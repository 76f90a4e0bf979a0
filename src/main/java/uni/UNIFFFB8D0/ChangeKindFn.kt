/*
 * One-argument callback that pairs the captured kind ref with the incoming value and forwards both
 * to GenComponentsServerRules.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref

internal class ChangeKindFn(private val kind: Ref<Number>): (value: Number) -> Unit {
  override fun invoke(value: Number) {
    return GenComponentsServerRules.`setup$lambda$24$gen_changeKind_fn`(this.kind, value)
  }
}
