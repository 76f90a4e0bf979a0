// The host's part (no framework counterpart): the program that starts the app under Robolectric
// and lets a user work it from standard input. `mvn -q test-compile exec:java` runs it.
// Commands: tap N, input N TEXT, change N VALUE, back, wait SECONDS, pick FILE, cancel, hide, resume,
// restart, show, quit. Generated images are written as PNG files under target/launcher-images.
package stub.host

import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.BufferedReader
import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.PrintStream
import kotlin.system.exitProcess

object Launcher {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore().run(LauncherSession::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        // Robolectric's main thread is not a daemon: only exiting ends the JVM.
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

// Run by Launcher through JUnit so that Robolectric hosts it (not a test: no surefire name).
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LauncherSession {
    @Test
    fun run() {
        val out = PrintStream(FileOutputStream(FileDescriptor.out), true, "UTF-8")
        val input = BufferedReader(InputStreamReader(System.`in`, Charsets.UTF_8))
        val images = File("target/launcher-images").absoluteFile
        // A restart keeps the storage, as a phone keeps it.
        val startDriver = { Driver.start().apply { imageFolder = images } }
        var driver = startDriver()
        out.print(driver.screen())
        while (!driver.exited) {
            out.print("> ")
            out.flush()
            val line = input.readLine()?.trim() ?: break
            if (line.isEmpty()) continue
            val parts = line.split(Regex("\\s+"), limit = 3)
            val elementNumber = { parts.getOrNull(1)?.toIntOrNull() ?: throw IllegalArgumentException("missing element number") }
            try {
                when (parts[0]) {
                    "tap" -> driver.tap(elementNumber())
                    "input" -> driver.input(elementNumber(), parts.getOrElse(2) { "" })
                    "change" -> driver.change(elementNumber(), parts.getOrElse(2) { "" })
                    "back" -> driver.back()
                    "wait" -> driver.waitSeconds(parts.getOrNull(1)?.toDoubleOrNull() ?: throw IllegalArgumentException("missing seconds"), realTime = true)
                    "pick" -> driver.pick(File(line.substringAfter(' ').trim()))
                    "cancel" -> driver.cancel()
                    "hide" -> driver.background()
                    "resume" -> driver.foreground()
                    "restart" -> driver = startDriver()
                    "show" -> {}
                    "quit" -> return
                    else -> {
                        out.println("commands: tap N, input N TEXT, change N VALUE, back, wait SECONDS, pick FILE, cancel, hide, resume, restart, show, quit")
                        continue
                    }
                }
            } catch (e: Throwable) {
                // An assertion message carries the screen already; an app error goes with its trace.
                out.println("error: " + (e.message ?: e.toString()).substringBefore("\n== "))
                if (e !is AssertionError && e !is IllegalArgumentException) e.printStackTrace()
            }
            out.print(driver.screen())
        }
    }
}
