/*
 * Sealed events wrapping a CustomerAuthResultData; the two cases differ only in type and field
 * name.
 */
package com.sk.benepia.viewmodels

import app.model.CustomerAuthResultData

sealed class PassDataEvent {
    data class IdPassData(val data: CustomerAuthResultData) : PassDataEvent()
    data class LottePinCodeData(val lotteData: CustomerAuthResultData) : PassDataEvent()
}
