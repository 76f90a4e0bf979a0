/*
 * Callback that takes an existing rule object and forwards it, together with nineteen captured
 * values, to GenComponentsServerRules. Sixteen captures are reactive refs, including write and
 * editing. The others are the shared draft box, the metricKeys array and the field function
 * reference.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import kotlin.reflect.KFunction

internal class EditFn(private val write: Ref<Boolean>, private val draft: kotlin.jvm.internal.Ref.ObjectRef<UTSJSONObject>, private val name: Ref<String>, private val kind: Ref<Number>, private val metric: Ref<Number>, private val metricKeys: UTSArray<String>, private val comparator: Ref<Number>, private val channel: Ref<Number>, private val action: Ref<Number>, private val threshold: Ref<String>, private val field: KFunction<String>, private val hysteresis: Ref<String>, private val sustain: Ref<String>, private val interval: Ref<String>, private val freshness: Ref<String>, private val duration: Ref<String>, private val override: Ref<String>, private val time: Ref<String>, private val editing: Ref<Boolean>): (existing: UTSJSONObject) -> Unit {
  override fun invoke(existing: UTSJSONObject) {
    // Captures go in constructor order with existing last. The helper's parameters are positional,
    // so any new capture must be inserted at the matching position in both places.
    return GenComponentsServerRules.`setup$lambda$24$gen_edit_fn`(this.write, this.draft, this.name, this.kind, this.metric, this.metricKeys, this.comparator, this.channel, this.action, this.threshold, this.field, this.hysteresis, this.sustain, this.interval, this.freshness, this.duration, this.override, this.time, this.editing, existing)
  }
}
