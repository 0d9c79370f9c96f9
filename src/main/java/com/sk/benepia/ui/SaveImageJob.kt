/*
 * Moves the blocking gallery save off the caller's thread by running SaveImageToGalleryJob on the
 * IO dispatcher.
 */
package com.sk.benepia.ui

import app.model.FileInfoData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** IO 디스패처에서 [SaveImageToGalleryJob] 을 실행하는 Job. */
class SaveImageJob(
    private val fileInfo: FileInfoData,
    private val activity: MainActivity,
    private val onResult: (Boolean) -> Unit
) {
    suspend fun runInScope(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            // Suspends until run() returns, but success is reported later from the media scan
            // callback, so onResult(true) can arrive after this call has finished.
            SaveImageToGalleryJob(fileInfo, activity, onResult).run()
        }
    }
}
