/*
 * Zero-argument callback that passes its captured editing ref to GenComponentsServerRules when
 * invoked.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref

internal class CancelFn(private val editing: Ref<Boolean>): () -> Unit {
  override fun invoke() {
    return GenComponentsServerRules.`setup$lambda$24$gen_cancel_fn`(this.editing)
  }
}
