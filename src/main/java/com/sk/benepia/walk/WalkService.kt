/*
 * Runs a foreground step-counting service that reads the device's cumulative step counter, passes
 * each reading to WalkManager and shows the notification it returns. onStartCommand routes each
 * intent action to a helper: start, stop, reboot, date or time change, and benefit refresh.
 * startWalk calls startService, which registers sensorListener. The listener's first reading seeds
 * or updates local walk info, registers a network callback that syncs the count, and sets
 * initialized. That shared flag decides whether a reading is a baseline or an increment. Sensor
 * work runs on an IO scope under sensorMutex, and notification updates switch to the main thread.
 */
package com.sk.benepia.walk

import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.IBinder
import android.text.TextUtils
import android.widget.Toast
import app.auth.StringUtils
import app.di.AppServiceComponent
import com.sk.benepia.BenepiaApplication
import app.auth.TokenErrorLogger
import logging.Logger
import app.util.AppLogger
import app.util.NotificationHelper
import app.util.ParamMapBuilder
import app.view.ViewItem
import app.walk.WalkManager
import com.sk.benepia.walk.model.BenefitStatus
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The initialized flag is reset in onCreate, stopService, onDestroy, handleTimeChange and on a
 * null-intent restart, so the next reading goes through the baseline branch of sensorListener
 * again.
 */
@AndroidEntryPoint
class WalkService : Service() {

    companion object {
        /**
         * Prefix for every AppLogger message and error report sent from this service.
         */
        private val TAG = WalkService::class.java.simpleName
    }

    // 서비스 초기화 상태를 추적
    var initialized = false

    // 서비스 시작 컨텍스트 객체
    private var instance: WalkService? = null

    // 만보기 센서 매니저와 걸음 수 센서
    private var sensorManager: SensorManager? = null
    /**
     * This is null on devices without TYPE_STEP_COUNTER; startService and registerRebootSensor
     * stop the service in that case.
     */
    private var stepSensor: Sensor? = null

    /**
     * Set to this in onCreate; obtainConnectivityManager dereferences it with !!, so onCreate must
     * run before any network registration.
     */
    private var context: Context? = null
    /**
     * SupervisorJob keeps one failed launch from cancelling the others; onDestroy cancels this
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Makes sensor readings run one at a time, so the check and set of initialized in one reading
     * finishes before the next reading runs; without it, two early readings could both take the
     * baseline branch.
     */
    private val sensorMutex = Mutex()

    @Inject
    lateinit var walkServiceModel: WalkManager
    private var benefitStatus: BenefitStatus? = null

    // 서비스 종료
    private fun stopService(isClearAlarm: Boolean) {
        try {
            println(" >> WalkService stopService isClearAlarm : $isClearAlarm")
            context?.let {
                if (isClearAlarm) {
                    walkServiceModel.clearAlarm(it)
                }
            }

            unregisterSensor()
            initialized = false

            stopForeground(true)
            super.stopSelf()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 서비스 시작
    private fun startService(checkServiceYn: String?) {
        println(">> WalkService startService isInitialized : $initialized")
        context?.let {
            if (!WalkUtils.hasActivityPermission(it)) {
                println(" >> WalkService ACTIVITY_RECOGNITION permission denied.")
                stopService(true)
                return
            }
            walkServiceModel.registerAlarm(it)
        }
        if (StringUtils.isNotYes(checkServiceYn)) {
            println(" >> WalkService checkWalkServiceSetting false.")
            stopService(true)
            return
        }

        //센서 리스너 등록
        unregisterSensor()
        if (sensorManager != null && stepSensor != null) {
            sensorManager?.registerListener(sensorListener, stepSensor, SensorManager.SENSOR_DELAY_FASTEST)
        } else {
            // Reached when the device has no step counter; the service then stops itself.
            Toast.makeText(context, "걷기 서비스를 사용할 수 없는 단말 입니다.", Toast.LENGTH_LONG).show()
            stopService(true)
        }
    }

    // 시스템 시간 변경 감지
    fun handleTimeChange(context: Context?) {
        if (initialized) {
            if (walkServiceModel.isDateChanged()) {
                walkServiceModel.resetWalkInfo(context)
                initialized = false
                startWalk(WalkUtils.getWalkServiceYn(context))
            }
        }
    }

    /**
     * Every call uses ID 65537, so each one replaces the same notification. On Android S and later
     * a ForegroundServiceStartNotAllowedException is reported with its stack trace, and the
     * service then stops itself.
     */
    private suspend fun updateForegroundNotification(notification: Notification) {
        withContext(Dispatchers.Main.immediate) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                try {
                    startForeground(65537, notification)
                } catch (e: ForegroundServiceStartNotAllowedException) {
                    AppLogger.log("$TAG.updateForegroundNotification StartForegroundException")

                    TokenErrorLogger.reportError(
                        context = this@WalkService,
                        errorType = "StartForegroundException",
                        extraParams = ParamMapBuilder()
                            .putView("$TAG.exception: ${e.stackTraceToString()}")
                            .params
                    )

                    stopSelf()
                }
            } else {
                startForeground(65537, notification)
            }
        }
    }

    // 날짜가 변경되었는지 확인하고 알림을 업데이트하는 함수
    private fun refreshNotification(b: WalkManager, context: Context?, from: String) {
        if (b.checkDateChanged(context)) {
            scope.launch {
                val g = b.getLastSensorCount(context)
                b.updateWalkCount(context, g, from)?.let { notification ->
                    updateForegroundNotification(notification)
                }
            }
        }
    }

    /**
     * When initialized, it reuses the stored sensor count. Otherwise a one-shot listener takes the
     * current reading, saves it and refreshes. Both paths skip the refresh when the stored count
     * is negative, which sensorListener treats as not yet seeded.
     */
    private fun handleDateChanged() {
        if (initialized) {
            val b = walkServiceModel
            if (b.getLastSensorCount(context) >= 0L) {
                refreshNotification(b, context, "dateChanged(initialized)")
            }
        } else {
            sensorManager?.let { sm ->
                stepSensor?.let { sensor ->
                    sm.registerListener(object : SensorEventListener {
                        override fun onSensorChanged(event: SensorEvent) {
                            // The listener removes itself at once, so only one reading is handled.
                            sm.unregisterListener(this)

                            val stepCount = event.values[0].toLong()
                            println(" >> WalkService dateChanged SensorEvent stepCount : $stepCount")

                            val b = walkServiceModel
                            if (b.getLastSensorCount(context) >= 0L) {
                                b.saveSensorCount(context, stepCount)
                                refreshNotification(b, context, "dateChanged(not initialized)")
                            }
                        }
                        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
                    }, sensor, SensorManager.SENSOR_DELAY_FASTEST)
                }
            }
        }
    }

    private fun obtainConnectivityManager(): ConnectivityManager {
        return context!!.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * Removes itself on the first available network, so each registration triggers one sync. A
     * Success carrying response code "E450" clears all WalkPreferences and stops the service. A
     * Failure shows a toast whose text depends on isValidUser. An Error is only logged.
     */
    val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            obtainConnectivityManager().unregisterNetworkCallback(this)
            scope.launch {
                AppLogger.log("$TAG.networkCallBack.onAvailable.called syncWalkCount")
                val result = walkServiceModel.syncWalkCount(context)
                when (result) {
                    is WalkManager.SyncResult.Success -> {
                        AppLogger.log("$TAG.networkCallBack.onAvailable.Success")
                        println(" >> WalkManager.networkCallback.syncWalkCount.getWalkCount")
                        // TextUtils.equals allows a null responseCode and then returns false.
                        if (TextUtils.equals("E450", result.data?.responseCode)) {
                            println(" >> WalkService syncWalkCount failed msg : ${result.data?.responseMessage}")
                            context?.let {
                                WalkPreferences.get(it).clearAll()
                            }
                            stopService(true)
                        }
                    }
                    is WalkManager.SyncResult.Failure -> {
                        AppLogger.log("$TAG.networkCallBack.onAvailable.Failure")
                        println(" >> WalkService syncWalkCount failed ...")

                        // The coroutine runs on IO, so the toast is built on the main thread.
                        withContext(Dispatchers.Main.immediate) {
                            val msg = if (result.isValidUser) {
                                "서버와 통신이 원활하지 않습니다."
                            } else {
                                "사용자 정보가 변경되었습니다."
                            }
                            Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
                        }
                    }
                    is WalkManager.SyncResult.Error -> {
                        AppLogger.log("$TAG.networkCallBack.onAvailable.Error: ${result.exception.message}")
                    }
                }
            }
        }
    }

    fun registerNetworkCallback2() {
        // A callback still waiting from an earlier start is taken off first: registering it twice throws.
        try {
            obtainConnectivityManager().unregisterNetworkCallback(networkCallback)
        } catch (e: IllegalArgumentException) {
        }
        // Transport types in one request are alternatives, so either a cellular or a Wi-Fi network
        // will trigger onAvailable.
        obtainConnectivityManager().registerNetworkCallback(
            NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build(),
            networkCallback
        )
    }

    // 만보기(SensorEventListener) 콜백
    private val sensorListener: SensorEventListener = object : SensorEventListener {
        // The counter reports the total steps since boot as a float, converted to Long. A first
        // reading with a negative stored count, or after a date change, becomes the baseline
        // through saveSensorCount and initLocalWalkInfo. Any other first reading goes through
        // updateLocalWalkCount. Both first-reading paths register the sync callback and set
        // initialized, so later readings go through updateWalkCount and refresh the notification.
        override fun onSensorChanged(sensorEvent: SensorEvent) {
            if (sensorEvent.sensor.type == Sensor.TYPE_STEP_COUNTER) {
                val stepCount = sensorEvent.values[0].toLong()
                // Each reading gets its own coroutine; the mutex keeps them in arrival order of
                // lock acquisition.
                scope.launch { sensorMutex.withLock {
                    if (initialized) {
                        val b = walkServiceModel
                        val notification = b.updateWalkCount(context, stepCount, "onSensorChanged")
                        notification?.let {
                            updateForegroundNotification(it)
                        }
                    } else {
                        val b = walkServiceModel
                        if (b.getLastSensorCount(context) < 0L || b.isDateChanged()) {
                            b.saveSensorCount(context, stepCount)
                            b.initLocalWalkInfo(context, stepCount)
                            AppLogger.log("$TAG.onSensorChanged(not initialized & changedDate): $stepCount")

                            registerNetworkCallback2()
                            initialized = true
                        } else {
                            b.updateLocalWalkCount(context, stepCount)

                            AppLogger.log("$TAG.onSensorChanged(not initialized): $stepCount")

                            registerNetworkCallback2()
                            initialized = true
                        }
                    }
                } }
            }
        }
        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
    }

    /**
     * Injection comes first because the code below uses walkServiceModel. The context is set
     * before migrateWalkInfo and initWalkInfo use it.
     */
    override fun onCreate() {
        super.onCreate()
        // Fills walkServiceModel from the app's component (no Hilt base class is generated).
        ((application as BenepiaApplication).appComponent.serviceComponentBuilder().service(this).build() as AppServiceComponent)
            .injectWalkService(this)

        try {
            ViewItem.getInstance().setActive(false)
        } catch (e : Exception) {
            e.printStackTrace()
        }

        instance = this
        initialized = false
        context = this

        // 만보기 초기화
        sensorManager = getSystemService(SensorManager::class.java)
        // Returns null when the device has no step counter, which every sensor path checks.
        stepSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)

        WalkUtils.migrateWalkInfo(context)
        walkServiceModel.initWalkInfo(context)

        // The count is read synchronously, while the local info is loaded in the scope before the
        // first notification is built.
        val count = walkServiceModel.getWalkCount()
        scope.launch {
            val info = walkServiceModel.loadLocalWalkInfo()
            NotificationHelper.createStepNotification(this@WalkService, count, info)?.let {
                updateForegroundNotification(it)
            }
        }
    }

    /**
     * When not initialized, it prepares walk info and registers the listener. When already
     * running, it only rebuilds the notification from the last sensor count, with no new
     * registration.
     */
    private fun startWalk(checkServiceYn: String?) {
        if (!initialized) {
            walkServiceModel.initWalkInfo(context)
            startService(checkServiceYn)
        } else {
            scope.launch {
                val b = walkServiceModel
                val notification = b.updateWalkCount(context, b.getLastSensorCount(context), "initialize")
                notification?.let {
                    updateForegroundNotification(it)
                }
            }
        }
    }

    /**
     * One-shot read of the counter after a boot: it reports abnormal values, hands the reading to
     * rebootWalkInfo, then starts walking with the saved setting. With no sensor the service
     * stops.
     */
    private fun registerRebootSensor() {
        // 만보기 등록
        if (sensorManager != null && stepSensor != null) {
            sensorManager!!.registerListener(object : SensorEventListener {
                override fun onSensorChanged(sensorEvent: SensorEvent) {
                    sensorManager!!.unregisterListener(this)
                    val raw = sensorEvent.values[0]
                    val stepCount = raw.toLong()
                    try {
                        // NaN fails raw < 0f, so isNaN is checked too. In Kotlin, NaN.toLong()
                        // gives 0, so a NaN raw value is reported as raw=NaN|long=0.
                        if (raw < 0f || stepCount < 0L || raw.isNaN()) {
                            TokenErrorLogger.reportError(
                                context = this@WalkService,
                                errorType = "AbnormalWalkCount",
                                extraParams = ParamMapBuilder()
                                    .putView("reboot: raw=$raw|long=$stepCount")
                                    .params
                            )
                        }
                    } catch (e: Exception) {
                    }
                    println(" >> WalkService SensorEvent stepCount : $stepCount")
                    scope.launch {
                        walkServiceModel.rebootWalkInfo(context, stepCount)
                    }
                    startWalk(WalkUtils.getWalkServiceYn(context))
                }
                override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
            }, stepSensor, SensorManager.SENSOR_DELAY_FASTEST)
        } else {
            stopService(true)
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return null // 바인딩 필요 없음
    }

    /**
     * Actions are compared case-insensitively. STOP returns START_NOT_STICKY, while every other
     * path returns START_STICKY. A null intent, as on a sticky restart, resets initialized and
     * restarts from the saved setting.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.log(" >> onStartCommand intent : $intent")
        if (intent != null) {
            if ("com.sk.benepia.walk.service.ACTION_REBOOT".equals(intent.action, true)) {
                registerRebootSensor()
            } else if ("com.sk.benepia.walk.service.ACTION_START".equals(intent.action, true)) {
                var checkYn = WalkUtils.getWalkServiceYn(context)
                if (intent.hasExtra("checkServiceYn")) {
                    // An extra present with a null value throws here. Otherwise the value
                    // overrides the saved setting and is persisted.
                    checkYn = intent.getStringExtra("checkServiceYn")!!
                    WalkUtils.setWalkServiceYn(context, checkYn)
                }
                startWalk(checkYn)
            } else if ("com.sk.benepia.walk.service.ACTION_STOP".equals(intent.action, true)) {
                if (intent.hasExtra("checkServiceYn")) {
                    WalkUtils.setWalkServiceYn(context, intent.getStringExtra("checkServiceYn")!!)
                }
                stopService(true)
                return START_NOT_STICKY
            } else if (Intent.ACTION_DATE_CHANGED.equals(intent.action, true)) {
                // 날짜 변경
                handleDateChanged()
            } else if (Intent.ACTION_TIME_CHANGED.equals(intent.action, true) || Intent.ACTION_TIMEZONE_CHANGED.equals(intent.action, true)) {
                // 1.디바이스 시간변경 2.시간대변경
                handleTimeChange(context)
            } else if ("com.sk.benepia.walk.service.ACTION_REFRESH_BENEFIT_STATUS".equals(intent.action, true)) {
                try {
                    val data = intent.getStringExtra("data")
                    // If parsing throws, the error is logged and benefitStatus keeps its previous
                    // value.
                    benefitStatus = WalkUtils.parseBenefitStatus(context, data)
                    scope.launch {
                        walkServiceModel.updateBenefitStatus(context, benefitStatus)?.let {
                            updateForegroundNotification(it)
                        }
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }

        } else {
            initialized = false
            startWalk(WalkUtils.getWalkServiceYn(context))
        }
        return START_STICKY
    }

    /**
     * Removes only sensorListener; the one-shot listeners remove themselves when their reading
     * arrives.
     */
    fun unregisterSensor() {
        if (sensorManager != null && stepSensor != null) {
            sensorManager!!.unregisterListener(sensorListener, stepSensor)
        }
    }

    /**
     * Clears state, cancels WalkManager's scope and this service's scope, then kills the whole app
     * process.
     */
    override fun onDestroy() {
        Logger.log(" >> WalkService onDestroy ...")
        initialized = false
        instance = null

        super.onDestroy()

        walkServiceModel.cancelScope()
        scope.cancel()

        android.os.Process.killProcess(android.os.Process.myPid());
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
    }

}
