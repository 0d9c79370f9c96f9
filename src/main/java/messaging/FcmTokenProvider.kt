package messaging

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

/**
 * FCM registration token 을 읽어오는 헬퍼.
 *
 * 동작:
 * - 토큰 발급 실패 시 예외 throw 대신 빈 문자열 반환
 */
class FcmTokenProvider(@JvmField val context: Context) {

    /**
     * 현재 디바이스의 FCM token 을 비동기로 받아온다.
     *
     * 취소 외의 예외가 발생할 경우 빈 문자열을 반환한다.
     */
    suspend fun fetchToken(): String = withContext(Dispatchers.IO) {
        // Failures come back as an empty string rather than an exception, so callers must treat an
        // empty token as none.
        try {
            // A failed Task rethrows its exception here; the catches below sort it.
            FirebaseMessaging.getInstance().token.await()
        } catch (ce: CancellationException) {
            // 코루틴 협력적 취소는 삼키지 않고 다시 던짐 (구조적 동시성 보존)
            throw ce
        } catch (t: Throwable) {
            // 토큰 발급 실패 시 예외를 삼키고 빈 문자열로 폴백
            ""
        }
    }
}
