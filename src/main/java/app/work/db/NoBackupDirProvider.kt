/*
 * Returns the no-backup files directory of the given Context.
 */
package app.work.db

import android.content.Context
import java.io.File

object NoBackupDirProvider {
    fun noBackupDirOf(context: Context): File = context.noBackupFilesDir
}
