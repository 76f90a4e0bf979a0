/*
 * Zero-argument callable that bundles seventeen captured values and forwards them to
 * GenComponentsServerRules.setupGenReadFn each time it is invoked. The captures mix uniapp vue Ref
 * values with plain Kotlin holders (ObjectRef, BooleanRef) and two KFunction references. The
 * Kotlin holders are ordinary mutable cells shared with whoever created them, so their contents at
 * call time, not at construction, are what the callee receives.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

/**
 * The signature string given to FunctionReferenceImpl lists the seventeen parameter types in the
 * same order as this constructor. It only describes the reference; the call in invoke passes the
 * fields by name.
 */
internal class GenComponentsServerRulesSetupRead(private val house: kotlin.jvm.internal.Ref.ObjectRef<String>, private val epoch: kotlin.jvm.internal.Ref.ObjectRef<Number>, private val rows: Ref<UTSArray<UTSJSONObject>>, private val ready: Ref<Boolean>, private val allowed: Ref<Boolean>, private val write: Ref<Boolean>, private val editing: Ref<Boolean>, private val deleting: Ref<String>, private val page: Ref<Number>, private val fetching: kotlin.jvm.internal.Ref.BooleanRef, private val call: KFunction<Unit>, private val path: KFunction<String>, private val alive: kotlin.jvm.internal.Ref.BooleanRef, private val error: Ref<String>, private val total: Ref<Number>, private val defaults: kotlin.jvm.internal.Ref.ObjectRef<UTSJSONObject>, private val reason: Ref<String>): FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_read_fn", "setup\$lambda\$24\$gen_read_fn(Lkotlin/jvm/internal/Ref\$ObjectRef;Lkotlin/jvm/internal/Ref\$ObjectRef;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lkotlin/jvm/internal/Ref\$BooleanRef;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;Lkotlin/jvm/internal/Ref\$BooleanRef;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lkotlin/jvm/internal/Ref\$ObjectRef;Lio/dcloud/uniapp/vue/Ref;)V", 0), Function0<Unit> {
    override fun invoke() {
        // Arguments go out in the order setupGenReadFn declares. Several neighbours share a type:
        // ready, allowed, write and editing are all Ref<Boolean>, and deleting, error and reason
        // are all Ref<String>. Swapping two of them would still compile.
        GenComponentsServerRules.setupGenReadFn(this.house, this.epoch, this.rows, this.ready, this.allowed, this.write, this.editing, this.deleting, this.page, this.fetching, this.call, this.path, this.alive, this.error, this.total, this.defaults, this.reason);
    }
}
