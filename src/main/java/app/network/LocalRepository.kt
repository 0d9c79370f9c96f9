/*
 * Keeps local app state behind one object: stores for user info, ResponseJSONData, menu lists,
 * bottom lists, benefit status and service lists, plus an in-memory session StateFlow and an
 * in-memory copy of the user token. ResponseJSONData moves both ways through the injected
 * responseJSONData instance. refreshResponseData merges new data into the latest stored row by
 * reflection, stores the result and copies it into that instance, while getResponseJSONDataFlow
 * copies the instance's fields back into every row it emits. Most other methods pass a call
 * straight to one store.
 */
package app.network

import annotations.CopyExclude
import app.auth.StringUtils
import app.auth.TokenErrorLogger
import app.util.AppLogger
import com.sk.benepia.data.ResponseJSONData
import com.sk.benepia.data.model.BottomList
import com.sk.benepia.data.model.BrggBottomList
import com.sk.benepia.data.model.GnbMnuList
import com.sk.benepia.data.model.UserInfo
import com.sk.benepia.data.model.ServiceList
import com.sk.benepia.data.model.UserSessionInfo
import com.sk.benepia.walk.model.BenefitStatus
import kotlin.reflect.KMutableProperty
import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.full.findAnnotation
import kotlin.reflect.jvm.isAccessible
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * responseJSONData is a shared object that refreshResponseData changes in place and every
 * ResponseFlow collection reads; it is never replaced.
 */
class LocalRepository(
    private val userInfoDao: UserRepository,
    private val responseJSONDataDao: ResponseDao,
    private val gnbMnuListDao: ListCache,
    private val serviceListDao: ServiceListDao,
    private val bottomListDao: ListStore,
    private val brggBottomListDao: ListSource,
    private val benefitStatusDao: BenefitStatusStore,
    private val responseJSONData: ResponseJSONData
) {

    companion object {
        private val TAG = LocalRepository::class.java.simpleName
    }

    // userInfoDao
    suspend fun getUserToken() = userInfoDao.getUserToken()

    suspend fun updateVersionInfo(
        name: String?,
        newAutoLoginYn: String?,
        newRenewalVersion: String?
    ) {
        AppLogger.log(
            TAG,
            TokenErrorLogger.getCallerMethodName(this),
            "newAutoLoginYn: ${newAutoLoginYn ?: ""}, newRenewalVersion: ${newRenewalVersion ?: ""}"
        )
        // userToken is passed as null here; what a null does to the stored token is decided by
        // insertOrUpdate.
        userInfoDao.insertOrUpdate(
            userToken = null,
            autoLoginYn = newAutoLoginYn,
            version = newRenewalVersion
        )
    }

    // userInfoDao
    suspend fun updateUserToken(caller: String, newToken: String) {
        val oldUserToken = userToken
        // Tokens are masked in the log: an empty or null value prints as "" and any other value as
        // "***".
        AppLogger.log(
            TAG,
            TokenErrorLogger.getCallerMethodName(this),
            "userToken: ${if (newToken.isEmpty()) "" else "***"}, oldUserToken: ${if (oldUserToken.isNullOrEmpty()) "" else "***"}"
        )
        // Remembers the new token in memory and reports when it differs from the previous one
        with(StringUtils) { newToken.ifNotEmpty {
            // userToken starts as null, so the first non-empty token after construction always
            // counts as a mismatch. For example, "a" then "a" logs once, while "a" then "b" logs
            // twice.
            if (userToken != newToken) {
                TokenErrorLogger.logSetUserTokenMismatch(
                    this@LocalRepository,
                    "LocalRepository.$caller",
                    newToken,
                    userToken
                )
            }

            // An empty newToken skips this block and leaves the in-memory copy unchanged.
            userToken = newToken
        } }
        // The store is written even when newToken is empty, so the stored token and the in-memory
        // copy can then differ.
        userInfoDao.insertOrUpdate(
            userToken = newToken
        )
    }

    // userInfoDao
    suspend fun clearUserInfo() {
        // Only the stored row is deleted; the in-memory userToken and session info are left as
        // they are.
        userInfoDao.deleteUserInfo()
    }

    // userInfoDao
    fun getUserInfoFlow(): Flow<UserInfo?> =
        userInfoDao.observeUserInfo()
            .map { it ?: UserInfo() } // empty UserInfo when nothing is stored

    /**
     * Starts with a default instance and every update returns a non-null value, so collectors
     * never see null.
     */
    private val mutableUserSessionInfo = MutableStateFlow(UserSessionInfo())
    fun getUserSessionInfoFlow(): StateFlow<UserSessionInfo> = mutableUserSessionInfo

    /**
     * Updates the session info kept in memory only.
     */
    fun updateUserSessionInfo(block: UserSessionInfo.() -> UserSessionInfo) {
        // MutableStateFlow.update reruns the block when a concurrent update wins, so block may run
        // more than once and should only compute the new value.
        mutableUserSessionInfo.update { currentInfo -> currentInfo.block() }
    }

    /**
     * Resets the in-memory session info to its defaults.
     */
    fun resetUserSessionInfo() {
        mutableUserSessionInfo.update { UserSessionInfo() }
    }

    /**
     * Written only by updateUserToken and compared there; it holds the last non-empty token this
     * instance has received.
     */
    private var userToken: String? = null

    suspend fun refreshResponseData(newData: ResponseJSONData) {
        // The first value comes through ResponseFlow, so it already has the shared instance's
        // non-null fields copied in before the merge.
        val latest = getResponseJSONDataFlow().firstOrNull()
        // With nothing stored (a null value or an empty flow), newData is stored unmerged.
        val merged = if (latest != null) mergeResponseFields(latest, newData) else newData
        responseJSONDataDao.insert(merged)
        // The merge result is stored first and then pushed into the shared instance; fields marked
        // CopyExclude and null values are not copied.
        copyFieldsInto(responseJSONData, merged)
    }

    suspend fun clearResponseJSONData(){
        responseJSONDataDao.deleteAll()
    }

    fun getResponseJSONDataFlow(): Flow<ResponseJSONData?> {
        // Each call builds a new cold flow over responseJSONDataDao.getAll().
        return ResponseFlow(
            upstream = responseJSONDataDao.getAll(),
            repository = this
        )
    }

    // Copies the stored values into each emitted ResponseJSONData before passing it on
    private class ResponseFlow(
        private val upstream: Flow<ResponseJSONData?>,
        private val repository: LocalRepository
    ) : Flow<ResponseJSONData?> {

        override suspend fun collect(collector: FlowCollector<ResponseJSONData?>) {
            upstream.collect(
                ResponseFlowCollector(
                    downstream = collector,
                    repository = repository
                )
            )
        }

        private class ResponseFlowCollector(
            private val downstream: FlowCollector<ResponseJSONData?>,
            private val repository: LocalRepository
        ) : FlowCollector<ResponseJSONData?> {

            override suspend fun emit(value: ResponseJSONData?) {
                // apply changes the emitted object in place before it reaches the collector; a
                // null value passes through as null.
                val emitted = value?.apply {
                    repository.copyFieldsInto(this, repository.responseJSONData)
                }
                downstream.emit(emitted)
            }
        }
    }

    fun getGnbMenuListFlow(): Flow<List<GnbMnuList>> =
        gnbMnuListDao.getMenuListFlow()

    suspend fun saveGnbMenuList(list: List<GnbMnuList?>?) {
        gnbMnuListDao.insertAllMenuInfo(list)
    }

    suspend fun clearGnbMenuList() {
        gnbMnuListDao.deleteMenuList()
    }

    fun getBottomListFlow(): Flow<List<BottomList>> =
        bottomListDao.getBottomListFlow()

    suspend fun saveBottomList(list: List<BottomList?>?) {
        bottomListDao.insertAllBottomInfo(list)
    }

    suspend fun clearBottomList() {
        bottomListDao.deleteBottomList()
    }

    // The list replaces the stored one, so a member's shortcuts never outlive their answer.
    suspend fun saveBrggBottomList(list: List<BrggBottomList?>?) {
        brggBottomListDao.prepareAndSaveItems(list)
    }

    fun getBrggBottomListFlow(): Flow<List<BrggBottomList>> {
        return brggBottomListDao.getBottomListFlow()
    }

    suspend fun clearBrggBottomList() {
        brggBottomListDao.deleteBottomList()
    }

    fun getBenefitStatusFlow(): Flow<BenefitStatus?> = benefitStatusDao.getStatusFlow()

    suspend fun saveBenefitStatus(status: BenefitStatus) {
        benefitStatusDao.insertStatus(status)
    }

    suspend fun clearServiceList() {
        serviceListDao.deleteAll()
    }

    // service_list is the one table with no other writer; the view model hands its rows untyped.
    @Suppress("UNCHECKED_CAST")
    suspend fun saveList(list: List<Any>) {
        serviceListDao.insertAll(list as List<ServiceList>)
    }


    // Overwrites fields of existing with those of incoming that are set (non-zero, non-empty, non-null)
    fun mergeResponseFields(
        existing: ResponseJSONData,
        incoming: ResponseJSONData
    ): ResponseJSONData {
        // Properties are listed from ResponseJSONData itself and looked up by name on existing's
        // runtime class; a property without a setter is skipped.
        ResponseJSONData::class.declaredMemberProperties
            .forEach { prop ->
                prop.isAccessible = true
                val incomingValue = prop.get(incoming)
                val mutableProp = existing::class.declaredMemberProperties
                    .firstOrNull { it.name == prop.name } as? KMutableProperty<*>
                mutableProp?.isAccessible = true
                // Worked cases: incoming "" keeps existing "x"; incoming 0 keeps existing 5;
                // incoming null keeps anything; an empty List still replaces a full one; a Boolean
                // false is applied because it is non-null.
                val shouldApply = when (incomingValue) {
                    is String -> incomingValue.isNotEmpty()
                    is Int -> incomingValue != 0
                    is Long -> incomingValue != 0L
                    is Double -> incomingValue != 0.0
                    is Float -> incomingValue != 0f
                    is Short -> incomingValue != 0.toShort()
                    is Byte -> incomingValue != 0.toByte()
                    is Char -> incomingValue != '\u0000'
                    is List<*> -> true
                    else -> incomingValue != null
                }
                if (shouldApply && mutableProp != null) {
                    mutableProp.setter.call(existing, incomingValue)
                }
            }
        // existing is changed in place and returned, so the caller's object is itself the merge
        // result.
        return existing
    }

    // Copies every non-null field not marked with CopyExclude from source into target
    private fun copyFieldsInto(target: ResponseJSONData, source: ResponseJSONData) {
        // Unlike mergeResponseFields, only null is skipped: a source 0 or "" overwrites the
        // target, so a source 0 over a target 5 gives 0.
        ResponseJSONData::class.declaredMemberProperties
            .filterNot { prop -> prop.findAnnotation<CopyExclude>() != null }
            .forEach { prop ->
                prop.isAccessible = true
                val value = prop.get(source)
                val mutableProp = target::class.declaredMemberProperties
                    .firstOrNull { it.name == prop.name } as? KMutableProperty<*>
                mutableProp?.isAccessible = true
                if (value != null && mutableProp != null) {
                    mutableProp.setter.call(target, value)
                }
            }
    }
}
