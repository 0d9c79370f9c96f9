package app.contact

import app.auth.ValueUtils

// 연락처
data class Contact(
    val id: Long,
    val name: String,
    val phone: String,
    val photoUri: String?,
) {
    // 이름의 초성
    val nameInitial: Char
        get() = with(ValueUtils) { name.getInitialConsonant() }
}
