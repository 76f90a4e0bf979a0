/*
 * Takes a number and forwards it with the held comparator Ref to the change-comparator helper. The
 * helper receives the Ref object, not a snapshot of it.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref

internal class SetupChangeComparatorFn: Function1<Number, Unit> {
    private var comparator: Ref<Number>
    constructor(comparator: Ref<Number>) {
        this.comparator = comparator
    }
    override operator fun invoke(value: Number): Unit {
        return GenComponentsServerRules.`setup$lambda$29$gen_changeComparator_fn`(comparator, value)
    }
}
