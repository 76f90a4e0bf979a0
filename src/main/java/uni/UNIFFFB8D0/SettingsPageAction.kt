/*
 * Wraps the page's settings-page routine as a no-argument callable that carries the navigate
 * function it needs.
 */
package uni.UNIFFFB8D0

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

/**
 * The navigate function is captured once, so each invocation uses the same navigation helper.
 */
internal class SettingsPageAction(private val navigate: KFunction<Unit>) : FunctionReferenceImpl(0, Intrinsics.Kotlin::class.java, "gen_settingsPage_fn", "setup\$lambda\$112\$gen_settingsPage_fn(Lkotlin/reflect/KFunction;)V", 0), () -> Unit {
    override fun invoke() {
        GenComponentsDemoPage.`setup$lambda$112$gen_settingsPage_fn`(navigate)
    }
}
