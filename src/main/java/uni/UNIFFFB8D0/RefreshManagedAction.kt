/*
 * Zero-argument callback that captures an applyManagement function and a BooleanRef flag, and
 * hands both to the page's static refresh-managed routine.
 */
package uni.UNIFFFB8D0

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.reflect.KFunction

/**
 * It stores the BooleanRef holder itself rather than its value, so each call reads the flag's
 * current element.
 */
internal class RefreshManagedAction(private val applyManagement: KFunction<Unit>, private val active: BooleanRef): FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_refreshManaged_fn", "setup\$lambda\$112\$gen_refreshManaged_fn(Lkotlin/reflect/KFunction;Lkotlin/jvm/internal/Ref\$BooleanRef;)V", 0), () -> Unit {
    override fun invoke() {
        GenComponentsDemoPage.`setup$lambda$112$gen_refreshManaged_fn`(applyManagement, active)
    }
}
