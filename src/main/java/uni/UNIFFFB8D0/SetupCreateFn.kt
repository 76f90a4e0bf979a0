/*
 * Captures a defaults box, the channel and key lists and an edit function. Each call forwards all
 * four unchanged to the component's create helper.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import kotlin.jvm.internal.Ref as ObjectRefHolder
import kotlin.reflect.KFunction

internal class SetupCreateFn: Function0<Unit> {
    /**
     * A plain ObjectRef box rather than a reactive Ref. The box is kept here, not its element, so
     * if the element is reassigned after construction the helper sees the newer object.
     */
    private var defaults: ObjectRefHolder.ObjectRef<UTSJSONObject>
    private var channelItems: Ref<UTSArray<UTSJSONObject>>
    private var availableKeys: Ref<UTSArray<String>>
    /**
     * Passed on as a callable reference; this class never invokes it.
     */
    private var edit: KFunction<Unit>
    constructor(defaults: ObjectRefHolder.ObjectRef<UTSJSONObject>, channelItems: Ref<UTSArray<UTSJSONObject>>, availableKeys: Ref<UTSArray<String>>, edit: KFunction<Unit>) {
        this.defaults = defaults
        this.channelItems = channelItems
        this.availableKeys = availableKeys
        this.edit = edit
    }
    override operator fun invoke(): Unit {
        return GenComponentsServerRules.`setup$lambda$29$gen_create_fn`(defaults, channelItems, availableKeys, edit)
    }
}
