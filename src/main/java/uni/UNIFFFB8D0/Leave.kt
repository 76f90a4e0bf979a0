/*
 * Parameterless callback that binds three mutable boxes and two stop functions to a static
 * GenComponentsDemoPage helper.
 */
package uni.UNIFFFB8D0

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref
import kotlin.reflect.KFunction

internal class Leave : FunctionReferenceImpl, Function0<Unit> {
    /**
     * These are kotlin.jvm.internal.Ref holders, not vue Refs. They are plain mutable boxes
     * without reactivity, shared by reference with whoever created them.
     */
    private val lifecycle: Ref.ObjectRef<Number>
    private val active: Ref.BooleanRef
    private val stopOutputs: KFunction<Unit>
    private val stopSampler: KFunction<Unit>
    private val loadTimer: Ref.ObjectRef<Number>
    override fun invoke() {
        // Any value the helper assigns to lifecycle, active or loadTimer lands in the shared box.
        // Other code holding the same boxes sees it on its next read.
        GenComponentsDemoPage.`setup$lambda$112$gen_leave_fn`(lifecycle, active, stopOutputs, stopSampler, loadTimer)
    }
    constructor(lifecycle: Ref.ObjectRef<Number>, active: Ref.BooleanRef, stopOutputs: KFunction<Unit>, stopSampler: KFunction<Unit>, loadTimer: Ref.ObjectRef<Number>) : super(0, Intrinsics.Kotlin::class.java, "gen_leave_fn", "setup\$lambda\$112\$gen_leave_fn(Lkotlin/jvm/internal/Ref\$ObjectRef;Lkotlin/jvm/internal/Ref\$BooleanRef;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;Lkotlin/jvm/internal/Ref\$ObjectRef;)V", 0) {
        this.lifecycle = lifecycle
        this.active = active
        this.stopOutputs = stopOutputs
        this.stopSampler = stopSampler
        this.loadTimer = loadTimer
    }
}
