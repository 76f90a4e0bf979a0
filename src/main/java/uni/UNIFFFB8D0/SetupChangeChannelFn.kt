/*
 * Takes a number and passes it with the held channel Ref to the change-channel helper. The Ref
 * object itself is handed over, not its current value.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref

internal class SetupChangeChannelFn: Function1<Number, Unit> {
    private var channel: Ref<Number>
    constructor(channel: Ref<Number>) {
        this.channel = channel
    }
    override operator fun invoke(value: Number): Unit {
        return GenComponentsServerRules.`setup$lambda$29$gen_changeChannel_fn`(channel, value)
    }
}
