package app.network

import rk.d_2

interface ListStore<T> {

    fun itemsFlow(): d_2<List<T>?>

    suspend fun saveItems(items: List<T>)

    suspend fun reloadItems(items: List<T>)

    suspend fun clearItems()

    /**
     * Clears first, so the clear cannot remove the newly saved items.
     */
    suspend fun clearAndSaveItems(items: List<T>) {
        clearItems()
        saveItems(items)
    }
}
