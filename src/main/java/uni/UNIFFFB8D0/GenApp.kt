/*
 * Defines the app root: the constructor registers this instance as current and runs setup, which
 * attaches the lifecycle hooks. Show and hide are rebroadcast as global events. A back press on
 * the last page follows a double-press rule with a 2000 ms window before the app exits. That rule
 * keeps its state in one local timestamp, captured by both the back-press hook and the timer the
 * hook starts.
 */
package uni.UNIFFFB8D0

import io.dcloud.uniapp.extapi.`$emit` as uni_emit
import io.dcloud.uniapp.extapi.exit as uni_exit
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.BaseApp
import io.dcloud.uniapp.framework.extapi.OnLaunchOptions
import io.dcloud.uniapp.framework.extapi.OnShowOptions
import io.dcloud.uniapp.framework.onAppHide
import io.dcloud.uniapp.framework.onAppShow
import io.dcloud.uniapp.framework.onExit
import io.dcloud.uniapp.framework.onLastPageBackPress
import io.dcloud.uniapp.framework.onLaunch
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.GenericComponentInstance
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.currentInstance
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._pS
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "DUPLICATE_LABEL_IN_WHEN")
open class GenApp : BaseApp {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
        // currentInstance must be set before setup runs, because setup reads it with !! and would
        // throw if it were null.
        @Suppress("INACCESSIBLE_TYPE")
        currentInstance = __ins as GenericComponentInstance
        __ins.proxy = this as VueComponent
        setup(this)
    }

    companion object {
        /**
         * Built once, on first access, from styles0, whose getter creates a new map every time it
         * is read.
         */
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any?>>>
            get() {
                return _uM("uni-row" to _pS(_uM("flexDirection" to "row")), "uni-column" to _pS(_uM("flexDirection" to "column")))
            }
        var setup = fun(app: GenApp): Any? {
            val instance = currentInstance!!;
            val proxy = instance.proxy as GenApp;
            instance.renderCache;
            // time of the first back press, 0 when none is pending
            var firstBackPressAt: Number = 0;
            onLaunch(fun(options: OnLaunchOptions) {
            }
            );
            // Forwards showing to the global event name gh-demo-show with a null payload, and the
            // hide hook below does the same with gh-demo-hide.
            onAppShow(fun(options: OnShowOptions) {
                uni_emit("gh-demo-show", null);
            }
            );
            onAppHide(fun() {
                uni_emit("gh-demo-hide", null);
            }
            );
            onLastPageBackPress(fun() {
                // A zero timestamp means no press is pending. In that case the press shows a
                // bottom toast asking for another press to exit, records the time, and schedules a
                // reset to 0 after 2000 ms.
                if (numberEquals(firstBackPressAt, 0)) {
                    uni_showToast(ShowToastOptions(title = "再按一次退出应用", position = "bottom"));
                    firstBackPressAt = Date.now();
                    setTimeout(fun() {
                        firstBackPressAt = 0;
                    }
                    , 2000);
                } else {
                    // A second press within 2000 ms exits, e.g. first press at t and second at
                    // t+1500. A press that finds firstBackPressAt set after 2000 ms have passed does
                    // nothing, and the pending timer clears firstBackPressAt.
                    if (Date.now() - firstBackPressAt < 2000) {
                        firstBackPressAt = Date.now();
                        uni_exit(null);
                    }
                }
            }
            );
            onExit(fun() {
            }
            );
            // setup returns a render function that yields null, so the app root itself supplies no
            // render output.
            return fun(): Any? {
                return null;
            }
            ;
        }
        ;
    }
}
