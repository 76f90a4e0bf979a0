/*
 * Parameterless callback that binds seven Refs to a static GenComponentsDemoPage helper. With no
 * call argument, every input and output goes through these Refs.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

internal class InitDrafts : FunctionReferenceImpl, Function0<Unit> {
    /**
     * Five fields are Ref<String> and two are Ref<UTSArray<String>>. The order here and in invoke
     * must match the helper's parameters, because a swap compiles but mixes values.
     */
    private val houseName: Ref<String>
    private val data: Ref<DemoData>
    private val crop: Ref<String>
    private val area: Ref<String>
    private val description: Ref<String>
    private val lowDraft: Ref<UTSArray<String>>
    private val highDraft: Ref<UTSArray<String>>
    override fun invoke() {
        // The helper gets the caller's own Ref instances, so any draft values it sets are visible
        // to every other holder of those Refs.
        GenComponentsDemoPage.`setup$lambda$112$gen_initDrafts_fn`(houseName, data, crop, area, description, lowDraft, highDraft)
    }
    constructor(houseName: Ref<String>, data: Ref<DemoData>, crop: Ref<String>, area: Ref<String>, description: Ref<String>, lowDraft: Ref<UTSArray<String>>, highDraft: Ref<UTSArray<String>>) : super(0, Intrinsics.Kotlin::class.java, "gen_initDrafts_fn", "setup\$lambda\$112\$gen_initDrafts_fn(Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;)V", 0) {
        this.houseName = houseName
        this.data = data
        this.crop = crop
        this.area = area
        this.description = description
        this.lowDraft = lowDraft
        this.highDraft = highDraft
    }
}
