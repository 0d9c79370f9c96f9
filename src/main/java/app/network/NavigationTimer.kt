/*
 * Computes how many milliseconds a screen should still wait before navigating, using timestamps
 * the caller records through the setters. Launcher waits enforce a 1000 ms minimum since
 * launchStartTime and pass the result to LaunchTimeline. Splash waits use 2000 ms since launch, or
 * splashDelay since splashStartTime once resumed is set. Other types never wait. The setters must
 * run before getRemainingDelay, because a time left at 0 makes elapsed equal the current clock and
 * the wait zero.
 */
package app.network

import app.navigation.NavigationType
import app.util.LaunchTimeline

class NavigationTimer {

    private var launchStartTime: Long = 0
    private var splashStartTime: Long = 0
    private var resumed: Boolean = false
    private var splashDelay: Long = 2000

    fun getRemainingDelay(type: NavigationType): Long {

        return when (type) {

            NavigationType.LAUNCHER -> {

                val elapsed =
                    System.currentTimeMillis() - launchStartTime

                val minSplash = 1000L

                // Example: elapsed 300 gives 700, and elapsed 1200 gives 0.
                val remaining =
                    if (elapsed < minSplash) minSplash - elapsed else 0L

                LaunchTimeline.instance.setAppStart(remaining)

                remaining
            }

            NavigationType.SPLASH -> {

                val now = System.currentTimeMillis()

                // Once resumed, the wait is measured from splashStartTime against splashDelay
                if (resumed) {

                    val resumeElapsed = now - splashStartTime

                    if (resumeElapsed < splashDelay) {
                        splashDelay - resumeElapsed
                    } else 0L

                } else {

                    val elapsed = now - launchStartTime

                    val splashTime = 2000L

                    if (elapsed < splashTime) {
                        splashTime - elapsed
                    } else 0L
                }
            }

            else -> 0L
        }
    }

    fun setResumed(resume: Boolean) {
        resumed = resume
    }

    fun setSplashDelay(delay: Long) {
        splashDelay = delay
    }

    fun setSplashStartTime(time: Long) {
        splashStartTime = time
    }

    fun setLaunchStartTime(time: Long) {
        launchStartTime = time
    }
}
