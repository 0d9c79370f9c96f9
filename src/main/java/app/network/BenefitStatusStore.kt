package app.network

import com.sk.benepia.walk.model.BenefitStatus
import rk.d_2

interface BenefitStatusStore {

    fun statusFlow(): d_2<BenefitStatus?>

    suspend fun saveStatus(status: BenefitStatus)

    suspend fun applyStatus(status: BenefitStatus)

    suspend fun clearStatus()

    /**
     * Clears first, so the clear cannot remove the newly applied status.
     */
    suspend fun clearAndApplyStatus(status: BenefitStatus) {
        clearStatus()
        applyStatus(status)
    }

}
