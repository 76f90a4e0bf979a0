/*
 * Parameterless function object that passes the page ref and the read function to
 * setup$lambda$29$gen_next_fn on each invoke.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

// Callable reference to the local gen_next_fn of setup.
internal class SetupNextFunction(private val page: Ref<Number>, private val read: KFunction<Unit>) : FunctionReferenceImpl(
  0,
  Intrinsics.Kotlin::class.java,
  "gen_next_fn",
  "setup\$lambda\$29\$gen_next_fn(Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;)V",
  0
), () -> Unit {
  override fun invoke() {
    // The ref itself is passed, so the call sees page's current value.
    GenComponentsServerRules.`setup$lambda$29$gen_next_fn`(page, read)
  }
}
