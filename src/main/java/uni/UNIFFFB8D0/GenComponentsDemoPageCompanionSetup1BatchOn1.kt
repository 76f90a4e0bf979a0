/*
 * No-argument callback that hands its captured batch function to a GenComponentsDemoPage helper.
 */
package uni.UNIFFFB8D0

import kotlin.reflect.KFunction

internal class GenComponentsDemoPageCompanionSetup1BatchOn1(private val batch: KFunction<Unit>) : () -> Unit {
    override fun invoke() {
        GenComponentsDemoPage.`setup$lambda$112$gen_batchOn_fn`(batch);
    }
}
