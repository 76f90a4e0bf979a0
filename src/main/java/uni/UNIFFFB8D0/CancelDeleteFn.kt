/*
 * Keeps the deleting reactive ref and hands it to GenComponentsServerRules on each no-argument
 * call.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref

internal class CancelDeleteFn(private val deleting: Ref<String>): () -> Unit {
  override fun invoke() {
    return GenComponentsServerRules.`setup$lambda$24$gen_cancelDelete_fn`(this.deleting)
  }
}
