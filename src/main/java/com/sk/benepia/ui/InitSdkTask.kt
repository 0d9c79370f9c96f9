/*
 * Suspends while the activity's view model initializes its SDK.
 */
package com.sk.benepia.ui

internal suspend fun runInitSdkTask(activity: MainActivity) {
    activity.viewModel.initializeSdk()
}
