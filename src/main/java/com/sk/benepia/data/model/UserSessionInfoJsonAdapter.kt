/*
 * Converts UserSessionInfo objects to and from JSON objects with Moshi. fromJson matches each key
 * against options by position, hands its value to one of the typed adapters built from the Moshi
 * instance, and clears that property's bit in a local mask. When all 28 keys were seen, it calls
 * the primary constructor directly. Otherwise it looks up the defaults constructor, caches it in
 * constructorRef and invokes it with the mask, so absent properties take their declared defaults.
 * toJson writes the same 28 names in the same order, so the options list, the when branches, the
 * mask constants and the constructor signature must all change together.
 */
package com.sk.benepia.data.model

import com.sk.benepia.data.ResponseData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The delegate adapters are resolved once, when this adapter is built, so each fromJson and toJson
 * call only reuses them; the cached constructor is the only state that changes after construction.
 */
class UserSessionInfoJsonAdapter(moshi: Moshi): JsonAdapter<UserSessionInfo>() {

    /**
     * Reflective handle to the defaults constructor, filled on the first fromJson call that finds
     * a key missing. Volatile makes a stored value visible to other threads. If two threads race,
     * each looks the constructor up and stores an equivalent one, so the outcome is the same.
     */
    @Volatile
    @JvmField
    var constructorRef: Constructor<UserSessionInfo>? = null

    /**
     * Each name's position is the index selectName returns, so index 0 is pushToken and index 27
     * is isSimpleAuthIgnore. That same index selects the when branch and the mask bit, so
     * inserting or reordering a name shifts every later branch and bit.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of(
        "pushToken", "userName", "loginID", "shcrtCnt", "point", "pointDisp", "shopOrdPrice", "myEcpnCnt",
        "myMbsCnt", "galmeNexDspYn", "isNeededUpdateMainHome", "notifyStatus", "myMenuGnbInfo",
        "restUserNotiYn", "pointDispYn", "matomoIdentifier", "mbrId", "custCoCd",
        "lotteAuthPopupUseYn", "isLottePinCodeShow", "appUpdatePopupBrandCheck", "appUpdatePopupMyPageCheck",
        "isCustomerIdPassShow", "isExternallyLaunched", "isMealCardShow", "memberAuthUuid", "isSimpleAuthLogin",
        "isSimpleAuthIgnore")

    /**
     * Used for the eleven String properties that must not be null (indices 0 to 9 and 25);
     * fromJson rejects a null result from it with Util.unexpectedNull. The trailing name argument
     * only labels the lookup in Moshi's error messages.
     */
    @JvmField
    val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(),
        "pushToken")

    /**
     * Used for the nine Boolean properties; fromJson checks each read result for null, and toJson
     * passes the values straight to it.
     */
    @JvmField
    val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.java,
        emptySet(),
        "isNeededUpdateMainHome")

    /**
     * Looked up for the boxed Integer type so that notifyStatus can hold null; its result is
     * stored without a null check.
     */
    @JvmField
    val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(),
        "notifyStatus")

    /**
     * Reads the nested myMenuGnbInfo object through whatever adapter the Moshi instance provides
     * for ResponseData; a null result is kept.
     */
    @JvmField
    val nullableResponseDataAdapter: JsonAdapter<ResponseData?> = moshi.adapter<ResponseData?>(ResponseData::class.java,
        emptySet(),
        "myMenuGnbInfo")

    /**
     * Built exactly like stringAdapter and differs only in use: the six properties read through it
     * (indices 13 to 18) accept null and are never checked.
     */
    @JvmField
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(),
        "restUserNotiYn")

    /**
     * Expects the reader to be positioned at a JSON object and consumes all of it. A JSON null for
     * a non-null property fails with the exception from Util.unexpectedNull. A missing key only
     * leaves its mask bit set, and its local stays null or false until the constructor substitutes
     * the default.
     */
    override fun fromJson(reader: JsonReader): UserSessionInfo {
        reader.beginObject()
        var pushToken: String? = null
        var userName: String? = null
        var loginID: String? = null
        var shcrtCnt: String? = null
        var point: String? = null
        var pointDisp: String? = null
        var shopOrdPrice: String? = null
        var myEcpnCnt: String? = null
        var myMbsCnt: String? = null
        var galmeNexDspYn: String? = null
        // The false here only gives the local a value. If the key never arrives, the bit still set
        // in mask makes the defaults constructor ignore it.
        var isNeededUpdateMainHome: Boolean = false
        var notifyStatus: Int? = null
        var myMenuGnbInfo: ResponseData? = null
        var restUserNotiYn: String? = null
        var pointDispYn: String? = null
        var matomoIdentifier: String? = null
        var mbrId: String? = null
        var custCoCd: String? = null
        var lotteAuthPopupUseYn: String? = null
        var isLottePinCodeShow: Boolean = false
        var appUpdatePopupBrandCheck: Boolean = false
        var appUpdatePopupMyPageCheck: Boolean = false
        var isCustomerIdPassShow: Boolean = false
        var isExternallyLaunched: Boolean = false
        var isMealCardShow: Boolean = false
        var memberAuthUuid: String? = null
        var isSimpleAuthLogin: Boolean = false
        var isSimpleAuthIgnore: Boolean = false
        // Bit n stays set while property n has not been read, so its default applies
        var mask = -1

        // Keys may arrive in any order. A repeated key overwrites the earlier value, and clearing
        // its bit again changes nothing.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown key is dropped together with its value, whatever the value's
                    // shape, so extra fields in the input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // The elvis throw turns a JSON null for this non-null property into an error
                    // that names both the property and the JSON key, which are the same string
                    // here.
                    pushToken = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pushToken",
                            "pushToken",
                            reader)
                    // Each branch clears only bit n, written as the complement of 1 shl n. Here
                    // 0xfffffffe is the complement of 1; for point at index 4, 0xffffffef is the
                    // complement of 16.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    userName = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userName",
                            "userName",
                            reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    loginID = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("loginID",
                            "loginID",
                            reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    shcrtCnt = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("shcrtCnt",
                            "shcrtCnt",
                            reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    point = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("point",
                            "point",
                            reader)
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    pointDisp = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pointDisp",
                            "pointDisp",
                            reader)
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    shopOrdPrice = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("shopOrdPrice",
                            "shopOrdPrice",
                            reader)
                    mask = mask and 0xffffffbf.toInt()
                }

                7 -> {
                    myEcpnCnt = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("myEcpnCnt",
                            "myEcpnCnt",
                            reader)
                    mask = mask and 0xffffff7f.toInt()
                }

                8 -> {
                    myMbsCnt = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("myMbsCnt",
                            "myMbsCnt",
                            reader)
                    mask = mask and 0xfffffeff.toInt()
                }

                9 -> {
                    galmeNexDspYn = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("galmeNexDspYn",
                            "galmeNexDspYn",
                            reader)
                    mask = mask and 0xfffffdff.toInt()
                }

                // The Booleans at indices 10, 19 to 24, 26 and 27 all follow this pattern, using
                // booleanAdapter with the same null rejection.
                10 -> {
                    isNeededUpdateMainHome = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isNeededUpdateMainHome",
                            "isNeededUpdateMainHome",
                            reader)
                    mask = mask and 0xfffffbff.toInt()
                }

                11 -> {
                    // Nullable properties skip the null check. A JSON null still clears the bit,
                    // so an explicit null reaches the constructor in place of the property's
                    // default.
                    notifyStatus = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }

                12 -> {
                    myMenuGnbInfo = this.nullableResponseDataAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }

                13 -> {
                    restUserNotiYn = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffdfff.toInt()
                }

                14 -> {
                    pointDispYn = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffbfff.toInt()
                }

                15 -> {
                    matomoIdentifier = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffff7fff.toInt()
                }

                16 -> {
                    mbrId = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffeffff.toInt()
                }

                17 -> {
                    custCoCd = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffdffff.toInt()
                }

                18 -> {
                    lotteAuthPopupUseYn = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffbffff.toInt()
                }

                19 -> {
                    isLottePinCodeShow = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isLottePinCodeShow",
                            "isLottePinCodeShow",
                            reader)
                    mask = mask and 0xfff7ffff.toInt()
                }

                20 -> {
                    appUpdatePopupBrandCheck = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("appUpdatePopupBrandCheck",
                            "appUpdatePopupBrandCheck",
                            reader)
                    mask = mask and 0xffefffff.toInt()
                }

                21 -> {
                    appUpdatePopupMyPageCheck = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("appUpdatePopupMyPageCheck",
                            "appUpdatePopupMyPageCheck",
                            reader)
                    mask = mask and 0xffdfffff.toInt()
                }

                22 -> {
                    isCustomerIdPassShow = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isCustomerIdPassShow",
                            "isCustomerIdPassShow",
                            reader)
                    mask = mask and 0xffbfffff.toInt()
                }

                23 -> {
                    isExternallyLaunched = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isExternallyLaunched",
                            "isExternallyLaunched",
                            reader)
                    mask = mask and 0xff7fffff.toInt()
                }

                24 -> {
                    isMealCardShow = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isMealCardShow",
                            "isMealCardShow",
                            reader)
                    mask = mask and 0xfeffffff.toInt()
                }

                25 -> {
                    // memberAuthUuid sits among the Boolean keys in order but uses the non-null
                    // string adapter, and it is cast to String in the direct constructor call.
                    memberAuthUuid = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("memberAuthUuid",
                            "memberAuthUuid",
                            reader)
                    mask = mask and 0xfdffffff.toInt()
                }

                26 -> {
                    isSimpleAuthLogin = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isSimpleAuthLogin",
                            "isSimpleAuthLogin",
                            reader)
                    mask = mask and 0xfbffffff.toInt()
                }

                27 -> {
                    isSimpleAuthIgnore = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isSimpleAuthIgnore",
                            "isSimpleAuthIgnore",
                            reader)
                    mask = mask and 0xf7ffffff.toInt()
                }

            }
        }
        // Closing the object before any constructor runs means the input is fully consumed first;
        // a failure while building the object happens only after that.
        reader.endObject()
        // The 28 reads clear bits 0 to 27 of the initial -1 and leave only bits 28 to 31, which is
        // 0xf0000000. Equality therefore means no key was missing, and the as String casts cannot
        // fail, because each such local was either given a non-null value or its read threw. For
        // example, input with only pushToken and userName leaves mask at 0xfffffffc. The
        // reflective path then runs, and bits 2 to 29 tell the defaults constructor which
        // parameters to replace with defaults.
        if (mask == 0xf0000000.toInt()) {
            // Every property was read
            return UserSessionInfo(
                pushToken = pushToken as String,
                userName = userName as String,
                loginID = loginID as String,
                shcrtCnt = shcrtCnt as String,
                point = point as String,
                pointDisp = pointDisp as String,
                shopOrdPrice = shopOrdPrice as String,
                myEcpnCnt = myEcpnCnt as String,
                myMbsCnt = myMbsCnt as String,
                galmeNexDspYn = galmeNexDspYn as String,
                isNeededUpdateMainHome = isNeededUpdateMainHome,
                notifyStatus = notifyStatus,
                myMenuGnbInfo = myMenuGnbInfo,
                restUserNotiYn = restUserNotiYn,
                pointDispYn = pointDispYn,
                matomoIdentifier = matomoIdentifier,
                mbrId = mbrId,
                custCoCd = custCoCd,
                lotteAuthPopupUseYn = lotteAuthPopupUseYn,
                isLottePinCodeShow = isLottePinCodeShow,
                appUpdatePopupBrandCheck = appUpdatePopupBrandCheck,
                appUpdatePopupMyPageCheck = appUpdatePopupMyPageCheck,
                isCustomerIdPassShow = isCustomerIdPassShow,
                isExternallyLaunched = isExternallyLaunched,
                isMealCardShow = isMealCardShow,
                memberAuthUuid = memberAuthUuid as String,
                isSimpleAuthLogin = isSimpleAuthLogin,
                isSimpleAuthIgnore = isSimpleAuthIgnore
            )
        }
        // Some properties were absent: let the defaults constructor fill them in by mask
        val localConstructor: Constructor<UserSessionInfo> = this.constructorRef
            ?: UserSessionInfo::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaObjectType,
                ResponseData::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Argument order must match the parameter types looked up above: the 30 properties, then
        // the mask as a primitive int, then null for the DEFAULT_CONSTRUCTOR_MARKER slot. Booleans
        // are boxed here and unboxed by reflection.
        return localConstructor.newInstance(
            pushToken,
            userName,
            loginID,
            shcrtCnt,
            point,
            pointDisp,
            shopOrdPrice,
            myEcpnCnt,
            myMbsCnt,
            galmeNexDspYn,
            isNeededUpdateMainHome,
            notifyStatus,
            myMenuGnbInfo,
            restUserNotiYn,
            pointDispYn,
            matomoIdentifier,
            mbrId,
            custCoCd,
            lotteAuthPopupUseYn,
            isLottePinCodeShow,
            appUpdatePopupBrandCheck,
            appUpdatePopupMyPageCheck,
            isCustomerIdPassShow,
            isExternallyLaunched,
            isMealCardShow,
            memberAuthUuid,
            isSimpleAuthLogin,
            isSimpleAuthIgnore,
            // The two session-only fields are never read: mask bits 28 and 29 stay set, so their defaults apply
            null,
            false,
            mask,
            null
        )
    }

    /**
     * Writes all 28 properties in options order, each through the same adapter fromJson uses for
     * it. The two extra constructor parameters have no key here, so a later read gives them their
     * defaults.
     */
    override fun toJson(writer: JsonWriter, value_: UserSessionInfo?) {
        if (value_ == null) {
            // This adapter does not accept a null value; callers that need null handling must wrap
            // it with nullSafe, as the message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // For the nullable properties, the writer's serializeNulls setting decides whether a
            // null is written or the name is dropped.
            writer.beginObject()
            writer.name("pushToken")
            this.stringAdapter.toJson(writer, value_.pushToken)
            writer.name("userName")
            this.stringAdapter.toJson(writer, value_.userName)
            writer.name("loginID")
            this.stringAdapter.toJson(writer, value_.loginID)
            writer.name("shcrtCnt")
            this.stringAdapter.toJson(writer, value_.shcrtCnt)
            writer.name("point")
            this.stringAdapter.toJson(writer, value_.point)
            writer.name("pointDisp")
            this.stringAdapter.toJson(writer, value_.pointDisp)
            writer.name("shopOrdPrice")
            this.stringAdapter.toJson(writer, value_.shopOrdPrice)
            writer.name("myEcpnCnt")
            this.stringAdapter.toJson(writer, value_.myEcpnCnt)
            writer.name("myMbsCnt")
            this.stringAdapter.toJson(writer, value_.myMbsCnt)
            writer.name("galmeNexDspYn")
            this.stringAdapter.toJson(writer, value_.galmeNexDspYn)
            writer.name("isNeededUpdateMainHome")
            this.booleanAdapter.toJson(writer, value_.isNeededUpdateMainHome)
            writer.name("notifyStatus")
            this.nullableIntAdapter.toJson(writer, value_.notifyStatus)
            writer.name("myMenuGnbInfo")
            this.nullableResponseDataAdapter.toJson(writer, value_.myMenuGnbInfo)
            writer.name("restUserNotiYn")
            this.nullableStringAdapter.toJson(writer, value_.restUserNotiYn)
            writer.name("pointDispYn")
            this.nullableStringAdapter.toJson(writer, value_.pointDispYn)
            writer.name("matomoIdentifier")
            this.nullableStringAdapter.toJson(writer, value_.matomoIdentifier)
            writer.name("mbrId")
            this.nullableStringAdapter.toJson(writer, value_.mbrId)
            writer.name("custCoCd")
            this.nullableStringAdapter.toJson(writer, value_.custCoCd)
            writer.name("lotteAuthPopupUseYn")
            this.nullableStringAdapter.toJson(writer, value_.lotteAuthPopupUseYn)
            writer.name("isLottePinCodeShow")
            this.booleanAdapter.toJson(writer, value_.isLottePinCodeShow)
            writer.name("appUpdatePopupBrandCheck")
            this.booleanAdapter.toJson(writer, value_.appUpdatePopupBrandCheck)
            writer.name("appUpdatePopupMyPageCheck")
            this.booleanAdapter.toJson(writer, value_.appUpdatePopupMyPageCheck)
            writer.name("isCustomerIdPassShow")
            this.booleanAdapter.toJson(writer, value_.isCustomerIdPassShow)
            writer.name("isExternallyLaunched")
            this.booleanAdapter.toJson(writer, value_.isExternallyLaunched)
            writer.name("isMealCardShow")
            this.booleanAdapter.toJson(writer, value_.isMealCardShow)
            writer.name("memberAuthUuid")
            this.stringAdapter.toJson(writer, value_.memberAuthUuid)
            writer.name("isSimpleAuthLogin")
            this.booleanAdapter.toJson(writer, value_.isSimpleAuthLogin)
            writer.name("isSimpleAuthIgnore")
            this.booleanAdapter.toJson(writer, value_.isSimpleAuthIgnore)
            writer.endObject()
        }
    }


    /**
     * The capacity 37 is the exact length of the result: 21 characters for GeneratedJsonAdapter(,
     * 15 for UserSessionInfo and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return StringBuilder(37).append("GeneratedJsonAdapter(")
            .append("UserSessionInfo").append(')').toString()
    }
}
