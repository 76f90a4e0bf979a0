/*
 * Parameterless callback that binds an hour array and three Refs to a static GenComponentsDemoPage
 * helper.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

internal class HandleExport : FunctionReferenceImpl, Function0<Unit> {
    /**
     * This is a plain array, not a Ref. The same instance is kept, so edits to its elements are
     * seen, but reassigning the caller's variable is not.
     */
    private val rangeHours: UTSArray<Number>
    private val rangeIndex: Ref<Number>
    private val anchor: Ref<Number>
    private val data: Ref<DemoData>
    override fun invoke() {
        // rangeIndex and anchor are both Ref<Number>, so swapping them would compile silently.
        GenComponentsDemoPage.`setup$lambda$112$gen_handleExport_fn`(rangeHours, rangeIndex, anchor, data)
    }
    constructor(rangeHours: UTSArray<Number>, rangeIndex: Ref<Number>, anchor: Ref<Number>, data: Ref<DemoData>) : super(0, Intrinsics.Kotlin::class.java, "gen_handleExport_fn", "setup\$lambda\$112\$gen_handleExport_fn(Lio/dcloud/uts/UTSArray;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;)V", 0) {
        this.rangeHours = rangeHours
        this.rangeIndex = rangeIndex
        this.anchor = anchor
        this.data = data
    }
}
