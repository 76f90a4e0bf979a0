/*
 * Parameterless function that returns the String built by gen_path_fn from the house holder.
 */
package uni.UNIFFFB8D0

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref.ObjectRef

// Callable reference to the local gen_path_fn of setup.
internal class SetupPathFunction(private val house: ObjectRef<String>) : FunctionReferenceImpl(
  0,
  Intrinsics.Kotlin::class.java,
  "gen_path_fn",
  "setup\$lambda\$29\$gen_path_fn(Lkotlin/jvm/internal/Ref\$ObjectRef;)Ljava/lang/String;",
  0
), () -> String {
  override fun invoke(): String {
    // The ObjectRef holder is passed, not its value, so gen_path_fn sees whatever house holds at
    // call time.
    return GenComponentsServerRules.`setup$lambda$29$gen_path_fn`(house)
  }
}
