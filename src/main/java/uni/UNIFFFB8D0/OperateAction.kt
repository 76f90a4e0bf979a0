/*
 * Two-argument callback for operating on a group. It captures the page, the refs for states, data,
 * jog channels and error text, three helper functions, and three Number arrays. It then forwards
 * all of these, with the group and name, to the page's static operate routine.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.reflect.KFunction

/**
 * The base gets arity 2, which matches invoke's group and name. The active field holds the
 * BooleanRef object, so the routine sees whatever element value it holds at call time.
 */
internal class OperateAction(private val active: BooleanRef, private val toast: KFunction<Unit>, private val states: Ref<UTSArray<String>>, private val data: Ref<DemoData>, private val jogChannels: Ref<UTSArray<Number>>, private val stopOutputs: KFunction<Unit>, private val error: Ref<String>, private val page: GenComponentsDemoPage, private val clearGroup: KFunction<Unit>, private val versions: UTSArray<Number>, private val waitTimers: UTSArray<Number>, private val jogTimers: UTSArray<Number>): FunctionReferenceImpl(2, Intrinsics.Kotlin::class.java, "gen_operate_fn", "setup\$lambda\$112\$gen_operate_fn(Lkotlin/jvm/internal/Ref\$BooleanRef;Lkotlin/reflect/KFunction;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;Lio/dcloud/uniapp/vue/Ref;Luni/UNIFFFB8D0/GenComponentsDemoPage;Lkotlin/reflect/KFunction;Lio/dcloud/uts/UTSArray;Lio/dcloud/uts/UTSArray;Lio/dcloud/uts/UTSArray;Lio/dcloud/uts/UTSArray;Ljava/lang/String;)V", 0), (UTSArray<Number>, String) -> Unit {
    override fun invoke(group: UTSArray<Number>, name: String) {
        // The captured values go first and the call's group and name go last, in the order the
        // target signature lists them.
        GenComponentsDemoPage.`setup$lambda$112$gen_operate_fn`(active, toast, states, data, jogChannels, stopOutputs, error, page, clearGroup, versions, waitTimers, jogTimers, group, name)
    }
}
