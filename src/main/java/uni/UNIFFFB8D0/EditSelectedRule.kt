/*
 * Parameterless callback that binds the data and selectedRule Refs and the editRule and toast
 * functions to a static GenComponentsDemoPage helper.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

internal class EditSelectedRule : FunctionReferenceImpl, Function0<Unit> {
    private val data: Ref<DemoData>
    private val editRule: KFunction<Unit>
    private val toast: KFunction<Unit>
    private val selectedRule: Ref<String>
    override fun invoke() {
        // The Refs are handed over whole, so the helper sees their state when invoke runs, not
        // when this callback was built. The helper, not this class, decides whether editRule or
        // toast runs.
        GenComponentsDemoPage.`setup$lambda$112$gen_editSelectedRule_fn`(data, editRule, toast, selectedRule)
    }
    constructor(data: Ref<DemoData>, editRule: KFunction<Unit>, toast: KFunction<Unit>, selectedRule: Ref<String>) : super(0, Intrinsics.Kotlin::class.java, "gen_editSelectedRule_fn", "setup\$lambda\$112\$gen_editSelectedRule_fn(Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;Lio/dcloud/uniapp/vue/Ref;)V", 0) {
        this.data = data
        this.editRule = editRule
        this.toast = toast
        this.selectedRule = selectedRule
    }
}
