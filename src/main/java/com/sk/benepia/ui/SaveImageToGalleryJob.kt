/*
 * Writes an image's bytes into the public Pictures directory, then asks the media scanner to index
 * the file. When scanning completes it shows a success toast and reports true. Every failure path,
 * including unmounted storage, reports false instead.
 */
package com.sk.benepia.ui

import android.media.MediaScannerConnection
import android.os.Environment
import androidx.lifecycle.lifecycleScope
import app.model.FileInfoData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CancellationException

/** 외부 저장소 쓰기→미디어 스캔→토스트를 수행하는 IO 블록. */
class SaveImageToGalleryJob(
    private val fileInfo: FileInfoData,
    private val activity: MainActivity,
    private val onResult: (Boolean) -> Unit
) : Runnable {
    override fun run() {
        val inputStream = ByteArrayInputStream(fileInfo.fileInputStream)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            try {
                val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                val file = File(picturesDir, fileInfo.fileName!!)
                val basePath = picturesDir.canonicalPath + File.separator
                // Rejects names that resolve outside Pictures: "../a.png" canonicalizes into the
                // parent directory and fails the prefix check. A null name throws at the line
                // above. Both cases end in onResult(false).
                if (!file.canonicalPath.startsWith(basePath)) {
                    throw IOException("Invalid file name: ${fileInfo.fileName}")
                }
                if (!picturesDir.exists()) {
                    picturesDir.mkdirs()
                }
                try {
                    FileOutputStream(file).use { fos ->
                        val buf = ByteArray(4096)
                        var len: Int
                        // Copies in 4096-byte chunks until read returns -1; use closes the output
                        // stream even when a write fails.
                        while (inputStream.read(buf).also { len = it } != -1) {
                            fos.write(buf, 0, len)
                        }
                    }
                } catch (e: IOException) {
                    // Removes the partial file before rethrowing, so the outer catch reports
                    // false.
                    file.delete()
                    throw e
                }
                inputStream.close()
                // The toast and onResult(true) come only from this callback, which runs once
                // scanning finishes; the toast is launched on the main dispatcher.
                MediaScannerConnection.scanFile(
                    activity,
                    arrayOf(file.absolutePath),
                    null
                ) { _, _ ->
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        ShowSaveSuccessToastJob(activity).run()
                    }
                    onResult(true)
                }
                // Returning here skips the onResult(false) below, so a successful save is reported
                // once, by the scan callback.
                return
            } catch (e: Exception) {
                // Cancellation is rethrown rather than treated as a failed save.
                if (e is CancellationException) throw e
                e.printStackTrace()
            }
        } else {
            println("External storage is not mounted")
        }
        onResult(false)
    }
}
