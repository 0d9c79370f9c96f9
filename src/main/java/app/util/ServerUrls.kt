package app.util

/**
 * The server the app talks to. Set from the system property "benepia.server" (or [server]) so a
 * run can point the app at a server on this machine.
 */
object ServerUrls {
    @JvmStatic
    var server: String = System.getProperty("benepia.server") ?: "http://127.0.0.1:8080"

    /** Web base without a trailing slash. */
    @JvmStatic fun baseUrl(): String = server.trimEnd('/')

    /** Retrofit base URLs end with a slash. */
    @JvmStatic fun mainUrl(): String = baseUrl() + "/"
    @JvmStatic fun subUrl(): String = baseUrl() + "/"
}
