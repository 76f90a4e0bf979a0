/*
 * Three-argument callback that forwards method, target and body to GenComponentsServerRules after
 * nine captured values. The captures are reactive refs (write, busy, error, editing), shared
 * mutable boxes (epoch and alive) and function references (call, path, read). The boxes let
 * changes made by the helper reach other holders of the same box.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import kotlin.reflect.KFunction

internal class MutationFn(private val write: Ref<Boolean>, private val busy: Ref<Boolean>, private val epoch: kotlin.jvm.internal.Ref.ObjectRef<Number>, private val call: KFunction<Unit>, private val path: KFunction<String>, private val alive: kotlin.jvm.internal.Ref.BooleanRef, private val error: Ref<String>, private val editing: Ref<Boolean>, private val read: KFunction<Unit>): (method: String, target: String, body: UTSJSONObject) -> Unit {
  override fun invoke(method: String, target: String, body: UTSJSONObject) {
    return GenComponentsServerRules.`setup$lambda$24$gen_mutation_fn`(this.write, this.busy, this.epoch, this.call, this.path, this.alive, this.error, this.editing, this.read, method, target, body)
  }
}
