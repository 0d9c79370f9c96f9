/*
 * Opens ReceivedActivity with a deep link under Robolectric and takes the activity it starts. It
 * checks that the link payload survives a write to a parcel and a read back from it, and that the
 * payload is gone once cleared.
 */
package app.auth

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import com.sk.benepia.ReceivedActivity
import com.sk.benepia.data.AppLinkPayload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppLinkIntentsTest {
    /** With no MainActivity on screen, ReceivedActivity starts one carrying the link's payload. */
    @Test
    fun linkPayloadTravelsOnTheIntentUntilCleared() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("benepia://open?linkUrl=/disp/eCouponStoreMain.bene&navType=native"))
        val received = Robolectric.buildActivity(ReceivedActivity::class.java, link).setup().get()
        val started = shadowOf(received).nextStartedActivity

        // as the system delivers it: through a parcel
        val parcel = Parcel.obtain()
        // After the round trip through the parcel, the assertion reads an intent rebuilt from
        // bytes, not the objects that ReceivedActivity put in.
        started.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val delivered = Intent.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(AppLinkPayload("/disp/eCouponStoreMain.bene", naviType = "native"), AppLinkIntents.getLinkPayload(delivered))

        AppLinkIntents.clearLinkData(delivered)
        assertNull(AppLinkIntents.getLinkPayload(delivered))
        // A linkData extra that holds an empty bundle must also read as no payload, not as a
        // payload of empty fields.
        assertNull(AppLinkIntents.getLinkPayload(Intent().putExtra("linkData", Bundle())))
    }
}
