/*
 * Exposes the page's toast routine as a one-argument callable taking the message string.
 */
package uni.UNIFFFB8D0

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/**
 * An object suffices because nothing is captured, so one shared instance serves every caller.
 */
internal object ToastAction : FunctionReferenceImpl(1, Intrinsics.Kotlin::class.java, "gen_toast_fn", "setup\$lambda\$112\$gen_toast_fn(Ljava/lang/String;)V", 0), (message: String) -> Unit {
    override fun invoke(p0: String) {
        // The message is forwarded unchanged.
        GenComponentsDemoPage.`setup$lambda$112$gen_toast_fn`(p0)
    }
}
