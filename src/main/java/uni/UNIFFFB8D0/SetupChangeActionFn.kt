/*
 * Takes a number and forwards it, together with the held action Ref, to the component's
 * change-action helper, returning nothing.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref

internal class SetupChangeActionFn: Function1<Number, Unit> {
    private var action: Ref<Number>
    constructor(action: Ref<Number>) {
        this.action = action
    }
    override operator fun invoke(value: Number): Unit {
        return GenComponentsServerRules.`setup$lambda$29$gen_changeAction_fn`(action, value)
    }
}
