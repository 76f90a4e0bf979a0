/*
 * Zero-argument callable that passes a shared mutable string holder to
 * GenComponentsServerRules.setupGenPathFn and returns that string; because the ObjectRef is
 * shared, changes to its element show up on later calls.
 */
package uni.UNIFFFB8D0

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref

internal class GenComponentsServerRulesSetupPath(private val house: Ref.ObjectRef<String>): FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_path_fn", "setup\$lambda\$24\$gen_path_fn(Lkotlin/jvm/internal/Ref\$ObjectRef;)Ljava/lang/String;", 0), Function0<String> {
    override fun invoke(): String {
        return GenComponentsServerRules.setupGenPathFn(this.house);
    }
}
