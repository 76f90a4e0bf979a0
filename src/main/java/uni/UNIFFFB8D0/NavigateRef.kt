/*
 * Holds the page, a leave function and a list of paths, and on each call hands them, with a Number
 * index, to the page's static navigate routine.
 */
package uni.UNIFFFB8D0

import io.dcloud.uts.UTSArray

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

internal class NavigateRef(private val page: GenComponentsDemoPage, private val leave: KFunction<Unit>, private val paths: UTSArray<String>): FunctionReferenceImpl(1, Intrinsics.Kotlin::class.java, "gen_navigate_fn", "setup\$lambda\$112\$gen_navigate_fn(Luni/UNIFFFB8D0/GenComponentsDemoPage;Lkotlin/reflect/KFunction;Lio/dcloud/uts/UTSArray;Ljava/lang/Number;)V", 0), (Number) -> Unit {
    override fun invoke(index: Number) {
        // The index is passed through as received, and the target routine decides what a given
        // value means.
        GenComponentsDemoPage.`setup$lambda$112$gen_navigate_fn`(page, leave, paths, index)
    }
}
