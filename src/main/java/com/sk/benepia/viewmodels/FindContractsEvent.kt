/*
 * Sealed events to open, close or reset a contract search.
 */
package com.sk.benepia.viewmodels

sealed class FindContractsEvent {
    object Reset : FindContractsEvent()
    object Close : FindContractsEvent()
    /**
     * Both fields are nullable strings, the count included.
     */
    data class OpenFindContracts(
            val maxCount: String?,
            val callback: String?) : FindContractsEvent()
}
