package app.network

import rk.d_2

interface ListCache<T> {

    fun itemsFlow(): d_2<List<T>?>

    suspend fun storeItems(items: List<T>)

    suspend fun reloadItems(items: List<T>)

    suspend fun clearItems()

    /**
     * Clears first, so the clear cannot remove the newly stored items.
     */
    suspend fun clearAndStoreItems(items: List<T>) {
        clearItems()
        storeItems(items)
    }
}
