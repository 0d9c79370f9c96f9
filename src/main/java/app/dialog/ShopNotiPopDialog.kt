/*
 * Shows a shop notice popup whose body is either a loaded image or HTML text, depending on the
 * popup type. It slides the card up from the bottom 300 ms after construction. All setup runs in
 * the constructor, so the info object must already be complete. Each close path slides the card
 * down with slideOutView and dismisses on a delayed main-thread post. The hide-for-a-while button
 * also writes a "yyyy-MM-dd HH:mm" hide-until time to a preference store, keyed by the popup's
 * content number.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import app.image.ImageLoader
import com.sk.benepia.R
import com.sk.benepia.data.model.ShopNotiPopInfo
import app.auth.AuthStore
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.core.text.HtmlCompat

class ShopNotiPopDialog(
    context: Context,
    private val shopNotiPopInfo: ShopNotiPopInfo,
    private val imageLoader: ImageLoader
) : Dialog(context, R.style.Theme_PopupDialog) {

    private lateinit var popupParent: ViewGroup
    private lateinit var popupLayout: RelativeLayout
    private lateinit var titleLayout: RelativeLayout
    private lateinit var titleView: TextView
    private lateinit var detailView: TextView
    private lateinit var detailImage: ImageView
    private lateinit var btn1Layout: RelativeLayout
    private lateinit var btn2Layout: RelativeLayout
    private lateinit var button1: Button
    private lateinit var button2: Button
    private lateinit var button3: Button
    private lateinit var dimView: View

    init {
        this.requestWindowFeature(1)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.clearFlags(2)
        setCancelable(false)

        setContentView(R.layout.popup_preview)

        popupParent = findViewById(R.id.layoutBrandPopupParent)
        popupLayout = findViewById(R.id.layoutBrandPopup)
        titleLayout = findViewById(R.id.layoutBrandPopupTitle)
        titleView = findViewById(R.id.tvBrandPopupTitle)
        detailView = findViewById(R.id.tvPopupDetail)
        detailImage = findViewById(R.id.ivPopupDetail)
        btn1Layout = findViewById(R.id.layoutBrandPopupBtn1)
        btn2Layout = findViewById(R.id.layoutBrandPopupBtn2)
        button1 = findViewById(R.id.btnBrandPopup1)
        button2 = findViewById(R.id.btnBrandPopup2)
        button3 = findViewById(R.id.btnBrandPopup3)
        dimView = findViewById(R.id.backView)


        titleView.text = ""
        detailView.text = ""
        shopNotiPopInfo?.apply {
            titleView.visibility = View.GONE
            // Type "I" hands popData to the image loader; any other value, including null, treats
            // popData as HTML, which must then be non-null or the !! throws.
            if (popTyp == "I") {
                detailView.visibility = View.GONE
                detailImage.visibility = View.VISIBLE
                titleView.visibility = View.GONE


                imageLoader.loadImage(popData, detailImage)
            } else {
                detailView.visibility = View.VISIBLE
                detailImage.visibility = View.GONE
                detailView.text = HtmlCompat.fromHtml(popData!!, 0)
            }

            // Null, empty or "N" shows only the second button row, whose button3 just closes the
            // dialog; any other value shows the first row with the hide-for-a-while button.
            if (dpOnedayYn.isNullOrEmpty() || shopNotiPopInfo.dpOnedayYn == "N") {
                btn1Layout.visibility = View.GONE
                btn2Layout.visibility = View.VISIBLE
                button3.setOnClickListener { v -> this@ShopNotiPopDialog.hideAndDismiss(v) }
            } else {
                btn1Layout.visibility = View.VISIBLE
                btn2Layout.visibility = View.GONE

                // The popup stays hidden until this date
                val calendar = Calendar.getInstance()
                // The calendar is advanced once, here at construction, so the stored time counts
                // from when the dialog was built, not from the click; a dialog built at 22:40 with
                // "3" stores a time three days ahead, still at 22:40.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                // Values other than "Y", "1", "3" and "7" leave the button text as laid out and
                // the calendar unmoved, so the stored hide-until time is the construction time
                // itself.
                when (dpOnedayYn) {
                    "Y", "1" -> {
                        button1.text = "오늘 하루 그만 보기"
                        calendar.add(Calendar.DATE, 1)
                    }
                    "3" -> {
                        button1.text = "3일동안 그만 보기"
                        calendar.add(Calendar.DATE, 3)
                    }
                    "7" -> {
                        button1.text = "일주일간 보지않기"
                        calendar.add(Calendar.DATE, 7)
                    }
                }


                button1.setOnClickListener { v ->
                    saveHideOnClick(context, shopNotiPopInfo, dateFormat.format(calendar.time), v)
                }
            }
        }

        // The card is revealed by slideInPopup 300 ms after the constructor runs.
        Handler(Looper.getMainLooper()).postDelayed({
            slideInPopup(true)
        }, 300L)

        button2.setOnClickListener { view ->
            closeWithAnimation(view)
        }

    }

    /**
     * Hides the backdrop and runs the 500 ms slide-down, then dismisses after the same 500 ms,
     * once the card is off screen.
     */
    private fun closeWithAnimation(view: View) {
        dimView.visibility = View.GONE
        slideOutView(popupLayout)
        Handler(Looper.getMainLooper()).postDelayed({
            dismiss()
        }, 500L)
    }

    /**
     * Acts only when the context is a LifecycleOwner; otherwise the click does nothing and the
     * dialog stays open. The write runs in the owner's lifecycleScope, so it can finish after this
     * dialog is gone, and the slide-out and dismiss start at once without waiting for it.
     */
    private fun saveHideOnClick(context: Context, shopInfo: ShopNotiPopInfo, dateTime: String, v: View) {
        if (context is LifecycleOwner) {
            // Stores the hide-until time under the popup's content number
            context.lifecycleScope.launch {
                val dpContsDataNo = shopInfo.dpContsDataNo!!
                withContext(Dispatchers.IO) {
                    val key = stringPreferencesKey(dpContsDataNo)
                    AuthStore.getDataStore2(context).edit { prefs ->
                        prefs[key] = dateTime
                    }
                }
            }

            // Dismissal comes at 300 ms, before the 500 ms slide-out ends, and unlike the other
            // close paths the backdrop is not hidden first.
            slideOutView(popupLayout)
            Handler(Looper.getMainLooper()).postDelayed({
                dismiss()
            }, 300L)
        }
    }

    private fun hideAndDismiss(v: View) {
        dimView.visibility = View.GONE
        slideOutView(popupLayout)
        Handler(Looper.getMainLooper()).postDelayed({
            dismiss()
        }, 500L)
    }

    /**
     * The constructor made the dialog non-cancelable, so the super call does not close it; the
     * delayed dismiss is what ends it after the slide-down.
     */
    override fun onBackPressed() {
        dimView.visibility = View.GONE
        slideOutView(popupLayout)
        Handler(Looper.getMainLooper()).postDelayed({ dismiss() }, 500L)
        super.onBackPressed()
    }




    /**
     * The listener goes on the image view, which is visible only for type "I" popups, so it has an
     * effect only for those.
     */
    fun setDetailClickListener(listener: View.OnClickListener) {
        this.findViewById<View>(R.id.ivPopupDetail).setOnClickListener(listener)
    }


    /**
     * beginDelayedTransition must run before the visibility change so the Slide transition,
     * limited to the popup card, animates it over 300 ms; passing false slides the card away
     * instead.
     */
    private fun slideInPopup(run: Boolean) {
        val slideDown: Transition = Slide(80).apply {
            this.setDuration(300L)
            addTarget(R.id.layoutBrandPopup)
        }
        TransitionManager.beginDelayedTransition(popupParent, slideDown)

        popupLayout.visibility = if (run) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Moves the view down by its own height over 500 ms; fillAfter keeps it at the end position,
     * and the view's visibility is left unchanged.
     */
    private fun slideOutView(view: View) {
        val slide = TranslateAnimation(
            0.0f,
            0.0f,
            0.0f,
            view.height.toFloat()
        ).apply {
            setDuration(500L)
            setFillAfter(true)
        }

        view.startAnimation(slide)
    }
}
