package com.sk.benepia.ui

import com.sk.benepia.ServerState
import com.sk.benepia.viewmodels.ViewAction
import app.auth.StringUtils.isHttpUrl

/**
 * Dismiss callback for the alarm-update (maintenance) dialog: closing it opens the maintenance page
 * the server's message names (else the default one) and ends the app (MainActivity.handleDecision).
 */
class ShowAlarmUpdateAction(
    private val activity: MainActivity,
    private val message: String,
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.emitState(ViewAction.GetRemoteDecision(ServerState.Maintenance(message.takeIf { it.isHttpUrl() } ?: "")))
    }
}
