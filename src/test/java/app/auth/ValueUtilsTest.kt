package app.auth

import android.net.Uri
import app.auth.ValueUtils.parseAppLink
import com.sk.benepia.data.AppLinkPayload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ValueUtilsTest {
    /** Each parameter lands in its field; the & inside linkUrl stays part of the link. */
    @Test
    fun appLinkMapsEachParameterAndKeepsTheLinkWhole() {
        val link = Uri.parse(
            "benepia://open?linkTyp=T&brandId=B1&menuId=M1&mustLinkYn=Y&ssoLinkYn=N&showToastYn=Y" +
                "&linkUrl=/disp/list.bene?cat=1&sort=2&navType=native",
        )
        assertEquals(
            AppLinkPayload("/disp/list.bene?cat=1&sort=2", "T", "B1", "M1", "native", "Y", "N", "Y"),
            link.parseAppLink(),
        )
        assertNull(Uri.parse("benepia://open?navType=&other=1").parseAppLink())
    }
}
