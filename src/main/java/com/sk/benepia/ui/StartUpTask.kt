/*
 * Suspends while the activity's view model runs its start-up work.
 */
package com.sk.benepia.ui

internal suspend fun runStartUpTask(activity: MainActivity) {
    activity.viewModel.startUp()
}
