/*
 * Gathers one-call helpers that build, configure and show the app's dialogs, and most of them
 * return the shown instance so callers can dismiss it later. Generic alerts go through
 * DialogWrapper: title, message and button callbacks are set, and cancel is turned off. Custom
 * layouts go through AppDialog with a fixed type number, or through their own dialog classes. Each
 * helper sets text before listeners and calls show() only after configuration.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.sk.benepia.R
import com.sk.benepia.data.model.ShopNotiPopInfo

import alert.DialogWrapper

import app.image.ImageLoader

import update.UpdateType

object DialogFactory {

    /**
     * Builds and shows a list AlertDialog in one expression and returns the shown dialog. The item
     * listener receives the index of the tapped entry.
     */
    fun createListDialog(
        context: Context,
        title: String?,
        entries: Array<String>?,
        listener: DialogInterface.OnClickListener?,
        dismissListener: DialogInterface.OnDismissListener?
    ) = AlertDialog.Builder(context).apply {
        setTitle(title)
        setItems(entries, listener)
        setOnDismissListener(dismissListener)
    }.show()

    /**
     * A NullPointerException thrown while building or showing is printed and swallowed, so the
     * dialog may not appear and the caller is not told.
     */
    fun showMessageDialog(context: Context, title: String, message: CharSequence, positiveBtnTxt: String, clickListener : () -> Unit) {
        try {
            val wrapper = DialogWrapper(context)
            wrapper.setTitle(text = title)
            wrapper.setMessage(text = message)
            wrapper.cancelable(false)
            wrapper.setPositiveButton(text = positiveBtnTxt) {
                clickListener.invoke()
            }
            wrapper.show()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    fun showConfirmDialog(context: Context, message: String, callback: (() -> Unit)?) {
        val wrapper = DialogWrapper(context)
        wrapper.setTitle(res = R.string.alert)
        wrapper.setMessage(text = message)
        wrapper.cancelable(false)
        // With a null callback, the positive button only closes the dialog.
        wrapper.setPositiveButton(R.string.confirm) {
            callback?.invoke()
        }
        wrapper.show()
    }

    /**
     * Returns the shown dialog so the caller can dismiss it itself.
     */
    fun showConfirmCancelDialog(context: Context, confirmListener: View.OnClickListener, cancelListener: View.OnClickListener
    ): Dialog{
        val pointConverDialog = PointConvertAgreeDialog(context)
        pointConverDialog.setConfirmListener(confirmListener)
        pointConverDialog.setCancelListener(cancelListener)
        pointConverDialog.show()
        return pointConverDialog
    }

    fun showShopNotiPopup(context: Context, shopNotiPopInfo: ShopNotiPopInfo, imageLoader: ImageLoader, listener: View.OnClickListener): Dialog {
        val shopNotiPopDialog = ShopNotiPopDialog(context, shopNotiPopInfo, imageLoader)
        shopNotiPopDialog.setDetailClickListener(listener)
        shopNotiPopDialog.show()
        return shopNotiPopDialog
    }

    fun showCnvPntResultDialog(context: Context, message: String?, confirmListener: View.OnClickListener, closeListener: View.OnClickListener, cnvPntResultType : CnvPntResultDialog.ResultType): Dialog{
        val dialog = CnvPntResultDialog(context, cnvPntResultType)

        // A null message skips setMessage entirely instead of passing null on.
        if(message != null){
            dialog.setMessage(message)
        }

        dialog.setConfirmListener(confirmListener)
        dialog.setCloseListener(closeListener)
        dialog.show()

        return dialog
    }

    fun showSingleButtonDialog(context: Context, msg: String, listener: View.OnClickListener): Dialog {
        // Type 2 binds only tvMsg and btn1, so this dialog has a single button that dismisses and
        // then calls listener.
        val appDlg = AppDialog(context, 2, R.style.Theme_Dialog)
        appDlg.setMessage(msg)
        appDlg.setPrimaryClickListener(listener)
        appDlg.show()
        return appDlg
    }

    fun showTwoChoiceDialog(context: Context, msg: String, cancelString: String , confirmString: String, listener1: View.OnClickListener, listener2: View.OnClickListener): Dialog {
        // With type 3, cancelString labels btn1 and pairs with listener1, while confirmString
        // labels btn2 and pairs with listener2. Either click dismisses before calling its
        // listener.
        val appDlg = AppDialog(context, 3, R.style.Theme_Dialog)
        appDlg.setMessage(msg)
        appDlg.setFirstButtonText(cancelString)
        appDlg.setSecondButtonText(confirmString)
        appDlg.setPrimaryClickListener(listener1)
        appDlg.setSecondaryClickListener(listener2)
        appDlg.show()
        return appDlg
    }

    fun showPositiveNegativeDialog(context: Context,title: String, message: String, positiveBtnTxt: String, negativeBtnText: String, positiveClickListener: () -> Unit, negativeClickListener: () -> Unit): DialogWrapper {
        val wrapper = DialogWrapper(context)
        wrapper.setTitle(text = title)
        wrapper.setMessage(text = message)
        // Cancel is off, so the user can close this only through one of the two buttons; the
        // wrapper is returned as a handle.
        wrapper.cancelable(false)
        wrapper.setPositiveButton(R.string.confirm, positiveBtnTxt, {
            positiveClickListener.invoke()
        })
        wrapper.setNegativeButton(R.string.cancel, negativeBtnText, {
            negativeClickListener.invoke()
        })
        wrapper.show()
        return wrapper
    }
    /**
     * Same as showAlertConfirmCancel, except the title comes from the caller instead of the alert
     * resource.
     */
    fun showConfirmCancelAlert(context: Context, title: String, message: String, positiveClickListener: () -> Unit, negativeClickListener: () -> Unit): DialogWrapper {
        val wrapper = DialogWrapper(context)
        wrapper.setTitle(text = title)
        wrapper.setMessage(text = message)
        wrapper.cancelable(false)
        wrapper.setPositiveButton(R.string.confirm) {
            positiveClickListener.invoke()
        }
        wrapper.setNegativeButton(R.string.cancel) {
            negativeClickListener.invoke()
        }
        wrapper.show()
        return wrapper
    }

    fun showAlertConfirmCancel(context: Context, message: String, positiveClickListener: () -> Unit, negativeClickListener: () -> Unit): DialogWrapper {
        val wrapper = DialogWrapper(context)
        wrapper.setTitle(res = R.string.alert)
        wrapper.setMessage(text = message)
        wrapper.cancelable(false)
        wrapper.setPositiveButton(R.string.confirm) {
            positiveClickListener.invoke()
        }
        wrapper.setNegativeButton(R.string.cancel) {
            negativeClickListener.invoke()
        }
        wrapper.show()
        return wrapper
    }

    fun showInviteWayDialog(context: Context, kakaoListener: View.OnClickListener, smsListener: View.OnClickListener, urlListener: View.OnClickListener):Dialog{
        val frdInviteDialog = FriendInviteDialog(context)
        frdInviteDialog.setKakaoListener(kakaoListener)
        frdInviteDialog.setSmsListener(smsListener)
        frdInviteDialog.setUrlListener(urlListener)
        frdInviteDialog.show()

        return frdInviteDialog
    }

    fun showNoticeDialog(context: Context, listener: View.OnClickListener): Dialog {
        val agreementDialog = AgreementDialog(context)
        agreementDialog.setConfirmListener(listener)
        agreementDialog.show()
        return agreementDialog
    }

    fun showApiErrorDialog(context: Context, listener: View.OnClickListener): Dialog {
        // Type 6 shows the API error layout's own text, and the listener goes on its confirm
        // button.
        val dialog = AppDialog(context, 6, R.style.Theme_Dialog)
        dialog.setPrimaryClickListener(listener)
        dialog.show()
        return dialog
    }

    fun showNewCommonDialog(context: Context, listener1: View.OnClickListener, listener2: View.OnClickListener): Dialog {
        // With type 7, listener1 is attached to both btn1 and the image-back layout, while
        // listener2 goes to btn2.
        val appDlg = AppDialog(context, 7, R.style.Theme_Dialog)
        appDlg.setPrimaryClickListener(listener1)
        appDlg.setSecondaryClickListener(listener2)
        appDlg.show()
        return appDlg
    }

    fun showPermissionDialog(context: Context, listener: View.OnClickListener): Dialog {
        // Type 0 responds only to setSingleClickListener; setPrimaryClickListener would attach
        // nothing here.
        val permDlg = AppDialog(context, 0, R.style.Theme_Dialog)
        permDlg.setSingleClickListener(listener)
        permDlg.show()
        return permDlg
    }

    fun showPushDialog(
            context: Context,
            confirmListener: View.OnClickListener,
            cancelListener: View.OnClickListener,
            cancelTitle: String,
            confirmTitle: String,
            pushType: PushNotiDialog.PushType
    ): Dialog{
        val pushDialog = PushNotiDialog(context, pushType)
        pushDialog.setButtonTitles(cancelTitle, confirmTitle)
        pushDialog.setConfirmListener(confirmListener)
        pushDialog.setCancelListener(cancelListener)
        pushDialog.show()
        return pushDialog
    }


    fun showDormantDialog(context: Context, listener1:View.OnClickListener, listener2: View.OnClickListener):Dialog{
        // Type 4 uses the dormant layout, with listener1 on btn1 and listener2 on btn2, both
        // called after dismissal.
        val dormantDlg = AppDialog(context, 4, R.style.Theme_Dialog)
        dormantDlg.setPrimaryClickListener(listener1)
        dormantDlg.setSecondaryClickListener(listener2)
        dormantDlg.show()
        return dormantDlg
    }

    fun showNetworkErrorDialog(context: Context, positiveClickListener: () -> Unit, negativeClickListener: () -> Unit) :DialogWrapper{
        val wrapper = DialogWrapper(context)
        wrapper.setTitle(res = R.string.alert)
        wrapper.setMessage(R.string.network_err_msg)
        wrapper.cancelable(false)
        // The positive button is labelled retry, so positiveClickListener is where the caller
        // repeats the failed request.
        wrapper.setPositiveButton(R.string.retry) {positiveClickListener.invoke()}
        wrapper.setNegativeButton(R.string.cancel) {negativeClickListener.invoke()}
        wrapper.show()
        return wrapper
    }

    fun showUpdateInfoDialog(context: Context, listener1: View.OnClickListener?, listener2: View.OnClickListener?, versionNum: String?, updateInfoType: UpdateType, hasTitle: Boolean): Dialog {
        // Same as createUpdateDialog followed by show().
        val updateInfoDialog = createUpdateDialog(context, listener1, listener2, versionNum, updateInfoType, hasTitle)
        updateInfoDialog.show()
        return updateInfoDialog
    }

    // Builds the update dialog without showing it, for callers that show it themselves.
    fun createUpdateDialog(context: Context, listener1: View.OnClickListener?, listener2: View.OnClickListener?, versionNum: String?, updateInfoType: UpdateType, hasTitle: Boolean): Dialog {
        val resources = context.resources
        val updateInfoDialog = UpdateNoticeDialog(context, updateInfoType, hasTitle)

        // A null or empty version leaves the title as UpdateNoticeDialog sets it. Otherwise the
        // title is the version followed by a fixed text chosen by update type.
        if (versionNum != null && versionNum.isNotEmpty()) {
            var msg: String =
                    if (updateInfoType == UpdateType.REQUIRED_UPDATE) {
                        resources.getString(R.string.dialog_required_update_info_fix_title)
                    } else {
                        resources.getString(R.string.dialog_selection_update_info_fix_msg1)
                    }

            // Example: versionNum "2.1" with REQUIRED_UPDATE gives "2.1" followed by the
            // required-update title string; any other type uses the selection-update text.
            msg = versionNum + msg

            updateInfoDialog.setTitleText(msg)
        }
        // Either listener may be null and is passed on as given.
        updateInfoDialog.setPrimaryClickListener(listener1)
        updateInfoDialog.setSecondaryClickListener(listener2)

        return updateInfoDialog
    }

}
