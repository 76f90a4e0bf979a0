/*
 * Turns setup's read routine into a parameterless function object that holds twenty-five captured
 * values. These are holders for house, epoch, fetching, alive and defaults, reactive refs for
 * rows, paging, flags, error, reason, totals and metric and channel selections, the fixed
 * metricKeys and metricNames arrays, and the call and path functions. Each invoke passes all of
 * them, in constructor order, to GenComponentsServerRules.setup$lambda$29$gen_read_fn. The object
 * keeps references rather than copies, so any value that routine assigns to a ref can be seen by
 * every other holder of that same ref.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.reflect.KFunction

// Callable reference to the local gen_read_fn of setup, with its captured state.
internal class SetupReadFunction(
  private val house: ObjectRef<String>,
  private val epoch: ObjectRef<Number>,
  private val rows: Ref<UTSArray<UTSJSONObject>>,
  private val ready: Ref<Boolean>,
  private val allowed: Ref<Boolean>,
  private val write: Ref<Boolean>,
  private val editing: Ref<Boolean>,
  private val deleting: Ref<String>,
  private val page: Ref<Number>,
  private val fetching: BooleanRef,
  private val call: KFunction<Unit>,
  private val path: KFunction<String>,
  private val alive: BooleanRef,
  private val error: Ref<String>,
  private val metricKeys: UTSArray<String>,
  private val metric: Ref<Number>,
  private val availableKeys: Ref<UTSArray<String>>,
  private val channel: Ref<Number>,
  private val channelItems: Ref<UTSArray<UTSJSONObject>>,
  private val availableNames: Ref<UTSArray<String>>,
  private val channelNames: Ref<UTSArray<String>>,
  private val total: Ref<Number>,
  private val defaults: ObjectRef<UTSJSONObject>,
  private val reason: Ref<String>,
  private val metricNames: UTSArray<String>,
) : FunctionReferenceImpl(
  0,
  Intrinsics.Kotlin::class.java,
  "gen_read_fn",
  "setup\$lambda\$29\$gen_read_fn(Lkotlin/jvm/internal/Ref\$ObjectRef;Lkotlin/jvm/internal/Ref\$ObjectRef;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lkotlin/jvm/internal/Ref\$BooleanRef;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;Lkotlin/jvm/internal/Ref\$BooleanRef;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uts/UTSArray;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lkotlin/jvm/internal/Ref\$ObjectRef;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uts/UTSArray;)V",
  0
), () -> Unit {
  // The arity of 0 matches this invoke; the captured fields supply every argument.
  override fun invoke() {
    // The order must follow the signature string given to the superclass. Many parameters are
    // plain Ref or ObjectRef, so a swap would compile but would mix up page state.
    GenComponentsServerRules.`setup$lambda$29$gen_read_fn`(house, epoch, rows, ready, allowed, write, editing, deleting, page, fetching, call, path, alive, error, metricKeys, metric, availableKeys, channel, channelItems, availableNames, channelNames, total, defaults, reason, metricNames)
  }
}
