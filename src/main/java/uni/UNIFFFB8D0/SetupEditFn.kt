/*
 * Bundles the editor's form state and forwards it in one call that takes a rule object. That state
 * is a reactive Ref per form field, a boxed draft object, the channel and key lists, and a field
 * reader. The class reads and writes nothing itself; all work happens in the component's edit
 * helper. The helper gets the Ref objects themselves rather than their current values.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import kotlin.jvm.internal.Ref as ObjectRefHolder
import kotlin.reflect.KFunction

internal class SetupEditFn: Function1<UTSJSONObject, Unit> {
    private var write: Ref<Boolean>
    /**
     * An ObjectRef box, like defaults in the create function. Reassigning its element after
     * construction is visible to the helper at call time.
     */
    private var draft: ObjectRefHolder.ObjectRef<UTSJSONObject>
    private var name: Ref<String>
    private var kind: Ref<Number>
    private var metric: Ref<Number>
    private var availableKeys: Ref<UTSArray<String>>
    private var comparator: Ref<Number>
    private var channel: Ref<Number>
    private var channelItems: Ref<UTSArray<UTSJSONObject>>
    private var action: Ref<Number>
    /**
     * Threshold and every timing field down to time are String Refs. Kind, metric, comparator,
     * channel and action are Number Refs.
     */
    private var threshold: Ref<String>
    /**
     * Only forwarded to the helper; not called in this class.
     */
    private var field: KFunction<String>
    private var hysteresis: Ref<String>
    private var sustain: Ref<String>
    private var interval: Ref<String>
    private var freshness: Ref<String>
    private var duration: Ref<String>
    private var overrideValue: Ref<String>
    private var time: Ref<String>
    private var editing: Ref<Boolean>
    /**
     * Many neighbouring parameters share a type, such as the eight String Refs. Swapping two of
     * them still compiles, so keep the constructor order exactly matched to the call below.
     */
    constructor(write: Ref<Boolean>, draft: ObjectRefHolder.ObjectRef<UTSJSONObject>, name: Ref<String>, kind: Ref<Number>, metric: Ref<Number>, availableKeys: Ref<UTSArray<String>>, comparator: Ref<Number>, channel: Ref<Number>, channelItems: Ref<UTSArray<UTSJSONObject>>, action: Ref<Number>, threshold: Ref<String>, field: KFunction<String>, hysteresis: Ref<String>, sustain: Ref<String>, interval: Ref<String>, freshness: Ref<String>, duration: Ref<String>, overrideValue: Ref<String>, time: Ref<String>, editing: Ref<Boolean>) {
        this.write = write
        this.draft = draft
        this.name = name
        this.kind = kind
        this.metric = metric
        this.availableKeys = availableKeys
        this.comparator = comparator
        this.channel = channel
        this.channelItems = channelItems
        this.action = action
        this.threshold = threshold
        this.field = field
        this.hysteresis = hysteresis
        this.sustain = sustain
        this.interval = interval
        this.freshness = freshness
        this.duration = duration
        this.overrideValue = overrideValue
        this.time = time
        this.editing = editing
    }
    override operator fun invoke(item: UTSJSONObject): Unit {
        // Arguments follow the field order with the item last, after all twenty captured values.
        // Any reordering must be mirrored in the helper's parameter list.
        return GenComponentsServerRules.`setup$lambda$29$gen_edit_fn`(write, draft, name, kind, metric, availableKeys, comparator, channel, channelItems, action, threshold, field, hysteresis, sustain, interval, freshness, duration, overrideValue, time, editing, item)
    }
}
