/*
 * Zero-argument callable that keeps a page-number ref and a read function and forwards both to
 * GenComponentsServerRules.setupGenPreviousFn each time it runs; the ref itself is passed, so the
 * callee sees its current value.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

internal class GenComponentsServerRulesSetupPrevious(private val page: Ref<Number>, private val read: KFunction<Unit>): FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_previous_fn", "setup\$lambda\$24\$gen_previous_fn(Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;)V", 0), Function0<Unit> {
    override fun invoke() {
        GenComponentsServerRules.setupGenPreviousFn(this.page, this.read);
    }
}
