// The host's part (no framework counterpart): drives the app under Robolectric as a user would,
// for the launcher and the tests. It starts the backend stand-in and the app, prints the current
// page as indented text with numbered interactive elements, and sends taps, text, switch changes,
// back presses, the file picker's answer and the passing of time.
package stub.host

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.belsaren.greenhousehub.BuildConfig
import io.dcloud.uniapp.framework.UniSwitchChangeEvent
import io.dcloud.uniapp.framework.UniSwitchChangeEventDetail
import io.dcloud.uniapp.host.UniElement
import io.dcloud.uniapp.host.UniHost
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.runtime.UniInputEventDetail
import io.dcloud.uniapp.runtime.UniNativeApp
import io.dcloud.uniapp.runtime.UniPointerEvent
import io.dcloud.uts.isTruthy
import io.dcloud.uts.jsString
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stub.backend.AndroidKeyStoreStandIn
import stub.backend.Backend
import java.io.File
import java.io.FileOutputStream
import java.net.URI
import java.time.Duration
import java.util.Base64

// The Activity the app runs in; it hands activity results to the runtime.
class HostActivity : Activity() {
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        UniHost.activityResult(requestCode, resultCode, data)
    }
}

class Driver private constructor(private val controller: ActivityController<HostActivity>) {
    private val activity: HostActivity get() = controller.get()
    private var toastMark = 0
    // Child-index path of the focused input, if any.
    private var focusPath: List<Int>? = null

    // Where the launcher has generated images written as PNG files, so that their lines name a file.
    var imageFolder: File? = null

    val toasts: List<String> get() = UniHost.toasts
    val route: String? get() = UniHost.route
    val exited: Boolean get() = UniHost.exited

    companion object {
        // Under Robolectric, on the main (test) thread.
        fun start(): Driver {
            UniHost.reset()
            AndroidKeyStoreStandIn.install()
            Backend.start(URI(BuildConfig.API_BASE_URL).port)
            val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
            uni.UNIFFFB8D0.main(UniNativeApp(controller.get()))
            val driver = Driver(controller)
            driver.settle()
            return driver
        }
    }

    // Runs the main looper and waits for HTTP answers until nothing is left to do now (at most ~10 s).
    fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.nanoTime() + 10_000_000_000L
        while (true) {
            looper.idle()
            UniHost.flush()
            looper.idle()
            if (UniHost.requestsInFlight == 0 && looper.isIdle) break
            if (System.nanoTime() > deadline) break
            Thread.sleep(2)
        }
    }

    private fun action(block: () -> Unit) {
        toastMark = UniHost.toasts.size
        block()
        settle()
    }

    // ---- the screen ----

    private fun isInteractive(e: UniElement): Boolean =
        e.tag == "input" || e.tag == "textarea" || e.tag == "switch" || e.tag == "picker" ||
            listOf("click", "tap", "input", "change", "confirm", "blur").any { e.handler(it) != null }

    private fun interactive(): List<UniElement> {
        val out = ArrayList<UniElement>()
        fun walk(e: UniElement) {
            if (isInteractive(e)) out.add(e)
            e.children.forEach { walk(it) }
        }
        UniHost.elements.forEach { walk(it) }
        return out
    }

    private fun element(n: Int): UniElement =
        interactive().getOrNull(n - 1) ?: throw AssertionError("no element [$n]\n" + screen())

    private fun fileName(src: String): String {
        if (!src.startsWith("data:")) return src.substringAfterLast('/')
        val folder = imageFolder ?: return "(" + src.substringBefore(';').removePrefix("data:") + " data)"
        val file = File(folder, "image-" + Integer.toHexString(src.hashCode()) + ".png")
        if (!file.exists()) {
            folder.mkdirs()
            file.writeBytes(Base64.getDecoder().decode(src.substringAfter(',')))
        }
        return file.path
    }

    private fun prop(e: UniElement, name: String): String = e.props[name]?.let { if (it is Number) jsString(it) else it.toString() } ?: ""

    // An input shows its value (or its v-model value).
    private fun inputValue(e: UniElement): String = if (e.props["value"] != null) prop(e, "value") else prop(e, "modelValue")

    private fun describe(e: UniElement): String? {
        val disabled = if (isTruthy(e.props["disabled"])) " (disabled)" else ""
        return when (e.tag) {
            "input", "textarea" -> {
                val value = inputValue(e)
                val shown = if (isTruthy(e.props["password"])) "•".repeat(value.length) else value
                val placeholder = prop(e, "placeholder")
                e.tag + " \"" + shown + "\"" + (if (value.isEmpty() && placeholder.isNotEmpty()) " placeholder: $placeholder" else "") + disabled
            }
            "switch" -> "switch " + (if (isTruthy(e.props["checked"])) "on" else "off") + disabled
            "image" -> "image " + fileName(prop(e, "src"))
            "button" -> "button " + (e.text ?: "") + disabled
            else -> when {
                !e.text.isNullOrBlank() -> e.text
                isInteractive(e) -> e.tag
                else -> null
            }
        }
    }

    fun screen(): String {
        val sb = StringBuilder()
        sb.append("== ").append(route ?: "(no page)").append(" ==\n")
        var number = 0
        fun walk(e: UniElement, depth: Int) {
            val line = describe(e)
            var childDepth = depth
            if (line != null) {
                sb.append("  ".repeat(depth))
                if (isInteractive(e)) sb.append("[").append(++number).append("] ")
                sb.append(line).append('\n')
                childDepth = depth + 1
            }
            e.children.forEach { walk(it, childDepth) }
        }
        UniHost.elements.forEach { walk(it, 0) }
        UniHost.toasts.drop(toastMark).forEach { sb.append("toast: ").append(it).append('\n') }
        if (exited) sb.append("(app exited)\n")
        return sb.toString()
    }

    private fun subtreeText(e: UniElement): String {
        val sb = StringBuilder()
        fun walk(x: UniElement) {
            x.text?.let { sb.append(it).append('\n') }
            if (x.tag == "input" || x.tag == "textarea") sb.append(inputValue(x)).append('\n').append(prop(x, "placeholder")).append('\n')
            if (x.tag == "button" || x.tag == "switch" || x.tag == "image") sb.append(describe(x)).append('\n')
            x.children.forEach { walk(it) }
        }
        walk(e)
        return sb.toString()
    }

    // The innermost interactive element whose text (or its subtree's) contains [text].
    fun find(text: String): Int {
        val all = interactive()
        val matches = all.filter { subtreeText(it).contains(text) }
        val best = matches.firstOrNull { m -> matches.none { it !== m && isAncestor(m, it) } }
            ?: throw AssertionError("no interactive element with \"$text\"\n" + screen())
        return all.indexOf(best) + 1
    }

    private fun isAncestor(ancestor: UniElement, e: UniElement): Boolean {
        var p = e.parent
        while (p != null) {
            if (p === ancestor) return true
            p = p.parent
        }
        return false
    }

    // ---- focus ----

    private fun pathOf(e: UniElement): List<Int> {
        val path = ArrayList<Int>()
        var x = e
        while (true) {
            val parent = x.parent
            path.add(0, (parent?.children ?: UniHost.elements).indexOfFirst { it === x })
            x = parent ?: break
        }
        return path
    }

    private fun atPath(path: List<Int>): UniElement? {
        var list = UniHost.elements
        var e: UniElement? = null
        for (i in path) {
            e = list.getOrNull(i) ?: return null
            list = e.children
        }
        return e
    }

    private fun inputEvent(type: String, value: String) = UniInputEvent(type, UniInputEventDetail(value, value.length))

    // Moving on from a focused input blurs it.
    private fun blur(except: UniElement?) {
        val path = focusPath ?: return
        val old = atPath(path)
        if (old != null && except != null && pathOf(except) == path) return
        focusPath = null
        if (old != null && (old.tag == "input" || old.tag == "textarea")) UniHost.dispatch(old, "blur", inputEvent("blur", inputValue(old)))
    }

    private fun focus(e: UniElement) {
        if (focusPath == pathOf(e)) return
        blur(null)
        focusPath = pathOf(e)
        UniHost.dispatch(e, "focus", inputEvent("focus", inputValue(e)))
    }

    // ---- actions ----

    fun tap(n: Int) = action {
        val e = element(n)
        if (isTruthy(e.props["disabled"])) return@action
        when (e.tag) {
            "switch" -> toggle(e, !isTruthy(e.props["checked"]))
            "input", "textarea" -> focus(e)
            else -> {
                blur(null)
                UniHost.click(e, UniPointerEvent("click"))
            }
        }
    }

    // Types [text] into an input (as one input event, cut to its maxlength).
    fun input(n: Int, text: String) = action {
        val e = element(n)
        if (e.tag != "input" && e.tag != "textarea") throw AssertionError("[$n] is no input\n" + screen())
        val max = (e.props["maxlength"] as? Number)?.toInt() ?: -1
        val value = if (max >= 0 && text.length > max) text.substring(0, max) else text
        focus(e)
        UniHost.flush()
        val current = atPath(focusPath!!) ?: e
        if (!UniHost.dispatch(current, "input", inputEvent("input", value))) {
            // An input without an input handler commits on confirm/blur.
            UniHost.dispatch(current, "confirm", inputEvent("confirm", value))
            UniHost.dispatch(current, "blur", inputEvent("blur", value))
            focusPath = null
        }
    }

    // A switch: "true"/"false".
    fun change(n: Int, value: String) = action {
        val e = element(n)
        if (e.tag != "switch") throw AssertionError("[$n] is no switch\n" + screen())
        val target = value.toBooleanStrictOrNull() ?: throw AssertionError("a switch takes true or false, not $value")
        if (isTruthy(e.props["disabled"])) return@action
        if (isTruthy(e.props["checked"]) == target) throw AssertionError("switch [$n] is already $value\n" + screen())
        toggle(e, target)
    }

    private fun toggle(e: UniElement, value: Boolean) {
        blur(null)
        UniHost.dispatch(e, "change", UniSwitchChangeEvent("change", UniSwitchChangeEventDetail(value)))
    }

    // The system back key.
    fun back() = action {
        blur(null)
        UniHost.backPress()
    }

    // Lets [seconds] of the main looper's clock pass, in 100 ms steps, answering HTTP in between;
    // with [realTime] (the launcher) as many real seconds pass too, for the backend's clock.
    fun waitSeconds(seconds: Double, realTime: Boolean = false) = action {
        val start = System.nanoTime()
        val total = (seconds * 1000).toLong()
        var remaining = total
        while (remaining > 0) {
            val step = minOf(100L, remaining)
            remaining -= step
            if (realTime) Thread.sleep(maxOf(0L, total - remaining - (System.nanoTime() - start) / 1_000_000))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            settle()
        }
    }

    // The app going to the background and coming back.
    fun background() = action { controller.pause() }

    fun foreground() = action { controller.resume() }

    // Answers the open file picker with [file] (a folder takes the suggested name); writes to that
    // Uri go to the file.
    fun pick(file: File) = action {
        val pending = shadowOf(activity).nextStartedActivityForResult ?: throw AssertionError("no file picker is open\n" + screen())
        val target = if (file.isDirectory) File(file, pending.intent.getStringExtra(Intent.EXTRA_TITLE) ?: "export") else file
        target.absoluteFile.parentFile?.mkdirs()
        val uri = Uri.fromFile(target)
        shadowOf(activity.contentResolver).registerOutputStreamSupplier(uri) { FileOutputStream(target) }
        shadowOf(activity).receiveResult(pending.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    fun cancel() = action {
        val pending = shadowOf(activity).nextStartedActivityForResult ?: throw AssertionError("no file picker is open\n" + screen())
        shadowOf(activity).receiveResult(pending.intent, Activity.RESULT_CANCELED, null)
    }
}
