/*
 * One-argument callback that pairs the captured channel ref with the incoming value and forwards
 * both to GenComponentsServerRules.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref

internal class ChangeChannelFn(private val channel: Ref<Number>): (value: Number) -> Unit {
  override fun invoke(value: Number) {
    return GenComponentsServerRules.`setup$lambda$24$gen_changeChannel_fn`(this.channel, value)
  }
}
