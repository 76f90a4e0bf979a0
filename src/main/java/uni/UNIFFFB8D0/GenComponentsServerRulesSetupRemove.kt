/*
 * Single-argument callable that takes a row object and calls
 * GenComponentsServerRules.setupGenRemoveFn with the captured write and deleting refs followed by
 * that row. The arity of 1 given to FunctionReferenceImpl matches that single row parameter.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

internal class GenComponentsServerRulesSetupRemove(private val write: Ref<Boolean>, private val deleting: Ref<String>): FunctionReferenceImpl(1, Intrinsics.Kotlin::class.java, "gen_remove_fn", "setup\$lambda\$24\$gen_remove_fn(Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uts/UTSJSONObject;)V", 0), Function1<UTSJSONObject, Unit> {
    override fun invoke(row: UTSJSONObject) {
        GenComponentsServerRules.setupGenRemoveFn(this.write, this.deleting, row);
    }
}
