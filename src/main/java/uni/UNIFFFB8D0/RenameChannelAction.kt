/*
 * One-argument callback for renaming a channel. It binds a toast function, the config refs for
 * enabled, seconds and peer, the modal channel, name and kind refs, and a channel-name lookup. It
 * passes them, with the channel Number, to the page's static rename routine.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KFunction

internal class RenameChannelAction(private val toast: KFunction<Unit>, private val configEnabled: Ref<Boolean>, private val configSeconds: Ref<String>, private val configPeer: Ref<String>, private val modalChannel: Ref<Number>, private val modalName: Ref<String>, private val channelName: KFunction<String>, private val modalKind: Ref<String>): FunctionReferenceImpl(1, Intrinsics.Kotlin::class.java, "gen_renameChannel_fn", "setup\$lambda\$112\$gen_renameChannel_fn(Lkotlin/reflect/KFunction;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lio/dcloud/uniapp/vue/Ref;Lkotlin/reflect/KFunction;Lio/dcloud/uniapp/vue/Ref;Ljava/lang/Number;)V", 0), (Number) -> Unit {
    override fun invoke(channel: Number) {
        // The incoming channel goes last, after the eight captured values, as the arity of 1 given
        // to the base expects.
        GenComponentsDemoPage.`setup$lambda$112$gen_renameChannel_fn`(toast, configEnabled, configSeconds, configPeer, modalChannel, modalName, channelName, modalKind, channel)
    }
}
