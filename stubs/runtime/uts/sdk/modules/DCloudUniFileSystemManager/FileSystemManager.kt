// Stand-in for the framework's file system manager (writeFile and its option and result classes),
// written from the app's call sites.
package uts.sdk.modules.DCloudUniFileSystemManager

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.IOException

class FileManagerSuccessResult(val errMsg: String)

interface IFileSystemManagerFail {
    val errCode: Number
    val errMsg: String
}

private class FileSystemManagerFail(override val errCode: Number, override val errMsg: String) : IFileSystemManagerFail

class WriteFileOptions(
    val filePath: String,
    val encoding: String,
    val data: String,
    val success: ((FileManagerSuccessResult) -> Unit)? = null,
    val fail: ((IFileSystemManagerFail) -> Unit)? = null,
)

object FileSystemManager {
    // Writes the text, then answers on the next looper turn.
    fun writeFile(options: WriteFileOptions) {
        val answer: () -> Unit = try {
            File(options.filePath).writeText(options.data, Charsets.UTF_8)
            val ok = FileManagerSuccessResult("writeFile:ok");
            { options.success?.invoke(ok) }
        } catch (e: IOException) {
            val failure = FileSystemManagerFail(1300201, "writeFile:fail " + e.message);
            { options.fail?.invoke(failure) }
        }
        Handler(Looper.getMainLooper()).post(answer)
    }
}
