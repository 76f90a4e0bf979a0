@file:JvmName("IndexKt")

package uts.sdk.modules.ghDemoExport

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.Base64

import io.dcloud.uniapp.extapi.env
import io.dcloud.uniapp.extapi.getFileSystemManager
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals
import io.dcloud.uts.times

import java.io.ByteArrayOutputStream
import java.nio.charset.StandardCharsets

import uts.sdk.modules.DCloudUniFileSystemManager.FileManagerSuccessResult
import uts.sdk.modules.DCloudUniFileSystemManager.IFileSystemManagerFail
import uts.sdk.modules.DCloudUniFileSystemManager.WriteFileOptions

typealias SaveCsvDone = (result: String) -> Unit

/**
 * Module-wide state, so only one export runs at a time.
 */
var busy: Boolean = false
var pendingDone: SaveCsvDone? = null
var pendingText: String = ""

/**
 * The same function instance is passed to both onAppActivityResult and offAppActivityResult.
 */
val activityResult: (Int, Int, Intent?) -> Unit = fun(requestCode: Int, resultCode: Int, data: Intent?) {
    handleResult(requestCode, resultCode, data)
}

/**
 * Saves a CSV through the Android system create-document flow.
 *
 * Flow:
 *   1. Write the text into the app sandbox via the file system manager.
 *   2. Open a system file picker via ACTION_CREATE_DOCUMENT so the user picks the real save
 *      location themselves (the app only suggests a default filename).
 *   3. Write the CSV text bytes into the picked URI via the activity's content resolver.
 *
 * Calls made while an export is in progress are ignored. [done] receives "saved", "cancelled"
 * or "failed".
 */
fun saveCsv(name: String, text: String, done: SaveCsvDone) {
    // A call made while busy returns without ever calling done.
    if (busy) {
        return
    }
    val activity = UTSAndroid.getUniActivity()
    if (activity == null) {
        done("failed")
        return
    }
    // Set before the async write, so calls made during the write are rejected too.
    busy = true
    pendingText = text
    pendingDone = done
    val fs = getFileSystemManager()
    // Fixed name, so each export overwrites the same sandbox file.
    val tmp = env.USER_DATA_PATH + "/gh-demo-export.csv"
    fs.writeFile(WriteFileOptions(
        filePath = tmp,
        encoding = "utf-8",
        data = text,
        success = fun(_: FileManagerSuccessResult) {
            try {
                // The listener is registered just before launch; the request code must match the
                // check in handleResult.
                UTSAndroid.onAppActivityResult(activityResult)
                val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.setType("text/csv")
                intent.putExtra(Intent.EXTRA_TITLE, name)
                // Open the native create-document screen; the result comes back via the app
                // activity-result channel (handled in handleResult).
                activity.startActivityForResult(intent, 18202)
            } catch (e: Throwable) {
                // Resets all state so a failed launch does not leave later exports blocked.
                UTSAndroid.offAppActivityResult(activityResult)
                busy = false
                pendingText = ""
                pendingDone = null
                done("failed")
            }
        },
        fail = fun(_: IFileSystemManagerFail) {
            busy = false
            pendingText = ""
            pendingDone = null
            done("failed")
        }
    ))
}

// Rendered curve images by key; the whole cache is cleared once it reaches 32 entries.
val curveCache = Map<String, String>()

// [0] = 0 move / 1 cubic / other dot, [1..2] = point or first control, [3..4] = second control, [5..6] = end.
typealias CurveCommand = UTSArray<Number>

fun handleResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Other request codes leave the listener registered.
    if (requestCode != 18202) {
        return
    }
    // Unregister the result listener before handling the picked URI.
    UTSAndroid.offAppActivityResult(activityResult)
    // State is copied and cleared before done runs, so done may start a new export.
    val done = pendingDone
    val text = pendingText
    pendingDone = null
    pendingText = ""
    // busy and the callback are always released so later exports are not blocked.
    busy = false
    if (done == null) {
        return
    }
    // Backing out of the picker gives a non-OK result or no URI.
    if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
        done("cancelled")
        return
    }
    val uri = data.getData()
    val activity = UTSAndroid.getUniActivity()
    if (activity == null) {
        done("failed")
        return
    }
    try {
        // A null stream counts as failed.
        val stream = activity.getContentResolver().openOutputStream(uri!!)
        if (stream != null) {
            try {
                stream.write(text.toByteArray(StandardCharsets.UTF_8))
                stream.flush()
            } finally {
                // The stream is closed even if the write throws; that error then reports failed.
                stream.close()
            }
            done("saved")
        } else {
            done("failed")
        }
    } catch (e: Throwable) {
        // e is intentionally ignored: the caller cares only that the file transfer failed.
        done("failed")
    }
}

/**
 * A cache hit returns by key alone, ignoring commands, size and color.
 */
fun curveImage(key: String, commands: UTSArray<CurveCommand>, width: Number, height: Number, color: String): String {
    val cached = curveCache.get(key)
    if (cached != null) {
        return cached
    }
    // Draw at device density into a bitmap, then return it as a PNG data URI.
    val density = UTSAndroid.getAppContext()!!.getResources().getDisplayMetrics().density.toDouble()
    val bitmap = Bitmap.createBitmap(
        io.dcloud.uts.Math.ceil(width * density).toInt(),
        io.dcloud.uts.Math.ceil(height * density).toInt(),
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    val scale = density.toFloat()
    canvas.scale(scale, scale)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    // parseColor throws on an unrecognised color string.
    paint.setColor(Color.parseColor(color))
    paint.setStyle(Paint.Style.STROKE)
    // In unscaled units, so at density 2 this is 3 px.
    paint.setStrokeWidth(1.5f)
    paint.setStrokeCap(Paint.Cap.ROUND)
    paint.setStrokeJoin(Paint.Join.ROUND)
    val path = Path()
    var i: Number = 0
    while (i < commands.length) {
        val p = commands[i]
        // Moves and cubics build one path that is stroked at the end, while dots are drawn
        // immediately.
        if (numberEquals(p[0], 0)) {
            path.moveTo(p[1].toFloat(), p[2].toFloat())
        } else if (numberEquals(p[0], 1)) {
            path.cubicTo(p[1].toFloat(), p[2].toFloat(), p[3].toFloat(), p[4].toFloat(), p[5].toFloat(), p[6].toFloat())
        } else {
            canvas.drawCircle(p[1].toFloat(), p[2].toFloat(), 1.0f, paint)
        }
        i++
    }
    canvas.drawPath(path, paint)
    val stream = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
    bitmap.recycle()
    val uri = "data:image/png;base64," + Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
    stream.close()
    // Clears every entry, so the 33rd distinct key leaves only itself cached.
    if (curveCache.size >= 32) {
        curveCache.clear()
    }
    curveCache.set(key, uri)
    return uri
}
