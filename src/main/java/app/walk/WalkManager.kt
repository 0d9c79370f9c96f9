/*
 * Keeps today's step count as a baseline sensor reading (startWalkCnt) plus the steps counted
 * since it (walkCnt), with days taken from Seoul time. Sensor readings enter through
 * updateWalkCount or updateLocalWalkCount, which start a new day when walkDay differs from
 * getToday, save the result and the raw reading through WalkUtils, and broadcast the change.
 * syncWalkCount merges a server count into the same walkInfo. Notifications are built from
 * walkInfo and a same-day BenefitStatus. The mutable walkInfo and benefitStatus fields are shared
 * by every caller, but only three methods hold the Mutex.
 */
package app.walk

import android.app.AlarmManager
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import com.sk.benepia.data.ResponseData
import com.sk.benepia.data.model.UserInfo
import com.sk.benepia.walk.BenepiaStaticReceiver
import com.sk.benepia.walk.WalkUtils
import com.sk.benepia.walk.model.BenefitStatus
import com.sk.benepia.walk.model.WalkInfo
import app.auth.TokenErrorLogger
import app.network.ApiClient
import app.network.LocalRepository
import app.util.AppLogger
import app.util.NotificationHelper
import app.util.ParamMapBuilder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger
import reporting.CrashReporter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class WalkManager(
    private val applicationContext: Context,
    private val localRepository: LocalRepository,
    private val remoteRepository: ApiClient
) {
    /**
     * Only cancelScope touches this scope here; once it is cancelled, it cannot start new
     * coroutines.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * The same request code is used to register and to cancel, so clearAlarm matches the
     * PendingIntent that registerAlarm created.
     */
    private val requestCode = 8193
    private val dateFormat: SimpleDateFormat

    // 로컬 보행정보
    var walkInfo: WalkInfo? = null
    /**
     * Cached status for the notification; updateBenefitStatus and updateWalkCount set it from
     * fetchBenefitStatus, so it is null when no same-day status exists.
     */
    var benefitStatus: BenefitStatus? = null

    /**
     * Mutex is not reentrant, so rebootWalkInfo, updateBenefitStatus and updateWalkCount must not
     * call each other while holding it.
     */
    private val mutex = Mutex()

    init {
        dateFormat = SimpleDateFormat("yyyyMMdd", Locale.KOREAN)
        // Day boundaries follow Seoul time whatever the device zone is, producing an eight-digit
        // year-month-day string that is compared as text against walkDay and regDate.
        dateFormat.timeZone = TimeZone.getTimeZone("Asia/Seoul") ?: TimeZone.getDefault()
    }

    fun cancelScope() {
        // Cancelling here stops any running children because SupervisorJob is the parent of all of
        // them.
        scope.cancel()
    }

    fun clearAlarm(context: Context) {
        try {
            Logger.debug(" >> clearAlarm ...")
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val pendingIntent = getAlarmPendingIntent(context)
            Logger.debug(" >> clearAlarm pendingIntent : $pendingIntent")
            // AlarmManager.cancel matches on an equal PendingIntent (same action, package,
            // component and request code); any exception is logged and swallowed.
            alarmManager.cancel(pendingIntent)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /** 로컬 초기화 **/
    fun resetWalkInfo(context: Context?) {
        walkInfo = null
        // Passing null to saveWalkInfo clears the stored copy as well as the in-memory one.
        saveWalkInfo(context, null)
    }

    fun getToday(): String {
        return dateFormat.format(Date(System.currentTimeMillis()))
    }

    fun getAlarmPendingIntent(context: Context): PendingIntent {
        Logger.debug(">> getAlarmPendingIntent ...")
        val intent = Intent(context.applicationContext, BenepiaStaticReceiver::class.java)
        intent.action = "com.sk.benepia.walk.receiver.ACTION_WAKEUP"
        intent.setPackage(context.packageName)
        // From API 31 a PendingIntent must declare its mutability or creation throws;
        // FLAG_UPDATE_CURRENT keeps one instance and refreshes its intent.
        val flags = if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // getBroadcast returns null only with FLAG_NO_CREATE, which is not used here.
        return PendingIntent.getBroadcast(context, requestCode, intent, flags)!!
    }

    suspend fun loadLocalWalkInfo(): BenefitStatus? {
        // Suspends until the stored status flow emits its first value.
        return localRepository.getBenefitStatusFlow().first()
    }

    /** 최종센서값 가져오기 **/
    fun getLastSensorCount(context: Context?): Long {
        // Callers treat a negative result as "no reading saved" and substitute another value.
        return WalkUtils.getLastStepCount(context)
    }

    /** 보행걸음 가져오기 **/
    fun getWalkCount() = if (isDateChanged()) 0L else walkInfo?.walkCnt ?: 0L

    /** 센서데이터를 기반으로 로컬 초기화 (날짜 변경 시) **/
    fun initLocalWalkInfo(context: Context?, lastSensorCount: Long) {
        val today = getToday()
        // Acts only when there is no walkInfo or the day changed; the baseline is the last saved
        // sensor value, or the argument when that is negative. Example: saved 12000 gives
        // WalkInfo(today, 0, 12000), so a later reading of 12350 yields 350 steps.
        if (walkInfo == null || isDateChanged()) {
            var lastCount = getLastSensorCount(context)
            if (lastCount < 0) {
                lastCount = lastSensorCount
            }
            walkInfo = WalkInfo(today, 0, lastCount)
            saveWalkInfo(context, walkInfo)
            Logger.debug(" >> initLocalWalkInfo : $walkInfo")
        }
    }

    /** 저장된 보행정보로 초기화 **/
    fun initWalkInfo(context: Context?) {
        // Replaces the in-memory copy with whatever is stored, which may be null.
        val lastWalkInfo = WalkUtils.getWalkInfo(context)
        walkInfo = lastWalkInfo
        Logger.debug("initialize walkInfo : $walkInfo")
    }

    /**
     * A null status counts as fresh, and a comparison that throws counts as stale.
     */
    fun isStaleStatus(status: BenefitStatus?): Boolean {
        if (status != null) {
            try {
                return !TextUtils.equals(status.regDate, getToday())
            } catch (e: Exception) {
                Logger.error(e)
                return true
            }
        }
        return false
    }

    fun isDateChanged(): Boolean {
        // A missing walkInfo counts as a day change, so callers rebuild it.
        return walkInfo == null || !TextUtils.equals(walkInfo?.walkDay, getToday())
    }

    /** 유효 사용자 판별 **/
    fun isValidUser(userInfo: UserInfo?): Boolean {
        val userToken = userInfo?.userToken
        // Only a non-empty token counts; a null userInfo gives false.
        return !userToken.isNullOrEmpty()
    }

    /** 로컬 걸음 업데이트 **/
    suspend fun updateLocalWalkCount(context: Context?, walkCount: Long) {
        // Does nothing when walkInfo is null; runs outside the mutex except for the rebootWalkInfo
        // branch.
        walkInfo?.let { lastWalkInfo ->
            val lastSensorCount = getLastSensorCount(context)
            // A reading below the last saved one means the counter went backwards, as after a
            // reboot, so the baseline is rebased instead of subtracted. Example: saved 5000,
            // reading 40, walkCnt 300 gives startWalkCnt 40 - 300 = -260, so a later reading of
            // 100 counts 360.
            if (lastSensorCount > walkCount) {
                rebootWalkInfo(context, walkCount)
            } else {
                // 1. 계산된 오늘 걸음수
                lastWalkInfo.walkCnt = walkCount - lastWalkInfo.startWalkCnt
                // 2. 계산된 걸음수 저장
                saveWalkInfo(context, lastWalkInfo)
                Logger.debug(" >> localUpdateWalkCount walkInfo : $lastWalkInfo")

                // 3. 센서값 저장
                saveSensorCount(context, walkCount)
            }
        }
    }

    /** 리붓 또는 초기화 후 해주어야 할 작업 **/
    suspend fun rebootWalkInfo(context: Context?, walkCount: Long) {
        // The raw reading is saved before rebasing, so the next backwards check compares against
        // this value.
        mutex.withLock {
            // 0. 센서값 저장
            saveSensorCount(context, walkCount)
            Logger.debug(" >> reboot walkInfo : $walkInfo")
            // 1. startWalkCnt(walkInfo 초기화)
            if (walkInfo == null || isDateChanged()) {
                initLocalWalkInfo(context, walkCount)
            } else {
                walkInfo?.let {
                    // 2. 센서값 - 이전 계산전 걸음수 = 시작 걸음수
                    it.startWalkCnt = walkCount - it.walkCnt
                    saveWalkInfo(context, walkInfo)
                }
            }
        }
    }

    /** 알람 등록 : 15m 마다 알람 세팅 **/
    fun registerAlarm(context: Context) {
        clearAlarm(context)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val pendingIntent = getAlarmPendingIntent(context)
        Logger.debug(" >> registerAlarm pendingIntent : $pendingIntent")
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        // First trigger is now, then every 900000 ms; clearAlarm runs first so only one repeating
        // alarm exists, and since API 19 repeating alarms are inexact.
        alarmManager.setRepeating(
            AlarmManager.RTC_WAKEUP,
            calendar.timeInMillis,
            (15 * 60 * 1000).toLong(),
            pendingIntent
        )
    }

    /** 보행정보 저장 **/
    fun saveWalkInfo(context: Context?, walkInfo: WalkInfo?) {
        // Delegates to WalkUtils; a null walkInfo is passed through as is.
        return WalkUtils.saveWalkInfo(context, walkInfo)
    }

    /** 보행 브로드케스트 **/
    fun sendWalkBroadcast(context: Context?, walkInfo: WalkInfo?) {
        // Skips silently without both values; the broadcast is limited to this package and carries
        // walkDay and walkCnt extras.
        if (context == null || walkInfo == null) return
        try {
            val intent = Intent("com.sk.benepia.walk.service.ACTION_CHANGE_WALK")
            intent.setPackage(context.packageName)
            intent.putExtra("walkDay", walkInfo.walkDay)
            intent.putExtra("walkCnt", walkInfo.walkCnt)
            context.sendBroadcast(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun saveSensorCount(context: Context?, sensorCount: Long) {
        WalkUtils.saveLastStepCount(context, sensorCount)
    }

    /** 날짜 변경 여부 확인 **/
    fun checkDateChanged(context: Context?): Boolean {
        // Same result as isDateChanged; the context is used only for the debug log.
        val isDateChanged = isDateChanged()
        if (isDateChanged) {
            Logger.debug(">> changeDate lastSensorCount: ${getLastSensorCount(context)}")
        }
        return isDateChanged
    }

    // 서버 싱크
    /** 서버에서 보행수를 새로 받는폴링 **/
    suspend fun syncWalkCount(context: Context?): SyncResult {
        try {
            // fold is inline, so each return inside these lambdas returns from syncWalkCount
            // itself.
            remoteRepository.fetchAll().fold(
                onSuccess = { responseData: ResponseData? ->
                    // 사용자 정보 조회
                    val localUserInfo = localRepository.getUserInfoFlow().first()
                    val responseCode = responseData?.responseCode
                    val responseMessage = responseData?.responseMessage
                    // 서비스 가입자가 아닌 경우 (E450 carries no data, so it is read before the failure check)
                    if (TextUtils.equals("E450", responseCode)) {
                        Logger.debug(" >> syncWalkCount responseCode : $responseCode")
                        Logger.debug(" >> syncWalkCount responseMessage : $responseMessage")
                        // This code is checked before the S000 test and reported as Success with
                        // isServiceMember false.
                        return SyncResult.Success(responseData, isValidUser(localUserInfo), false)
                    }
                    val result = responseData?.responseJSONData
                    if (responseData == null || responseData.responseCode != "S000" || result == null) {
                        println(" >> WalkService syncWalkCount failed code : ...")
                        return SyncResult.Failure(isValidUser(localUserInfo))
                    }

                    val walkDay: String? = result.walkDay
                    val walkCount = result.walkCnt ?: 0

                    Logger.debug(" >> syncWalkCount walkDay : $walkDay, walkCnt : $walkCount")
                    Logger.debug(" >> syncWalkCount local walkInfo : ${walkInfo?.toString() ?: "null"}")
                    if (walkInfo == null || isDateChanged()) {
                        AppLogger.log("$TAG.syncWalkCount sync from server")
                        val lastSensorCount = getLastSensorCount(context)
                        // Without a server day or a saved reading (negative), walkInfo stays as it
                        // was, which may be null or the previous day's.
                        if (!walkDay.isNullOrEmpty() && walkDay.isNotEmpty() && lastSensorCount >= 0) {
                            walkInfo = WalkInfo(walkDay, walkCount.toLong(), lastSensorCount - walkCount)
                            AppLogger.log("$TAG.syncWalkCount sync from server: $walkInfo")
                        }
                    } else {
                        AppLogger.log("$TAG.syncWalkCount compare local: ${walkInfo?.walkCnt}, server: $walkCount")
                        val currentlocalCount = walkInfo?.walkCnt ?: 0L
                        // The server can only raise the local count. Example: local 500, server
                        // 800 gives 800, and with a saved reading of 10000 the baseline becomes
                        // 9200.
                        if (currentlocalCount < walkCount) {
                            walkInfo?.walkCnt = walkCount.toLong()
                        }
                        // The baseline is recomputed even when the local count wins, tying it to
                        // the last saved reading.
                        walkInfo?.startWalkCnt = getLastSensorCount(context) - (walkInfo?.walkCnt ?: 0L)
                        AppLogger.log("$TAG.syncWalkCount startWalkCount: ${walkInfo?.startWalkCnt}")
                    }

                    AppLogger.log("$TAG.syncWalkCount saveWalkCount: $walkInfo")
                    saveWalkInfo(context, walkInfo)
                    walkInfo?.let {
                        sendWalkBroadcast(context, walkInfo)
                        AppLogger.log("$TAG.syncWalkCount sendBroadcast: $walkInfo")
                        Logger.debug(" >> syncWalkCount update walkInfo : $walkInfo")
                    }
                    return SyncResult.Success(responseData, isValidUser(localUserInfo), true)
                },
                onFailure = { e ->
                    return SyncResult.Error(e) // 실패 처리
                }
            )
        } catch (e: CancellationException) {
            // Rethrown so that cancellation propagates instead of becoming SyncResult.Error.
            throw e // 코루틴 취소는 다시 throw 해서 처리
        } catch (e: Exception) {
            return SyncResult.Error(e)
        }
    }

    /**
     * Returns a notification only when context is non-null; without one, benefitStatus is not
     * refreshed either, and a walkInfo created here is not saved.
     */
    suspend fun updateBenefitStatus(context: Context?, benefitStatus: BenefitStatus?): Notification? {
        mutex.withLock {
            val currentDay = getToday()
            Logger.debug(" >> updateBenefitStatus current walkInfo : $walkInfo")
            if (walkInfo == null || isDateChanged()) {
                var lastCount = getLastSensorCount(context)
                if (lastCount < 0) {
                    try {
                        // Throwing and catching at once gives the crash report a stack trace at
                        // this point; the count then falls back to a baseline of 0.
                        throw Exception("updateBenefitStatus set 0, lastStepCount: $lastCount")
                    } catch (e: Exception) {
                        CrashReporter.instance().record(e)
                    }
                    lastCount = 0
                }
                val lastWalkInfo = WalkInfo(currentDay, 0, lastCount)
                walkInfo = lastWalkInfo
                Logger.debug(" >> updateBenefitStatus created lastWalkInfo : $lastWalkInfo")
            }

            walkInfo?.let { localWalkInfo ->
                context?.let {
                    this@WalkManager.benefitStatus = fetchBenefitStatus(benefitStatus)

                    // 알림 처리
                    return NotificationHelper.createStepNotification(it, localWalkInfo.walkCnt, this@WalkManager.benefitStatus)
                }
            }
            return null
        }
    }

    /**
     * totalSensorCount is the cumulative sensor value. On a new day the baseline is the last saved
     * reading, so steps after it count toward the new day. Example: saved 20000, reading 20150
     * gives walkCnt 150; with no saved reading the baseline is the reading itself, giving 0.
     */
    suspend fun updateWalkCount(context: Context?, totalSensorCount: Long, from: String): Notification? {
        mutex.withLock {
            val currentDay = getToday()
            var lastSensorCount = getLastSensorCount(context)
            AppLogger.log("walk_debug.updateWalkCount: from=$from, walkCount=$totalSensorCount, lastSensorCount=$lastSensorCount")
            if (walkInfo == null || isDateChanged()) {
                if (lastSensorCount < 0) {
                    lastSensorCount = totalSensorCount
                }
                walkInfo = WalkInfo(currentDay, 0, lastSensorCount)
                AppLogger.log("walk_debug.walkInfo initialized: startWalkCnt=$lastSensorCount")
            }
            walkInfo?.let { localWalkInfo ->
                val walkCount = totalSensorCount - localWalkInfo.startWalkCnt
                // 원인 로깅: 음수 발생 시 상세 정보 기록
                if (walkCount < 0) {
                    try {
                        val errorMessage = buildString {
                            append("AbnormalWalkCount|")
                            append("calculated=$walkCount|")
                            append("walkCount=$totalSensorCount|")
                            append("startWalkCnt=${localWalkInfo.startWalkCnt}|")
                            append("lastSensorCount=$lastSensorCount|")
                            append("walkDay=${localWalkInfo.walkDay}|")
                            append("currentDay=$currentDay|")
                            append("from=$from")
                        }
                        TokenErrorLogger.reportError(this@WalkManager, "AbnormalWalkCount",
                            ParamMapBuilder().putView("updateWalkCount: $errorMessage").getParams())
                    } catch (e: Exception) { }
                }

                // 업데이트 정보
                benefitStatus = fetchBenefitStatus(null)

                // 로컬 저장
                localWalkInfo.walkCnt = walkCount
                saveWalkInfo(context, localWalkInfo)

                // 이전 센서값
                saveSensorCount(context, totalSensorCount)

                sendWalkBroadcast(context, localWalkInfo)
                context?.let {
                    AppLogger.log("$TAG.$from: ${localWalkInfo.walkCnt}")
                    return NotificationHelper.createStepNotification(it, localWalkInfo.walkCnt, this@WalkManager.benefitStatus)
                }
            }
            // Reached only when context is null, after the count has already been saved and
            // broadcast.
            AppLogger.log("$TAG.$from: return null")
            return null
        }
    }

    /** 당일 혜택 상태 조회 **/
    private suspend fun fetchBenefitStatus(status: BenefitStatus?): BenefitStatus? {
        var current: BenefitStatus? = status
        // The given status is used only if it is non-null and dated today. Otherwise the first
        // stored value is used under the same rule; a null stored value passes isStaleStatus and
        // is returned as null.
        if (current == null || isStaleStatus(current)) {
            current = null
        }
        if (current != null) {
            return current
        }

        val lastStatus = localRepository.getBenefitStatusFlow().first()
        return if (!isStaleStatus(lastStatus)) lastStatus else null
    }

    /**
     * Success carries the response, whether the stored user has a token, and isServiceMember
     * (false for E450, true after a merge). Failure covers a non-S000 code or a missing payload.
     * Error covers a failed fetch or an exception thrown while handling the response.
     */
    sealed class SyncResult {
        data class Success(val data: ResponseData?, val isValidUser: Boolean, val isServiceMember: Boolean) : SyncResult()
        data class Failure(val isValidUser: Boolean) : SyncResult()
        data class Error(val exception: Throwable) : SyncResult()
    }

    companion object {
        private val TAG = WalkManager::class.java.simpleName
    }
}
