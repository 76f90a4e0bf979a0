/*
 * Zero-argument callback that forwards the captured deleting ref, together with the mutation
 * function reference, to GenComponentsServerRules on every call.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

internal class ConfirmDeleteFn(private val deleting: Ref<String>, private val mutation: KFunction<Unit>): () -> Unit {
  override fun invoke() {
    return GenComponentsServerRules.`setup$lambda$24$gen_confirmDelete_fn`(this.deleting, this.mutation)
  }
}
