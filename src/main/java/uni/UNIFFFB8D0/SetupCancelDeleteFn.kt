/*
 * Holds the deletion Ref and passes that same Ref object to the component's cancel-delete helper
 * on every no-argument call.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref

internal class SetupCancelDeleteFn: Function0<Unit> {
    private var deleting: Ref<String>
    constructor(deleting: Ref<String>) {
        this.deleting = deleting
    }
    override operator fun invoke(): Unit {
        return GenComponentsServerRules.`setup$lambda$29$gen_cancelDelete_fn`(deleting)
    }
}
