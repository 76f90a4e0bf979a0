/*
 * Parameterless function object that passes the page ref and the read function to
 * setup$lambda$29$gen_previous_fn each time it is invoked.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

// Callable reference to the local gen_previous_fn of setup.
internal class SetupPreviousFunction(private val page: Ref<Number>, private val read: KFunction<Unit>) : FunctionReferenceImpl(
  0,
  Intrinsics.Kotlin::class.java,
  "gen_previous_fn",
  "setup\$lambda\$29\$gen_previous_fn(Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;)V",
  0
), () -> Unit {
  override fun invoke() {
    GenComponentsServerRules.`setup$lambda$29$gen_previous_fn`(page, read)
  }
}
