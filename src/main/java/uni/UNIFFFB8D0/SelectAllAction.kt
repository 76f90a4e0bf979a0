/*
 * Wraps the page's select-all routine as a no-argument callable bound to the shared selection ref.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/**
 * Only the selected ref is captured, so every invocation acts on the same selection list held by
 * the page.
 */
internal class SelectAllAction(private val selected: Ref<UTSArray<Number>>) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_selectAll_fn", "setup\$lambda\$112\$gen_selectAll_fn(Lio/dcloud/uniapp/vue/Ref;)V", 0), () -> Unit {
    override fun invoke() {
        // The ref is forwarded as is, so the target can replace or mutate its value in place.
        GenComponentsDemoPage.`setup$lambda$112$gen_selectAll_fn`(selected)
    }
}
