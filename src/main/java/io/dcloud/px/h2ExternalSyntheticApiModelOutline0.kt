/*
 * Static helpers, apart from two empty ones, that each make one platform call and pass their
 * arguments on unchanged. They cover building file system exceptions from a file name, setting a
 * window's display cutout mode, configuring an AppCompatEditText, requesting permissions through a
 * PermissionFragment, and reading an activity's multi-window state. Nothing is stored between
 * calls, and @JvmStatic lets Java code call each one as a plain static method.
 */
package io.dcloud.px

import android.graphics.drawable.Drawable
import android.view.ActionMode
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import com.hjq.permissions.PermissionFragment
import java.nio.file.FileSystemException
import java.nio.file.FileSystemLoopException

object h2ExternalSyntheticApiModelOutline0 {
    /**
     * A null file name is accepted and passed on as meaning the file is not known.
     */
    @JvmStatic
    fun createFileSystemException(file: String?): FileSystemException {
        return FileSystemException(file)
    }

    @JvmStatic
    fun createFileSystemLoopException(file: String?): FileSystemLoopException {
        return FileSystemLoopException(file)
    }

    // Intentionally empty.
    @JvmStatic
    fun noOp() {
    }

    /**
     * Only the given params object changes; the mode takes effect once those params are applied to
     * a window.
     */
    @JvmStatic
    fun setLayoutInDisplayCutoutMode(layoutParams: WindowManager.LayoutParams, mode: Int) {
        layoutParams.layoutInDisplayCutoutMode = mode
    }

    @JvmStatic
    fun setLineHeight(appCompatEditText: AppCompatEditText, lineHeight: Int) {
        appCompatEditText.setLineHeight(lineHeight)
    }

    @JvmStatic
    fun setTextCursorDrawable(appCompatEditText: AppCompatEditText, cursor: Drawable?) {
        appCompatEditText.setTextCursorDrawable(cursor)
    }

    @JvmStatic
    fun setCustomInsertionActionModeCallback(appCompatEditText: AppCompatEditText, callback: ActionMode.Callback?) {
        appCompatEditText.setCustomInsertionActionModeCallback(callback)
    }

    @JvmStatic
    fun requestPermissions(fragment: PermissionFragment, permissions: Array<String>, requestCode: Int) {
        fragment.requestPermissions(permissions, requestCode)
    }

    @JvmStatic
    fun isInMultiWindowMode(activity: AppCompatActivity): Boolean {
        return activity.isInMultiWindowMode
    }

    // Intentionally empty.
    @JvmStatic
    fun noOp1() {
    }
}
