/*
 * Single-argument callable that receives a row and forwards it to
 * GenComponentsServerRules.setupGenToggleFn, after the captured allowed and write flags and the
 * mutation function. Both flags are passed as Ref<Boolean> holders, so the callee gets the live
 * refs rather than snapshots taken when this object was built.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

internal class GenComponentsServerRulesSetupToggle(private val allowed: Ref<Boolean>, private val write: Ref<Boolean>, private val mutation: KFunction<Unit>): FunctionReferenceImpl(1, Intrinsics.Kotlin::class.java, "gen_toggle_fn", "setup\$lambda\$24\$gen_toggle_fn(Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;Lio/dcloud/uts/UTSJSONObject;)V", 0), Function1<UTSJSONObject, Unit> {
    override fun invoke(row: UTSJSONObject) {
        GenComponentsServerRules.setupGenToggleFn(this.allowed, this.write, this.mutation, row);
    }
}
