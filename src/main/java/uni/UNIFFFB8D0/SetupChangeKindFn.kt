/*
 * Takes a number and forwards it, along with the held kind Ref, to the component's change-kind
 * helper, returning nothing.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref

internal class SetupChangeKindFn: Function1<Number, Unit> {
    private var kind: Ref<Number>
    constructor(kind: Ref<Number>) {
        this.kind = kind
    }
    override operator fun invoke(value: Number): Unit {
        return GenComponentsServerRules.`setup$lambda$29$gen_changeKind_fn`(kind, value)
    }
}
