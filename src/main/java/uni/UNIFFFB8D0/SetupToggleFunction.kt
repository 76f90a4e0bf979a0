/*
 * One-argument function object that forwards the captured allowed and write refs, a mutation
 * function and the given item to gen_toggle_fn. The superclass arity of 1 matches that single item
 * parameter.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

// Callable reference to the local gen_toggle_fn of setup.
internal class SetupToggleFunction(private val allowed: Ref<Boolean>, private val write: Ref<Boolean>, private val mutation: KFunction<Unit>) : FunctionReferenceImpl(
  1,
  Intrinsics.Kotlin::class.java,
  "gen_toggle_fn",
  "setup\$lambda\$29\$gen_toggle_fn(Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;Lio/dcloud/uts/UTSJSONObject;)V",
  0
), (item: UTSJSONObject) -> Unit {
  override fun invoke(item: UTSJSONObject) {
    // The refs are passed as holders, so gen_toggle_fn reads their values at call time rather than
    // when this object was built.
    GenComponentsServerRules.`setup$lambda$29$gen_toggle_fn`(allowed, write, mutation, item)
  }
}
