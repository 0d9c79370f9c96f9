package util.error

import platform.PlatformSupport

abstract class SuppressingThrowableHandler : PlatformSupport() {
    /**
     * A null level means this is not running on Android, so any API level is treated as available.
     */
    private fun isApiAtLeast(api: Int): Boolean = SdkInfo.SDK_INT == null || SdkInfo.SDK_INT >= api
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isApiAtLeast(19)) cause.addSuppressed(exception)
        else super.addSuppressed(cause, exception)
    }

    // Android API level read by reflection; null when it is unavailable or not positive.
    object SdkInfo {
        @JvmField
        val SDK_INT: Int? = try {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            null
        }?.takeIf { it > 0 }
    }
}
