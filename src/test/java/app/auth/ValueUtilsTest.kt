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

    /** Digit runs sort by value, the text after the last run counts, and the order reads the same both ways. */
    @Test
    fun phoneNumberOrderComparesTheWholeTextBothWays() {
        val order = ValueUtils.PHONE_NUMBER_COMPARATOR
        assertEquals(listOf("a", "a1x", "a1y", "a9", "a10", "b"), listOf("b", "a10", "a1y", "a", "a9", "a1x").sortedWith(order))
        assertEquals(-order.compare("a1", "a"), order.compare("a", "a1"))
    }
}
