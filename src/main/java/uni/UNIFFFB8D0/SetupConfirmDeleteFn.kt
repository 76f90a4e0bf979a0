/*
 * Binds the deletion Ref to a mutation function and, on each no-argument call, passes both to the
 * component's confirm-delete helper.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

internal class SetupConfirmDeleteFn: Function0<Unit> {
    private var deleting: Ref<String>
    /**
     * Stored as a function reference and only passed on; nothing in this class calls it.
     */
    private var mutation: KFunction<Unit>
    constructor(deleting: Ref<String>, mutation: KFunction<Unit>) {
        this.deleting = deleting
        this.mutation = mutation
    }
    override operator fun invoke(): Unit {
        return GenComponentsServerRules.`setup$lambda$29$gen_confirmDelete_fn`(deleting, mutation)
    }
}
