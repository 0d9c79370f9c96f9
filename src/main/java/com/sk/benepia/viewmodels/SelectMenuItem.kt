/*
 * Emits a SetPendingCallback dialog event only when the first emitted menu list has an item at the
 * given index.
 */
package com.sk.benepia.viewmodels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

internal class SelectMenuItem(
    private val model: MainViewModel,
    private val index: Int,
    private val callback: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val list = model.localRepository.getGnbMenuListFlow().firstOrNull()
        // A missing list, a negative index or an out-of-range index gives null, so nothing is
        // emitted.
        val item = list?.getOrNull(index)
        if (item != null) model.dialogEvents.emit(WebCommand.SetPendingCallback(index, callback))
    }
}
