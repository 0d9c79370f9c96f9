/*
 * Passes a Report event's message and code to the view model's exit report; any other event type
 * fails the cast.
 */
package com.sk.benepia.ui

import events.ErrorEvents

class ReportExitCoroutine(
    private val activity: MainActivity,
    private val event: ErrorEvents
) {
    suspend fun invokeReportExit() {
        activity.viewModel.reportExit(
            (event as ErrorEvents.Report).message,
            (event as ErrorEvents.Report).code
        )
    }
}
