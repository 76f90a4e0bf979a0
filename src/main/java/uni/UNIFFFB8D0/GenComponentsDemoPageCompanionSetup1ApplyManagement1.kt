/*
 * No-argument callback that captures two plain holders and six reactive refs, and passes all
 * eight, in constructor order, to a GenComponentsDemoPage helper on each call.
 */
package uni.UNIFFFB8D0

import io.dcloud.uts.UTSArray
import kotlin.jvm.internal.Ref

/**
 * lastHouse and lastThresholds are mutable kotlin.jvm.internal.Ref.ObjectRef boxes shared with the
 * code that built this callback, unlike the reactive Vue refs beside them.
 */
internal class GenComponentsDemoPageCompanionSetup1ApplyManagement1(private val lastHouse: Ref.ObjectRef<String>, private val houseName: io.dcloud.uniapp.vue.Ref<String>, private val crop: io.dcloud.uniapp.vue.Ref<String>, private val area: io.dcloud.uniapp.vue.Ref<String>, private val description: io.dcloud.uniapp.vue.Ref<String>, private val lastThresholds: Ref.ObjectRef<String>, private val lowDraft: io.dcloud.uniapp.vue.Ref<UTSArray<String>>, private val highDraft: io.dcloud.uniapp.vue.Ref<UTSArray<String>>) : () -> Unit {
    override fun invoke() {
        GenComponentsDemoPage.`setup$lambda$112$gen_applyManagement_fn`(lastHouse, houseName, crop, area, description, lastThresholds, lowDraft, highDraft);
    }
}
