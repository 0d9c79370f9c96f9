package app.util

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.tasks.await

/** Waits for a play-services Task from a coroutine. */
object TaskUtils {
    suspend fun <T> await(task: Task<T>): T = task.await()
}
