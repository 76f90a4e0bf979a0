/*
 * Zero-argument callable that captures eighteen values and passes them unchanged to
 * GenComponentsServerRules.setupGenSaveFn when invoked. The values are a set of Ref fields, a
 * draft object holder, a list of metric keys, an error ref and a mutation function.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

/**
 * metricKeys is the only value held directly rather than through a Ref or holder. Replacing that
 * array elsewhere is not seen here, though changes to its contents would be. The draft ObjectRef's
 * element, by contrast, can be swapped by any code that shares the holder.
 */
internal class GenComponentsServerRulesSetupSave(private val name: Ref<String>, private val channel: Ref<Number>, private val kind: Ref<Number>, private val action: Ref<Number>, private val draft: kotlin.jvm.internal.Ref.ObjectRef<UTSJSONObject>, private val metricKeys: UTSArray<String>, private val metric: Ref<Number>, private val comparator: Ref<Number>, private val threshold: Ref<String>, private val hysteresis: Ref<String>, private val sustain: Ref<String>, private val interval: Ref<String>, private val freshness: Ref<String>, private val duration: Ref<String>, private val overrideValue: Ref<String>, private val time: Ref<String>, private val error: Ref<String>, private val mutation: KFunction<Unit>): FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_save_fn", "setup\$lambda\$24\$gen_save_fn(Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lkotlin/jvm/internal/Ref\$ObjectRef;Lio/dcloud/uts/UTSArray;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;)V", 0), Function0<Unit> {
    override fun invoke() {
        // Arguments follow setupGenSaveFn's declared order. threshold through time are eight
        // consecutive Ref<String> values, and channel, kind, action, metric and comparator are all
        // Ref<Number>, so a swapped pair would compile without complaint.
        GenComponentsServerRules.setupGenSaveFn(this.name, this.channel, this.kind, this.action, this.draft, this.metricKeys, this.metric, this.comparator, this.threshold, this.hysteresis, this.sustain, this.interval, this.freshness, this.duration, this.overrideValue, this.time, this.error, this.mutation);
    }
}
