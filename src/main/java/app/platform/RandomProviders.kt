package app.platform

import platform.PlatformSupport
import util.error.SuppressingThrowableHandler

object RandomProviders {
    /**
     * The platform implementation in use.
     */
    val current: PlatformSupport = object : SuppressingThrowableHandler() {}
}
