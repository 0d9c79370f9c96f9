/*
 * Decodes a sample start-up response with a reflective Kotlin Moshi adapter and checks that the
 * nested menu list and the omitted keys come out as expected. It then re-encodes the object and
 * decodes it again; assertEquals on the two results needs ResponseData to compare by value.
 */
package com.sk.benepia.data

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ResponseDataJsonTest {
    // built as the app's network module builds it
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    @Test
    fun responseWithNestedListAndMissingFieldRoundTrips() {
        val adapter = moshi.adapter(ResponseData::class.java)
        // The adapter's toString names the adapted type, which confirms the adapter was made for
        // ResponseData.
        assertTrue(adapter.toString().contains("ResponseData"))
        val json = """{"responseCode":"0000","responseData":{"minVersion":"1.0.0",
            "gnbMnuList":[{"id":3,"mnuNm":"홈","mnuUrl":"/main.bene"},{"id":4,"mnuNm":"쿠폰"}]}}"""
        val data = adapter.fromJson(json)!!
        assertEquals("0000", data.responseCode)
        // absent keys keep the class defaults
        assertEquals("", data.responseMessage)
        assertNull(data.fileInfoData)
        // The JSON key responseData arrives in the property responseJSONData, so the class itself
        // maps that name.
        val menus = data.responseJSONData!!.gnbMnuList!!
        assertEquals(listOf("홈", "쿠폰"), menus.map { it.mnuNm })
        // The second menu has no mnuUrl, so it keeps the empty-string default.
        assertEquals("", menus[1].mnuUrl)

        val again = adapter.fromJson(adapter.toJson(data))
        assertEquals(data, again)
    }
}
