/*
 * Zero-argument callback that hands the defaults box and the edit function reference to
 * GenComponentsServerRules. Because defaults is an ObjectRef, a replaced element is seen by every
 * holder.
 */
package uni.UNIFFFB8D0

import io.dcloud.uts.UTSJSONObject
import kotlin.jvm.internal.Ref
import kotlin.reflect.KFunction

internal class CreateFn(private val defaults: Ref.ObjectRef<UTSJSONObject>, private val edit: KFunction<Unit>): () -> Unit {
  override fun invoke() {
    return GenComponentsServerRules.`setup$lambda$24$gen_create_fn`(this.defaults, this.edit)
  }
}
