/*
 * Zero-argument callable that holds a page-number ref and a read function and, on each invocation,
 * hands both to GenComponentsServerRules.setupGenNextFn; the ref is held rather than copied, so
 * the callee gets the live holder.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

internal class GenComponentsServerRulesSetupNext(private val page: Ref<Number>, private val read: KFunction<Unit>): FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_next_fn", "setup\$lambda\$24\$gen_next_fn(Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;)V", 0), Function0<Unit> {
    override fun invoke() {
        GenComponentsServerRules.setupGenNextFn(this.page, this.read);
    }
}
