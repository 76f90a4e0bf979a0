/*
 * One-argument function object that passes the captured write and deleting refs, then the given
 * item, to gen_remove_fn.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

// Callable reference to the local gen_remove_fn of setup.
internal class SetupRemoveFunction(private val write: Ref<Boolean>, private val deleting: Ref<String>) : FunctionReferenceImpl(
  1,
  Intrinsics.Kotlin::class.java,
  "gen_remove_fn",
  "setup\$lambda\$29\$gen_remove_fn(Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uts/UTSJSONObject;)V",
  0
), (item: UTSJSONObject) -> Unit {
  override fun invoke(item: UTSJSONObject) {
    // The captured refs come before item, as in the signature string's parameter order.
    GenComponentsServerRules.`setup$lambda$29$gen_remove_fn`(write, deleting, item)
  }
}
