/*
 * Number-taking callback that passes the group ref and the received number to a
 * GenComponentsDemoPage helper.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref

internal class GenComponentsDemoPageCompanionSetup1ChangeGroup1(private val group: Ref<Number>) : (value: Number) -> Unit {
    override fun invoke(value: Number) {
        GenComponentsDemoPage.`setup$lambda$112$gen_changeGroup_fn`(group, value);
    }
}
