/*
 * Turns each event collected from a flow into a reaction on the activity: a dialog, an external
 * link, ending the app, or a reset. emit hands every value to handleUiEvent, which picks the
 * reaction by event subtype. Button callbacks are either companion helpers or small action
 * objects. The endingShown flag is the only mutable state, and it lets through at most one
 * AlarmUpdate or Api event for each handler instance.
 */
package com.sk.benepia.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import api.ApiError
import com.sk.benepia.BenepiaApplication
import com.sk.benepia.R
import app.util.AesStringCipher
import app.dialog.DialogFactory
import events.ErrorEvents
import jsdialog.DialogType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class UiEventHandler(
    private val activity: MainActivity,
    private val scope: CoroutineScope,
) : FlowCollector<ErrorEvents> {
    override suspend fun emit(value: ErrorEvents) {
        handleUiEvent(value)
    }

    // Maintenance and a notice answer every call of the start; their first dialog ends the app, so it is shown once.
    private var endingShown = false

    /**
     * This guard runs before the when. The first AlarmUpdate or Api event sets the flag, and every
     * later event of either type returns with no dialog; other types are never blocked.
     */
    private fun handleUiEvent(event: ErrorEvents) {
        if (event is ErrorEvents.AlarmUpdate || event is ErrorEvents.Api) {
            if (endingShown) return
            endingShown = true
        }
        when (event) {
            is ErrorEvents.Action -> {
                // The dialog's button runs the event's own action through onFirstButtonClick.
                DialogFactory.showApiErrorDialog(
                    activity, { v -> onFirstButtonClick(event, v) }
                )
            }

            is ErrorEvents.ErrorEvent -> {
                // The button of this dialog does nothing.
                DialogFactory.showApiErrorDialog(
                    activity, ::onNoopClick
                )
            }

            is ErrorEvents.Alarm -> {
                DialogFactory.showMessageDialog(
                    activity, activity.applicationContext.getString(R.string.alarm), event.message,
                    activity.applicationContext.getString(R.string.confirm), NoOpDismissAction
                )
            }

            is ErrorEvents.AlarmUpdate -> {
                // On dismiss, the raw message goes to ShowAlarmUpdateAction, which builds the
                // maintenance decision from it.
                DialogFactory.showMessageDialog(
                    context = activity,
                    title = activity.applicationContext.getString(R.string.alarm),
                    message = event.message,
                    positiveBtnTxt = activity.applicationContext.getString(R.string.confirm),
                    clickListener = ShowAlarmUpdateAction(activity, event.message)
                )
            }

            is ErrorEvents.Info -> {
                DialogFactory.showSingleButtonDialog(
                    activity, event.message, ::onNoopClickAlt
                )
            }

            is ErrorEvents.Api -> {
                val detail = event.detail
                // Link opens the URL in an external viewer and ends the app at once. Message shows
                // the server's title and text and ends the app on confirm.
                when (detail) {
                    is ApiError.Detail.Link -> {
                        // startActivity throws ActivityNotFoundException if no app can handle the
                        // parsed URI.
                        val i = Intent(Intent.ACTION_VIEW, Uri.parse(detail.url))
                        activity.startActivity(i)
                        (activity.applicationContext as BenepiaApplication?)?.finishApp()
                    }

                    is ApiError.Detail.Message -> {
                        DialogFactory.showMessageDialog(
                            context = activity,
                            title = detail.title,
                            message = detail.message,
                            positiveBtnTxt = activity.applicationContext.getString(R.string.confirm),
                            clickListener = ShowErrorDialogAction(activity)
                        )
                    }
                }
            }

            is ErrorEvents.Report -> {
                // The event is logged before the dialog, so it is recorded even if the user never
                // confirms. Confirming runs ResetAppAction, which reports the exit and restarts
                // the activity.
                activity.viewModel.logFlowEvent(event.message, event.code)
                DialogFactory.showMessageDialog(
                    context = activity,
                    title = activity.applicationContext.getString(R.string.alarm),
                    message = event.message,
                    positiveBtnTxt = activity.applicationContext.getString(R.string.confirm),
                    clickListener = ResetAppAction(activity, event)
                )
            }

            is ErrorEvents.Network -> {
                // An empty message falls back to the stock network string. Any other message is
                // decrypted, and the original text is kept when decryption returns null or empty
                // or throws. For example, text that fails to decrypt is shown as it is.
                val errorMessage =
                    if (event.message.isEmpty()) activity.getString(R.string.network_err_msg2) else try {
                        AesStringCipher.decryptAes(activity, event.message)
                            ?.takeIf { it.isNotEmpty() } ?: event.message
                    } catch (e: Throwable) {
                        event.message
                    }

                DialogFactory.showMessageDialog(
                    context = activity,
                    title = activity.applicationContext.getString(R.string.alarm),
                    message = errorMessage,
                    positiveBtnTxt = activity.applicationContext.getString(R.string.confirm),
                    clickListener = NoOpErrorAction
                )
            }

            is ErrorEvents.Choice -> {
                // A finishing activity shows no dialog, so the event's result is cancelled here
                // rather than left unanswered.
                if (activity.isFinishing) {
                    event.result.cancel()
                    return
                }

                // Dialog types other than ALERT and CONFIRM show nothing and leave the result
                // unanswered.
                when (event.type) {
                    DialogType.ALERT -> {
                        // A single OK button confirms. Because setCancelable is false, back or an
                        // outside touch cannot close the dialog without an answer.
                        val builder = AlertDialog.Builder(activity).setMessage(event.message)
                            .setPositiveButton(android.R.string.ok) { dialog, which -> onAlertOkClick(event, dialog, which) }
                        builder.setCancelable(false).create().show()
                    }

                    DialogType.CONFIRM -> {
                        // OK maps to confirm and Cancel maps to cancel. The dialog cannot be
                        // cancelled any other way, so the result is answered only through a
                        // button.
                        val builder = AlertDialog.Builder(activity).setMessage(event.message)
                            .setPositiveButton(android.R.string.ok) { dialog, which -> onConfirmOkClick(event, dialog, which) }
                            .setNegativeButton(android.R.string.cancel) { dialog, which -> onConfirmCancelClick(event, dialog, which) }
                        builder.setCancelable(false).create().show()
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * These callbacks take the base event type and cast it back, so each one throws
     * ClassCastException unless it is given the subtype it expects.
     */
    companion object {
        private fun onFirstButtonClick(event: ErrorEvents, v: View) {
            (event as ErrorEvents.Action).action.invoke()
        }

        private fun onNoopClick(v: View) {
            // no op
        }

        private fun onNoopClickAlt(v: View) {
            // no op
        }

        private fun onAlertOkClick(event: ErrorEvents, dialog: DialogInterface, which: Int) {
            (event as ErrorEvents.Choice).result.confirm()
        }

        private fun onConfirmOkClick(event: ErrorEvents, dialog: DialogInterface, which: Int) {
            (event as ErrorEvents.Choice).result.confirm()
        }

        private fun onConfirmCancelClick(event: ErrorEvents, dialog: DialogInterface, which: Int) {
            (event as ErrorEvents.Choice).result.cancel()
        }
    }
}
