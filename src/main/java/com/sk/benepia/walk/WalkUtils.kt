/*
 * Keeps the walking feature's state and sends commands to WalkService. The step count, the service
 * flag and the WalkInfo JSON live in WalkPreferences, reached through getPrefs, which falls back
 * to the application context when the caller passes null. migrateWalkInfo copies older values out
 * of PrefStore once, guarded by a stored flag. The start, stop and refresh methods each build an
 * explicit Intent with an action string, pin it to this package, deliver it through startService
 * and swallow any exception. getBenefitContent turns a BenefitStatus, usually from
 * parseBenefitStatus, into a message string, and the remaining helpers handle Gson conversion,
 * number formatting, highlighting and permission checks.
 */
package com.sk.benepia.walk

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.google.gson.GsonBuilder
import com.sk.benepia.BenepiaApplication
import com.sk.benepia.R
import com.sk.benepia.walk.model.BenefitStatus
import com.sk.benepia.walk.model.WalkInfo
import java.text.DecimalFormat
import java.util.regex.Matcher
import java.util.regex.Pattern
import logging.Logger
import app.pref.PrefStore
import app.auth.StringUtils

object WalkUtils {
    /**
     * Returns -1 when no count has been saved, so callers can tell a missing value from a real
     * zero.
     */
    fun getLastStepCount(context: Context?): Long {
        return getPrefs(context).getLong("last_step_count", -1L)
    }

    fun saveLastStepCount(context: Context?, value: Long) {
        getPrefs(context).putLong2("last_step_count", value)
    }

    /**
     * 걸음수 전용 SharedPreferences 조회
     */
    private fun getPrefs(context: Context?): WalkPreferences {
        return WalkPreferences.get(resolveContext(context))
    }

    /**
     * A null context is replaced by the application context, so every WalkUtils method taking
     * Context? reads and writes the same store.
     */
    fun resolveContext(context: Context?): Context {
        return context ?: BenepiaApplication.getAppContext()
    }

    /**
     * Runs at most once per store: after the first call sets walk_migration_finished, later calls
     * return at once, unless clearAll on WalkPreferences has wiped the flag.
     */
    fun migrateWalkInfo(context: Context?) {
        val migrationFinished = getPrefs(context).getBoolean("walk_migration_finished", false)
        Logger.info(String.format("migrateWalkInfo migrationFinished : %s", migrationFinished))

        if (migrationFinished) return

        // All old values are read from PrefStore before anything is written, with -1 and the empty
        // string serving as the absent markers.
        val lastSensorCount = PrefStore.getLong("last_step_count", -1L)
        val walkServiceYn: String = PrefStore.getString("walk_service_yn", "")
        val walkInfoString: String =  PrefStore.getString("walk_info", "")

        // Only a positive count is moved, so 0 or -1 leaves both stores untouched; after copying,
        // the old key is reset to -1 so it is not carried over again.
        if (lastSensorCount > 0L) {
            saveLastStepCount(context, lastSensorCount)
            Logger.info(String.format("migrateWalkInfo lastSensorCount : %s", lastSensorCount))

            PrefStore.putLong("last_step_count", -1L)
        }

        // The flag is copied into the new key walk_service_yn2 but left in PrefStore, where
        // requestRefreshBenefitStatus still reads walk_service_yn.
        if (!TextUtils.isEmpty(walkServiceYn)) {
            setWalkServiceYn(context, walkServiceYn)
            Logger.info(String.format("migrateWalkInfo walkServiceYn : %s", walkServiceYn))
        }

        // The JSON is moved as a raw string without parsing, so a malformed value migrates
        // unchanged and getWalkInfo later returns null for it.
        if (!TextUtils.isEmpty(walkInfoString)) {
            getPrefs(context).putString2("walk_info", walkInfoString)

            // 기존 저장소의 값은 제거
            PrefStore.putString("walk_info", "")
            Logger.info(String.format("migrateWalkInfo walkInfoString : %s", walkInfoString))
        }

        // The flag is set even when nothing was copied, so an install with no old data never
        // repeats these checks.
        getPrefs(context).putBoolean2("walk_migration_finished", true)
    }

    fun setWalkServiceYn(context: Context?, walkServiceYn: String) {
        Logger.info(String.format("setWalkServiceYn walkServiceYn : %s", walkServiceYn))

        getPrefs(context).putString2("walk_service_yn2", walkServiceYn)
    }

    fun getWalkServiceYn(context: Context?): String? {
        return getPrefs(context).getString("walk_service_yn2", "")
    }

    fun getWalkInfo(context: Context?): WalkInfo? {
        var walkInfo: WalkInfo? = null

        val walkInfoString = getPrefs(context).getString("walk_info", "")

        // An empty string, which is what saveWalkInfo(null) writes, and "{}" both yield null
        // without parsing; a parse failure is printed and also yields null.
        if(!TextUtils.isEmpty(walkInfoString) && !walkInfoString.equals("{}", true)) {
            try {
                // The cast is needed because fromJson2 returns Any?.
                walkInfo = fromJson2(walkInfoString, WalkInfo::class.java) as WalkInfo?
                Logger.info(String.format("getWalkInfo walkInfo : %s", walkInfo))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return walkInfo
    }

    /**
     * A null value is stored as an empty string rather than removing the key, and getWalkInfo
     * reads that back as null.
     */
    fun saveWalkInfo(context: Context?, value: WalkInfo?) {
        var walkInfoString = ""

        if(value != null) {
            walkInfoString = toJson2(value)?:""
        }

        getPrefs(context).putString2("walk_info", walkInfoString)
    }

    /**
     * The checkServiceYn extra carries the caller's flag to WalkService, and setPackage keeps the
     * intent inside this app; any exception from startService is printed and ignored.
     */
    fun startWalkService(context: Context, walkServiceYn: String?) {
        try {
            val intent = Intent(context, WalkService::class.java).also {
                it.action = "com.sk.benepia.walk.service.ACTION_START"
                it.setPackage(context.packageName)
                it.putExtra("checkServiceYn", walkServiceYn)
            }

            context.startService(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stop is sent through startService with ACTION_STOP rather than through stopService, so
     * WalkService receives it as a start command; unlike stopWalkServiceWithCheck, no
     * checkServiceYn extra is attached.
     */
    fun stopWalkService(context: Context) {
        try {
            val intent = Intent(context, WalkService::class.java).also {
                it.action = "com.sk.benepia.walk.service.ACTION_STOP"
                it.setPackage(context.packageName)
            }

            context.startService(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same stop request as stopWalkService, but it carries checkServiceYn the way startWalkService
     * does.
     */
    fun stopWalkServiceWithCheck(context: Context, walkServiceYn: String?) {
        try {
            val intent = Intent(context, WalkService::class.java).also {
                it.action = "com.sk.benepia.walk.service.ACTION_STOP"
                it.setPackage(context.packageName)
                it.putExtra("checkServiceYn", walkServiceYn)
            }

            context.startService(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends nothing unless activity recognition is allowed and both walk_agree_yn and
     * walk_service_yn in PrefStore pass StringUtils.areAllYes; the status travels as JSON in the
     * data extra, which is null when benefitStatus is null.
     */
    fun requestRefreshBenefitStatus(context: Context, benefitStatus: BenefitStatus?) {
        try {
            if (!hasActivityPermission(context)) return

            val walkAgreeYn = PrefStore.getString("walk_agree_yn", "")
            val walkServiceYn = PrefStore.getString("walk_service_yn", "")

            if(StringUtils.areAllYes(walkAgreeYn, walkServiceYn)) {
                val intent = Intent(context, WalkService::class.java).also {
                    it.action = "com.sk.benepia.walk.service.ACTION_REFRESH_BENEFIT_STATUS"
                    it.setPackage(context.packageName)
                    it.putExtra("data", toJson2(benefitStatus))
                }

                context.startService(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 걸음수 서비스 동작 상태 조회
     */
    fun isWalkServiceRunning(context: Context): Boolean {
        val className = WalkService::class.java.name

        try {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Scans every running service visible to this app, asking for up to Int.MAX_VALUE
            // entries, and matches by fully qualified class name; any exception, including one
            // from the cast, gives false.
            val services = am.getRunningServices(Int.MAX_VALUE)

            if (services != null && services.size > 0) {
                for (service in services) {
                    if (className == service.service.className) {
                        println("isWalkServiceRunning walkService info : $service")
                        println("isWalkServiceRunning walkService pid [${service.pid}]")

                        return true
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        return false
    }

    fun hasActivityPermission(context: Context): Boolean {
        // The runtime check applies only above Android P, where ACTIVITY_RECOGNITION is a runtime
        // permission; on P and below this always returns true.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            val permission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION)

            return permission == PackageManager.PERMISSION_GRANTED
        }

        return true
    }

    fun openAppSettings(activity: Activity, requestCode: Int) {
        try {
            // Opens this app's system details page; the result comes back to the activity's
            // onActivityResult with the given requestCode.
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse(String.format("package:%s", activity.packageName))
            )

            intent.addCategory(Intent.CATEGORY_DEFAULT)

            activity.startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun parseBenefitStatus(context: Context?, json: String?): BenefitStatus? {
        var benefitStatus: BenefitStatus? = null

        resolveContext(context)

        // Same rule as getWalkInfo: null, empty or "{}" gives null, and a Gson failure is printed
        // and also gives null.
        if(!TextUtils.isEmpty(json) && !json.equals("{}", true)) {
            try {
                benefitStatus = fromJson2(json, BenefitStatus::class.java) as BenefitStatus?
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return benefitStatus
    }

    /**
     * Picks one string resource from attendance, the own and friend step counts, and doneWk. A
     * null status gives the attendance prompt with 10, and an exception is logged and leaves
     * whatever string was already set. A sum of walkCnt and frWalkCnt of at least 20,000 is tested
     * before walkCnt of at least 6,000, so the friend branch wins when both hold.
     */
    fun getBenefitContent(context: Context, bs: BenefitStatus?) : String {
        val resources = context.resources
        var benefitContent = ""

        try {
            if(bs != null) {
                val unitWalk = bs.pntUnitWalk
                // doneAtt and doneFr count as done for any nonzero value, while doneWk counts as
                // finished only at 2 or more.
                val doneAtt = bs.doneAtt != 0
                val doneFr = bs.doneFr != 0
                val doneWk = bs.doneWk >= 2

                if(!doneAtt) {
                    benefitContent = resources.getString(R.string.benefit_content_none_color_need_att, unitWalk)
                } else {
                    // Example: walkCnt 5,000 and frWalkCnt 10,000 sum to 15,000, under both
                    // limits, so the left-point message with leftPnt is shown.
                    if (bs.walkCnt < 6_000 && bs.walkCnt + bs.frWalkCnt < 20_000) {
                        benefitContent = resources.getString(R.string.benefit_content_none_color_point_info, bs.leftPnt)
                    } else if (bs.walkCnt + bs.frWalkCnt >= 20_000) {
                        // Reached when the sum is at least 20,000; the friend-complete message is
                        // chosen whenever doneFr is 0, before doneWk is looked at.
                        if(!doneFr) {
                            benefitContent = resources.getString(R.string.benefit_content_none_color_friend_mission_complete, unitWalk)
                        } else if(doneWk) {
                            benefitContent = resources.getString(R.string.benefit_content_none_color_all_mission_complete)
                        } else {
                            // Values of doneWk of 2 or more were handled just above, and negative
                            // values match no branch and leave the string empty. Example: walkCnt
                            // 12,000 with doneWk 0 gives the mission-complete message with
                            // unitWalk * 2, while doneWk 1 gives it with unitWalk.
                            when (bs.doneWk) {
                                0 -> {
                                    benefitContent = when {
                                        bs.walkCnt >= 10_000 -> {
                                            resources.getString(R.string.benefit_content_none_color_mission_complete, unitWalk * 2)
                                        }
                                        bs.walkCnt >= 6_000 -> {
                                            resources.getString(R.string.benefit_content_none_color_mission_complete, unitWalk)
                                        }
                                        else -> {
                                            resources.getString(R.string.benefit_content_none_color_point_info, bs.leftPnt)
                                        }
                                    }
                                }
                                1 -> {
                                    benefitContent = if (bs.walkCnt >= 10_000) {
                                        resources.getString(R.string.benefit_content_none_color_mission_complete, unitWalk)
                                    } else {
                                        resources.getString(R.string.benefit_content_none_color_point_info, bs.leftPnt)
                                    }
                                }
                                2 -> {
                                    benefitContent = if (doneFr) {
                                        resources.getString(R.string.benefit_content_none_color_all_mission_complete)
                                    } else {
                                        resources.getString(R.string.benefit_content_none_color_point_info, bs.leftPnt)
                                    }
                                }
                            }
                        }
                    } else if (bs.walkCnt >= 6_000) {
                        // Only walkCnt of 6,000 or more with a sum under 20,000 reaches here.
                        // Example: walkCnt 8,000, frWalkCnt 5,000 and doneWk 0 give the
                        // mission-complete message with unitWalk, while the same counts with
                        // doneWk 1 give the left-point message.
                        when (bs.doneWk) {
                            0 -> {
                                benefitContent = if (bs.walkCnt >= 10_000) {
                                    resources.getString(R.string.benefit_content_none_color_mission_complete, unitWalk * 2)
                                } else {
                                    resources.getString(R.string.benefit_content_none_color_mission_complete, unitWalk)
                                }
                            }
                            1 -> {
                                benefitContent = if (bs.walkCnt >= 10_000) {
                                    resources.getString(R.string.benefit_content_none_color_mission_complete, unitWalk)
                                } else {
                                    resources.getString(R.string.benefit_content_none_color_point_info, bs.leftPnt)
                                }
                            }
                            2 -> {
                                benefitContent = if (doneFr) {
                                    resources.getString(R.string.benefit_content_none_color_all_mission_complete)
                                } else {
                                    resources.getString(R.string.benefit_content_none_color_point_info, bs.leftPnt)
                                }
                            }
                        }
                    }
                }
            } else {
                // 상태 정보가 없으면 기본 10 포인트 기준 출석 안내
                benefitContent = resources.getString(R.string.benefit_content_none_color_need_att, 10)
            }
        } catch (e: Exception) {
            // Only the exception message is logged; whatever benefitContent held before the
            // exception is returned.
            Logger.error(e.message)
        }

        return benefitContent
    }

    fun formatNumber(number: Long): String {
        return try {
            // Groups digits by thousands using the default locale's separator, so 1234567 becomes
            // 1,234,567 in a locale that uses commas.
            DecimalFormat("###,###").format(number)
        } catch (e: Exception) {
            "0"
        }
    }

    fun highlightMatch(content: String, searchStr: String): CharSequence {
        var result:CharSequence = content

        try {
            // searchStr is compiled as a regular expression, so characters such as . or ( act as
            // regex syntax; an invalid pattern is logged and the plain content is returned without
            // styling.
            val p: Pattern = Pattern.compile(searchStr)
            val m: Matcher = p.matcher(content)

            val sb = SpannableStringBuilder(content)

            // Only the first match is colored red, and later matches stay plain; a zero-length
            // match gives an empty span.
            if(m.find()) {
                val text = m.group()
                val start: Int = m.start()

                sb.setSpan(ForegroundColorSpan(Color.RED), start, start+text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            result = sb
        }catch (e:Exception) {
            Logger.error(e)
        }

        return result
    }

    /**
     * A new Gson instance is built on every call, and null input gives null rather than the JSON
     * text null.
     */
    fun toJson2(any: Any?): String? {
        if (any == null) return null
        return GsonBuilder().create().toJson(any)
    }

    /**
     * A malformed string makes Gson throw; getWalkInfo and parseBenefitStatus catch that and
     * return null.
     */
    fun fromJson2(json: String?, clz: Class<*>): Any? {
        return GsonBuilder().create().fromJson(json, clz)
    }
}
