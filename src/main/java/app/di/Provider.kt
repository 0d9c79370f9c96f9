package app.di

import android.content.Context
import app.util.PermissionHelper
import com.google.gson.Gson
import com.sk.benepia.BenepiaApplication
import com.sk.benepia.ui.popup.PopupStack
import messaging.FcmTokenProvider

/** Hands the JavaScript bridge, which is not injected, the app's shared objects from the object graph. */
object Provider {
    private fun component(context: Context) = (context.applicationContext as BenepiaApplication).appComponent

    @JvmStatic
    fun provideGson(context: Context): Gson = component(context).gsonProvider.get()

    // The one popup stack the activity and the web view clients share.
    @JvmStatic
    fun providePopupStack(context: Context): PopupStack = component(context).popupStackProvider.get()

    @JvmStatic
    fun providePermissionHelper(context: Context): PermissionHelper = PermissionHelper(context)

    @JvmStatic
    fun provideTokenProvider(context: Context): FcmTokenProvider = FcmTokenProvider(context.applicationContext)
}
