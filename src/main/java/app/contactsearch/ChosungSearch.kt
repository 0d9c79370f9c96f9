package app.contactsearch

import app.model.FriendContact
import java.util.regex.Pattern

/**
 * 한국어 초성 검색 유틸리티
 * 이 클래스는 한글 초성 검색 기능을 제공합니다.
 * 사용자가 입력한 초성으로 연락처를 검색할 수 있습니다.
 */
object ChosungSearch {
    // 초성 인덱스 매핑 테이블
    // 'ㄱ' = 0, 'ㄲ' = 1, 'ㄴ' = 2, ..., 'ㅎ' = 18
    private val CHOSUNG_INDEX: Map<Char, Int> =
        mapOf(
            'ㄱ' to 0,
            'ㄲ' to 1,
            'ㄴ' to 2,
            'ㄷ' to 3,
            'ㄸ' to 4,
            'ㄹ' to 5,
            'ㅁ' to 6,
            'ㅂ' to 7,
            'ㅃ' to 8,
            'ㅅ' to 9,
            'ㅆ' to 10,
            'ㅇ' to 11,
            'ㅈ' to 12,
            'ㅉ' to 13,
            'ㅊ' to 14,
            'ㅋ' to 15,
            'ㅌ' to 16,
            'ㅍ' to 17,
            'ㅎ' to 18,
        )

    // 한글만으로 구성되어 있는지 확인하는 정규식
    // [ㄱ-ㅎ] : 초성
    // [가-힣] : 한글 음절
    private val HANGUL_PATTERN: Pattern =
        Pattern.compile("[ㄱ-ㅎ|가-힣]+")

    /**
     * 문자열을 자모 인덱스로 변환합니다.
     * @param s 변환할 문자열
     * @return 변환된 문자열 (글자 구분자: "_", 자모 구분자: "/")
     */
    fun toChosung(s: String): String {
        // Each character becomes one token, and the tokens are joined with "_". A syllable gives
        // "cho/jung" or "cho/jung/jong", a listed consonant gives its index, and any other
        // character is kept as is. For example, "한a" gives "18/0/4_a".
        val chosungList = ArrayList<String>(s.length)
        // isFirst starts false and becomes true after the first character, so "_" goes before
        // every token except the first.
        var isFirst = false
        for (i in 0 until s.length) {
            val ch = s[i]
            val chosungString = if (isFirst) "_" else ""
            val newChosungString: String
            // A lone consonant maps to the same index as a syllable's initial, so the query "ㅎ"
            // gives "18" and can match the first part of '한'.
            if (ch.code >= 0xAC00) {
                // 한글일 경우 초성, 중성, 종성 분해
                val unicode = ch.code - 0xAC00
                // A syllable's offset from 0xAC00 equals (cho * 21 + jung) * 28 + jong. For '한'
                // (0xD55C) the offset is 10588, so cho = 10588 / 588 = 18, jung = (10588 % 588) /
                // 28 = 0 and jong = 10588 % 28 = 4.
                val cho = unicode / (21 * 28) // 초성
                val jung = unicode % (21 * 28) / 28 // 중성
                val jong = unicode % 28 // 종성
                newChosungString =
                    if (jong == 0) {
                        chosungString + cho + "/" + jung
                    } else {
                        chosungString + cho + "/" + jung + "/" + jong
                    }
            } else if (CHOSUNG_INDEX.containsKey(ch)) {
                // 초성일 경우 인덱스로 변환
                newChosungString = chosungString + CHOSUNG_INDEX[ch]
            } else {
                // 초성이 아닐 경우 그대로 사용
                newChosungString = chosungString + ch
            }
            chosungList.add(newChosungString)
            isFirst = true
        }
        return chosungList.joinToString("")
    }

    /**
     * 문자열이 초성 검색 조건과 일치하는지 확인합니다.
     * @param s 검색 대상 문자열
     * @param chosung 검색할 초성 조건
     * @return 일치 여부
     */
    fun matchesChosung(s: String, chosung: List<List<String>>): Boolean {
        // An empty condition list never matches.
        if (chosung.isEmpty()) {
            return false
        }

        // 초성으로 변환
        val chosungString = toChosung(s)
        val listChoSungS =
            chosungString.split("_")
                .map { it.split("/") }

        // 검색어가 대상보다 길면 일치할 수 없습니다.
        if (chosung.size > listChoSungS.size) {
            return false
        }

        // 현재 찾은 매칭을 저장하기 위한 Index 변수입니다.
        var matchIndex = 0

        // 연속된 매칭이 진행 중인지 여부입니다.
        var existAnyIndex = false

        // 검색 영역을 훑습니다.
        for (i in 0 until listChoSungS.size) {
            // A query token matches when its parts are a prefix of the target token's parts. Both
            // "ㅎ" (["18"]) and "하" (["18","0"]) match '한' (["18","0","4"]). A target token with
            // fewer parts, such as a non-Hangul character, counts as a mismatch.
            if (chosung[matchIndex].size <= listChoSungS[i].size) {
                // 검색어 글자의 자모 수만큼만 비교합니다.
                val checkLength = chosung[matchIndex].size

                var isMatch = true
                for (j in 0 until checkLength) {
                    if (chosung[matchIndex][j] != listChoSungS[i][j]) {
                        isMatch = false
                        break
                    }
                }

                // 일치하지 않는 경우
                if (!isMatch) {
                    // 진행 중이던 매칭이 있으면 현재 글자까지 포함해 다시 맞춰 봅니다.
                    if (existAnyIndex) {
                        // Matched tokens must be consecutive in the target, so a break resumes from
                        // the longest earlier run of query tokens that still ends at this token.
                        matchIndex = restartIndex(chosung, listChoSungS, i, matchIndex)
                        existAnyIndex = matchIndex > 0
                    }
                } else {
                    existAnyIndex = true
                    // 일치하는 경우, 다음 검색 초성으로 넘어갑니다.
                    matchIndex++
                    // 모든 초성을 찾았습니다.
                    if (matchIndex == chosung.size) {
                        // This check runs right after each increment, so matchIndex never indexes
                        // past the end of chosung.
                        return true
                    }
                }
            } else {
                // 진행 중이던 매칭이 있으면 현재 글자까지 포함해 다시 맞춰 봅니다.
                if (existAnyIndex) {
                    matchIndex = restartIndex(chosung, listChoSungS, i, matchIndex)
                    existAnyIndex = matchIndex > 0
                }
            }
        }
        // 검색 완료. 모든 초성을 찾지 못했습니다.
        return false
    }

    // Returns the length of the longest run of leading query tokens that matches the target
    // tokens ending at index i, trying runs shorter than the one that just broke.
    private fun restartIndex(
        chosung: List<List<String>>,
        target: List<List<String>>,
        i: Int,
        matched: Int,
    ): Int =
        (matched - 1 downTo 0).firstOrNull { k ->
            (0..k).all { target[i - k + it].take(chosung[it].size) == chosung[it] }
        }?.plus(1) ?: 0

    /**
     * 연락처 목록을 초성으로 필터링합니다.
     * @param contacts 필터링할 연락처 목록
     * @param chosung 검색할 초성
     * @return 필터링된 연락처 목록
     */
    fun filterByChosung(
        contacts: List<FriendContact>,
        chosung: String,
    ): List<FriendContact> {
        // The query is converted once here instead of once per contact.
        val chosungList =
            toChosung(chosung).split("_")
                .map { it.split("/") }
        return contacts.filter { matchesChosung(it.name, chosungList) }
    }

    /**
     * 연락처 검색 함수
     * 이름, 전화번호 또는 초성으로 연락처를 검색합니다.
     * @param contacts 검색할 연락처 목록
     * @param query 검색어 (이름, 전화번호 또는 초성)
     * @return 검색된 연락처 목록
     *
     * 검색 조건:
     * 1. 검색어가 없는 경우 전체 목록 반환
     * 2. 숫자로만 구성된 경우 전화번호 검색
     * 3. 한글로만 구성된 경우 초성 검색
     * 4. 그 외의 경우 이름 검색
     */
    fun searchContacts(
        contacts: List<FriendContact>,
        query: String,
    ): List<FriendContact> {
        // Checks run in this order. A query is numeric when removing every run of digits with an
        // optional leading + or - leaves nothing, such as "+82" or "010-1234"; the phone search
        // then needs the same dashes as the stored number. Only a query that is Hangul throughout
        // uses the chosung search, so "홍 길" falls through to the name search.
        return when {
            // 검색어가 없는 경우
            query.isEmpty() -> contacts
            // 전화번호 검색
            isNumber(query) ->
                contacts.filter {
                    it.phoneNumber.lowercase()
                        .contains(query.lowercase())
                }
            // 초성 검색
            isHangulOnly(query) -> filterByChosung(contacts, query)
            // 이름 검색
            else ->
                contacts.filter {
                    it.name.lowercase().contains(query.lowercase())
                }
        }
    }

    /**
     * 문자열이 한글로만 구성되어 있는지 확인합니다.
     * @param str 확인할 문자열
     * @return 한글 전용 여부
     */
    fun isHangulOnly(str: String): Boolean {
        // matches() requires the whole string to fit the pattern, not just part of it.
        return HANGUL_PATTERN.matcher(str).matches()
    }

    /**
     * 문자열이 전화번호 형식인지 확인합니다.
     * @param str 확인할 문자열
     * @return 전화번호 형식 여부
     */
    fun isNumber(str: String): Boolean {
        // 부호(+, -)가 앞에 붙을 수 있는 숫자로만 구성되어 있는지 확인
        return str.replace(Regex("[+-]?\\d+"), "").isEmpty()
    }
}
