package app.network

import rk.d_2

interface ListSource<T> {

    fun itemsFlow(): d_2<List<T>?>

    suspend fun saveItems(items: List<T>)

    suspend fun refreshItems(items: List<T>)

    suspend fun prepareItems()

    /**
     * prepareItems finishes before saveItems starts, both in the caller's coroutine.
     */
    suspend fun prepareAndSaveItems(items: List<T>) {
        prepareItems()
        saveItems(items)
    }
}
