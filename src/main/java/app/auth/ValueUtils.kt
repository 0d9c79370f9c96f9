package app.auth

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.contact.Contact
import app.pref.PrefStore
import app.util.AppLogger
import app.util.AppUtils
import com.sk.benepia.data.AppLinkPayload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Common reusable value utilities used across the app. */
object ValueUtils {

  // ── 연락처 전화번호 Prefix 검사 및 번호 비교 ── //
  private val MOBILE_PREFIXES = setOf("010", "011", "016", "017", "018", "019")

  /** 숫자 구간은 숫자값으로, 나머지 구간은 문자열로 비교하는 Comparator */
  val PHONE_NUMBER_COMPARATOR =
      Comparator<String> { a, b -> a.compareVersions(b) }

  /** 숫자/비숫자 구간을 나눠 버전 번호처럼 비교한다. */
  private fun String.compareVersions(other: String): Int {
    // Digit runs split each string. For example, "a10b2" gives parts ["a", "b", ""] and numbers
    // ["10", "2"].
    val quoted = Regex("(\\d+)")
    val aParts = this.split(quoted)
    val aNumbers = quoted.findAll(this).map { it.value }.toList()
    val bParts = other.split(quoted)
    val bNumbers = quoted.findAll(other).map { it.value }.toList()

    // The text before each digit run is compared first, then the runs as numbers. So "x9" sorts
    // before "x10", although plain string order puts "x10" first. The last pass compares the
    // text after the last run.
    for (i in 0..maxOf(aNumbers.size, bNumbers.size)) {
      val prefix =
          (aParts.getOrNull(i) ?: "").compareTo(bParts.getOrNull(i) ?: "")
      if (prefix != 0) return prefix
      val number = aNumbers.getOrNull(i)
      val otherNumber = bNumbers.getOrNull(i)
      // Runs of any length compare by value; a missing run sorts before any run.
      val numeric = compareValues(number?.toBigInteger(), otherNumber?.toBigInteger())
      if (numeric != 0) return numeric
    }
    return 0
  }

  /** 8개 query parameter 중 비어 있지 않은 것만 모아 [AppLinkPayload] 로 반환.
   *  use_encode_parameter 가 켜져 있으면 AppUtils 로 변환한 Uri 에서 읽는다.
   *  모두 비어 있으면 null. */
  fun Uri.parseAppLink(): AppLinkPayload? {
    // The preference defaults to true when it was never set.
    val uri =
        if (PrefStore.getBoolean("use_encode_parameter", true)) AppUtils.encodeQueryParameters(this)
        else this
    // Empty values are dropped here, so an empty parameter reaches the payload as null, the same
    // as an absent one.
    val params =
        listOf(
            "linkUrl" to uri.getQueryParameter("linkUrl"),
            "linkTyp" to uri.getQueryParameter("linkTyp"),
            "brandId" to uri.getQueryParameter("brandId"),
            "menuId" to uri.getQueryParameter("menuId"),
            "navType" to uri.getQueryParameter("navType"),
            "mustLinkYn" to uri.getQueryParameter("mustLinkYn"),
            "ssoLinkYn" to uri.getQueryParameter("ssoLinkYn"),
            "showToastYn" to uri.getQueryParameter("showToastYn"),
        )
            .filter { !it.second.isNullOrEmpty() }
            .toMap(LinkedHashMap<String, String?>())
    return if (params.isNotEmpty())
        // Arguments are positional and must keep the constructor's order.
        AppLinkPayload(
            params["linkUrl"],
            params["linkTyp"],
            params["brandId"],
            params["menuId"],
            params["navType"],
            params["mustLinkYn"],
            params["ssoLinkYn"],
            params["showToastYn"],
        )
    else null
  }

  /** Resource dimension → Int px. */
  fun Context.getDimensionPx(id: Int): Int = resources.getDimensionPixelSize(id)

  /** 주어진 [resolver] 를 사용해 디바이스 전화번호부에서 휴대폰 번호가 있는 연락처 목록을 IO 스레드에서 읽어 반환한다. */
  suspend fun loadContacts(resolver: ContentResolver): List<Contact> =
      withContext(Dispatchers.IO) {
        val contacts = ArrayList<Contact>()
        // A null cursor yields an empty list. use closes both cursors even when a read throws.
        val cursor: Cursor? =
            resolver.query(ContactsContract.Contacts.CONTENT_URI, projection, "has_phone_number=1", null, null)
        cursor?.use {
          val idIdx = it.getColumnIndexOrThrow(ContactsContract.Contacts._ID)
          val nameIdx = it.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME)
          val photoIdx = it.getColumnIndexOrThrow(ContactsContract.Contacts.PHOTO_URI)
          while (it.moveToNext()) {
            val id = it.getLong(idIdx)
            AppLogger.debug("READ_CONTACTS: id=$id")
            val photoUri = it.getString(photoIdx) ?: ""
            // Only the first phone row of each contact is read. A contact whose first number fails
            // the mobile check is left out even if another number would pass.
            val mobileNumber =
                resolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    phoneProjection,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                    arrayOf(id.toString()),
                    null)
                    ?.use { phoneCursor ->
                      if (phoneCursor.moveToFirst()) {
                        val phoneIdx =
                            phoneCursor.getColumnIndexOrThrow(
                                ContactsContract.CommonDataKinds.Phone.NUMBER)
                        phoneCursor.getString(phoneIdx)
                      } else ""
                    }
                    ?: ""
            // The number is checked as stored, so one starting with "+" or a space fails the
            // prefix test.
            if (mobileNumber.filterMobileNumber() == null) continue
            // A missing display name falls back to the phone number.
            contacts.add(
                Contact(
                    id = id,
                    name = it.getString(nameIdx) ?: mobileNumber,
                    phone = mobileNumber,
                    photoUri = photoUri))
          }
        }
        contacts
      }

  // Read-only Contact Query — no ContentResolver mutation.
  private val projection =
      arrayOf(
          ContactsContract.Contacts._ID,
          ContactsContract.Contacts.DISPLAY_NAME,
          ContactsContract.Contacts.PHOTO_URI)

  // Phone Number Predefined Query
  private val phoneProjection =
      arrayOf(
          ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
          ContactsContract.CommonDataKinds.Phone.NUMBER)

  /** 한글(U+AC00~U+D7A3)의 초성을 추출한다. 알파벳은 대문자, 숫자는 '#', 그 외는 '&' 반환. */
  fun String.getInitialConsonant(): Char {
    if (isEmpty()) return '&'
    val codePoint = this.codePointAt(0)
    // 한글 초성 추출
    if (codePoint in 0xAC00..0xD7A3) {
      val initials = "ㄱㄲㄴㄷㄸㄹㅁㅂㅃㅅㅆㅇㅈㅉㅊㅋㅌㅍㅎ"
      // Each initial covers 21 vowels × 28 finals = 588 syllables. For example, '나' (U+B098) gives
      // (0xB098 - 0xAC00) / 588 = 1176 / 588 = 2, which is 'ㄴ'.
      val initialIndex = (codePoint - 0xAC00) / 588
      return initials[initialIndex]
    }
    // 알파벳: 대문자 반환
    if (Character.isAlphabetic(codePoint)) return Character.toUpperCase(codePoint).toChar()
    // 숫자: '#' 반환
    if (Character.isDigit(codePoint)) return '#'
    // 그 외(특수문자 등): '&' 반환
    return '&'
  }

  /** 공백이 아니고 3자 이상이며 010/011/016/017/018/019 로 시작하면 그대로 반환, 아니면 null. */
  private fun String?.filterMobileNumber(): String? {
    // "0101234567" passes, while "02123" or anything under three characters gives null.
    val trimmed = this?.takeIf { it.isNotBlank() && it.length >= 3 } ?: return null
    return if (trimmed.substring(0, 3) in MOBILE_PREFIXES) trimmed else null
  }

  /** query parameter 를 읽고, 없으면 빈 문자열을 반환한다. */
  fun Uri.getQueryParamOrEmpty(key: String): String = getQueryParameter(key) ?: ""

  /** 문자열을 Int 로 안전 파싱하며, 실패 시 기본값을 반환한다. */
  fun String?.parseIntOr(default: Int = 20): Int = this?.trim()?.toIntOrNull() ?: default

  /** 글꼴 배율을 상쇄한 sp 값으로 변환한다. */
  @Composable
  fun Float.toSp(): TextUnit = (this / LocalDensity.current.fontScale).sp
}
