package app.contactsearch

import app.model.FriendContact
import org.junit.Assert.assertEquals
import org.junit.Test

class ChosungSearchTest {
    private val contacts = listOf(
        FriendContact("홍길동", "010-1234-5678", ""),
        FriendContact("김철수", "010-2222-3333", ""),
        FriendContact("김영희", "010-9999-0000", ""),
        FriendContact("Alice", "+82-10-5555-6666", ""),
        FriendContact("김경민", "010-7777-8888", ""),
    )

    private fun names(query: String) = ChosungSearch.searchContacts(contacts, query).map { it.name }

    @Test
    fun initialConsonantsFindNamesByTheirFirstSounds() {
        assertEquals(listOf("홍길동"), names("ㅎㄱㄷ"))
        // a single consonant matches any syllable of the name
        assertEquals(listOf("홍길동", "김철수", "김영희", "김경민"), names("ㄱ"))
        // a broken start (김 then 경) begins again at the syllable that broke it
        assertEquals(listOf("김경민"), names("ㄱㅁ"))
        // consonants of consecutive syllables anywhere in the name
        assertEquals(listOf("김철수"), names("ㅊㅅ"))
        // a whole syllable followed by an initial consonant
        assertEquals(listOf("김영희"), names("김ㅇ"))
        assertEquals(emptyList<String>(), names("ㅂㅂ"))
    }

    @Test
    fun queryKindDecidesTheSearch() {
        assertEquals(contacts, ChosungSearch.searchContacts(contacts, ""))
        // digits search phone numbers, with the stored dashes
        assertEquals(listOf("김철수"), names("010-2222"))
        assertEquals(emptyList<String>(), names("0102222"))
        // mixed text searches names, ignoring case
        assertEquals(listOf("Alice"), names("ali"))
        // Hangul with a space is not Hangul-only: it falls to the name search
        assertEquals(emptyList<String>(), names("홍 길"))
    }
}
