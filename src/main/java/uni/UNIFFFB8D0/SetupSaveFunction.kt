/*
 * Turns setup's save routine into a parameterless function object. It holds the form's refs
 * (channel, kind, metric, action, comparator and the text fields from threshold to time), the
 * draft holder, error, channelItems, availableKeys, nameRef and a mutation function. Each invoke
 * forwards all nineteen to gen_save_fn. No parsing or checking happens here.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.reflect.KFunction

// Callable reference to the local gen_save_fn of setup, with its captured form state.
internal class SetupSaveFunction(
  private val channel: Ref<Number>,
  private val channelItems: Ref<UTSArray<UTSJSONObject>>,
  private val error: Ref<String>,
  private val kind: Ref<Number>,
  private val metric: Ref<Number>,
  private val availableKeys: Ref<UTSArray<String>>,
  private val nameRef: Ref<String>,
  private val action: Ref<Number>,
  private val draft: ObjectRef<UTSJSONObject>,
  private val comparator: Ref<Number>,
  private val threshold: Ref<String>,
  private val hysteresis: Ref<String>,
  private val sustain: Ref<String>,
  private val interval: Ref<String>,
  private val freshness: Ref<String>,
  private val duration: Ref<String>,
  private val override: Ref<String>,
  private val time: Ref<String>,
  private val mutation: KFunction<Unit>,
) : FunctionReferenceImpl(
  0,
  Intrinsics.Kotlin::class.java,
  "gen_save_fn",
  "setup\$lambda\$29\$gen_save_fn(Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lkotlin/jvm/internal/Ref\$ObjectRef;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;)V",
  0
), () -> Unit {
  override fun invoke() {
    // Eight String refs sit next to each other, from threshold to time. Reordering them against
    // the signature string would go unnoticed by the compiler and would send each value to the
    // wrong field.
    GenComponentsServerRules.`setup$lambda$29$gen_save_fn`(channel, channelItems, error, kind, metric, availableKeys, nameRef, action, draft, comparator, threshold, hysteresis, sustain, interval, freshness, duration, override, time, mutation)
  }
}
