/*
 * Zero-argument save callback. It captures the house name, crop, area and description refs, the
 * demo data and error refs, the toast, refresh-managed and stop-outputs functions, and the page.
 * It forwards all ten to the page's static save-house routine.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

internal class SaveHouseAction(private val houseName: Ref<String>, private val crop: Ref<String>, private val area: Ref<String>, private val description: Ref<String>, private val toast: KFunction<Unit>, private val data: Ref<DemoData>, private val refreshManaged: KFunction<Unit>, private val stopOutputs: KFunction<Unit>, private val error: Ref<String>, private val page: GenComponentsDemoPage): FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_saveHouse_fn", "setup\$lambda\$112\$gen_saveHouse_fn(Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;Lkotlin/reflect/KFunction;Lio/dcloud/uniapp/vue/Ref;Luni/UNIFFFB8D0/GenComponentsDemoPage;)V", 0), () -> Unit {
    override fun invoke() {
        // Invoke takes no arguments, which matches the arity of zero given to the base, so every
        // input comes from the captured fields.
        GenComponentsDemoPage.`setup$lambda$112$gen_saveHouse_fn`(houseName, crop, area, description, toast, data, refreshManaged, stopOutputs, error, page)
    }
}
