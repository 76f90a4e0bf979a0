/*
 * Holds the Boolean editing Ref and gives it to the component's cancel helper whenever it is
 * called without arguments.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref

internal class SetupCancelFn: Function0<Unit> {
    private var editing: Ref<Boolean>
    constructor(editing: Ref<Boolean>) {
        this.editing = editing
    }
    override operator fun invoke(): Unit {
        return GenComponentsServerRules.`setup$lambda$29$gen_cancel_fn`(editing)
    }
}
