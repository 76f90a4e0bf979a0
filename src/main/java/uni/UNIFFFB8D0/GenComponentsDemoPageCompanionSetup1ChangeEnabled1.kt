/*
 * Switch-change callback that hands the configEnabled boolean ref and the incoming
 * UniSwitchChangeEvent to a GenComponentsDemoPage helper for each event.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.framework.UniSwitchChangeEvent
import io.dcloud.uniapp.vue.Ref

internal class GenComponentsDemoPageCompanionSetup1ChangeEnabled1(private val configEnabled: Ref<Boolean>) : (value: UniSwitchChangeEvent) -> Unit {
    override fun invoke(value: UniSwitchChangeEvent) {
        GenComponentsDemoPage.`setup$lambda$112$gen_changeEnabled_fn`(configEnabled, value);
    }
}
