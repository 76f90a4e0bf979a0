/*
 * Gives typed access to the app's root view model under two names, vm and $vm.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.framework.UniAppImpl
import io.dcloud.uniapp.framework.getAppVm

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "INAPPLICABLE_JVM_NAME", "UNUSED_ANONYMOUS_PARAMETER")
open class GenUniApp : UniAppImpl() {
    open val vm: GenApp
        get() {
            // It is fetched on each access, and the cast throws if the result is not a GenApp.
            return getAppVm() as GenApp;
        }
    open val `$vm`: GenApp
        get() {
            return getAppVm() as GenApp;
        }
}
