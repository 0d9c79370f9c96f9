/*
 * Supplies the default background dispatcher and a coroutine scope that runs on whichever
 * dispatcher it is handed.
 */
package di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class CoroutineModule {

    fun provideDefaultDispatcher(): CoroutineDispatcher {
        return Dispatchers.Default
    }

    fun provideCoroutineScope(defaultDispatcher: CoroutineDispatcher): CoroutineScope {
        // SupervisorJob keeps one failed child coroutine from cancelling its siblings or the whole
        // scope.
        return CoroutineScope(SupervisorJob() + defaultDispatcher)
    }
}
