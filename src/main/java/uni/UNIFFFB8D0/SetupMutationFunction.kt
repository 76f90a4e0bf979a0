/*
 * Turns setup's mutation routine into a three-argument function object. Each invoke sends the nine
 * captured values, followed by action, actor and extra, to
 * GenComponentsServerRules.setup$lambda$29$gen_mutation_fn. The object keeps references to the
 * refs and holders, not copies.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.reflect.KFunction

// Callable reference to the local gen_mutation_fn of setup, with its captured state.
internal class SetupMutationFunction(
  private val write: Ref<Boolean>,
  private val busy: Ref<Boolean>,
  private val epoch: ObjectRef<Number>,
  private val call: KFunction<Unit>,
  private val path: KFunction<String>,
  private val alive: BooleanRef,
  private val error: Ref<String>,
  private val editing: Ref<Boolean>,
  private val read: KFunction<Unit>,
) : FunctionReferenceImpl(
  3,
  Intrinsics.Kotlin::class.java,
  "gen_mutation_fn",
  "setup\$lambda\$29\$gen_mutation_fn(Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lkotlin/jvm/internal/Ref\$ObjectRef;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;Lkotlin/jvm/internal/Ref\$BooleanRef;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;Ljava/lang/String;Ljava/lang/String;Lio/dcloud/uts/UTSJSONObject;)V",
  0
), (action: String, actor: String, extra: UTSJSONObject) -> Unit {
  /**
   * The arity of 3 given to the superclass matches these three parameters.
   */
  override fun invoke(action: String, actor: String, extra: UTSJSONObject) {
    // Captured state comes first, in constructor order, and the call-time arguments come last.
    // Swapping same-typed refs such as write and busy would still compile.
    GenComponentsServerRules.`setup$lambda$29$gen_mutation_fn`(write, busy, epoch, call, path, alive, error, editing, read, action, actor, extra)
  }
}
