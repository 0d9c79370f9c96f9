/*
 * Shows one in-app message at a time as a window added through the activity's WindowManager, and
 * removes it on button clicks, outside touches, explicit dismissal or destruction of the host
 * activity. display, called directly or queued through showAfterLayout, stores the message,
 * campaign and variant ids and listener in fields, builds a view for the message type and passes
 * it to showView. showView wires the button and touch handlers, starts the auto-dismiss timer,
 * adds the window and fades it in. Button clicks go through onButtonClick, which launches the
 * target and logs the touch, while the other paths end in reset; both reach dismissView, which
 * removes the window and cancels the timers. State is kept in instance fields, and Holder exposes
 * one shared instance.
 */
package inapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.google.android.gms.tasks.TaskCompletionSource;

import util.BroadcastSender;

import androidx.browser.customtabs.CustomTabsIntent;

import callback.ChangeListener;

import config.PreferenceStore;
import config.PushConfig;

import di.InAppViewComponent;
import di.InAppViewModule;

import model.TouchData;

import push.notification.LaunchIntents;

import io.zalvitra.message.Zalvitra;
import io.zalvitra.message.inappmessage.ButtonType;
import io.zalvitra.message.inappmessage.ClickType;
import io.zalvitra.message.inappmessage.MessageType;
import io.zalvitra.message.inappmessage.model.InAppMessage;
import io.zalvitra.message.inappmessage.model.MessageButton;

import java.util.HashMap;

import app.lifecycle.ZalvitraLifecycleCallbacks;
import lifecycle.DefaultChangeListener;

import app.log.ZalvitraLog;

import res.ResourceKeys;

import storage.ContextStore;

import ui.AutoDismissTimer;
import ui.CallbackCountDownTimer;
import ui.FadeAnimator;

import app.inapp.view.BaseInAppView;
import app.inapp.view.PopupImageView;
import app.inapp.view.StickyButtonView;
import app.inapp.view.StickyDefaultView;

public class InAppMessageHandler extends ZalvitraLifecycleCallbacks {

    /**
     * Flags applied only to POPUP_IMAGE windows; as a mutable static, a change affects every popup
     * shown afterwards by any instance.
     */
    public static int windowFlags = 327938;

    public static final String TAG = ZalvitraLog.createTag(InAppMessageHandler.class);
    /**
     * Activity that display last received; onActivityDestroyed compares against it by identity to
     * decide whether to reset.
     */
    public Activity hostActivity;
    public InAppMessage message;
    public String campaignId;
    public String variantId;
    /**
     * View built by the last display call with a recognised message type; reset does not clear it.
     */
    public BaseInAppView view;
    public ChangeListener listener;
    public ContextStore store;
    /**
     * Holds the countdown that showView starts; dismissView cancels it and sets it back to null.
     */
    public final AutoDismissTimer positiveTimer = new AutoDismissTimer();
    public final AutoDismissTimer negativeTimer = new AutoDismissTimer();
    /**
     * Tracks which view is attached to the window; its isShowing result decides whether showView
     * adds a window and whether dismissView removes one.
     */
    public final ViewState windowState = new ViewState();
    public final FadeAnimator animator = new FadeAnimator();

    /**
     * Holds the shared handler instance.
     */
    public abstract static class Holder {
        /**
         * Created on first access to Holder under the JVM's class-initialisation lock, so
         * concurrent first callers all get the same instance.
         */
        public static final InAppMessageHandler instance = new InAppMessageHandler();
    }

    public final void onAutoDismiss() {
        if (message != null && listener != null) {
            DefaultChangeListener changeListener = (DefaultChangeListener) listener;
            new TaskCompletionSource<>().getTask();
        }
    }


    /**
     * Dismisses the view and clears the current message state.
     *
     * @param activity : activity showing the view
     */
    public void reset(Activity activity) {
        // The window is removed while the activity is still available for the WindowManager
        // lookup, and the fields are cleared afterwards.
        dismissView(activity);

        message = null;
        campaignId = null;
        variantId = null;
        listener = null;
        hostActivity = null;
    }


    /**
     * Opens the target of the clicked button, logs the click and dismisses the view.
     *
     * @param button
     * @param activity
     * @param v
     */
    public final void onButtonClick(MessageButton button, Activity activity, View v) {
        if (listener != null) {
            DefaultChangeListener changeListener = (DefaultChangeListener) listener;
            new TaskCompletionSource<>().getTask();
        }
        // These defaults describe a negative button: the touch is logged as close, with no URL and
        // no tracking id.
        String clickUrl = null;
        String clickBody = ClickType.close.name();
        String trackingId = null;

        // Only positive buttons open anything; showView stamps the type on each button before
        // wiring it.
        if (button.getButtonType().equals(ButtonType.POSITIVE)) {
            clickUrl = button.getEventUrl();
            String deepLink = button.getDeepLinkAS();
            clickBody = ClickType.banner.name();
            trackingId = button.getTrackingId();

            // The event URL wins, and the deep link is used only when the event URL is null or
            // empty.
            if(TextUtils.isEmpty(clickUrl)){
                clickUrl = deepLink;
            }

            if(!TextUtils.isEmpty(clickUrl)) {
                try {
                    CustomTabsIntent intent = new CustomTabsIntent.Builder()
                        .setShowTitle(true)
                        .build()
                    ;

                    // 외부 url 이동
                    intent.launchUrl(activity, Uri.parse(clickUrl));

                } catch (Exception anfe) {
                    // On failure the URL is dropped, so the logged touch carries no URL for a
                    // target that did not open.
                    ZalvitraLog.warnWithCause(TAG, "Error launching URL: " + clickUrl, anfe);
                    clickUrl = null;
                }
            } else {
                // With no URL, a custom click listener takes precedence over the activity name,
                // and the activity is started only if LaunchIntents reports that it exists.
                try {
                        View.OnClickListener converter = button.getOnClickListener();
                        String actName = button.getActivityName();

                        if (converter != null) {
                            converter.onClick(v);//do custom action
                        } else if(!TextUtils.isEmpty(actName)) {
                            Intent intent = null;

                            Bundle fields = new Bundle();

                            if (LaunchIntents.hasActivity(activity, actName)) {
                                intent = new Intent()
                                    .setClassName(activity, actName)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .putExtras(fields);
                            } else {
                                ZalvitraLog.info(BroadcastSender.TAG, "Not Found Activity: " + actName);
                            }
                            if (intent != null) {
                                activity.startActivity(intent);
                            }
                        }

                } catch (Exception anfe) {
                    ZalvitraLog.warn(TAG, "Error launching failed");
                }
                // Non-URL actions are always logged with a null URL, whether or not anything was
                // launched.
                clickUrl = null;
            }

        }
        // Logged before the view is dismissed; campaignId is passed both as its own argument and
        // inside TouchData.
        Zalvitra.getInstance()
            .logTouchEventAsync(clickBody, clickUrl,
                campaignId, new TouchData(campaignId, variantId, trackingId));

        dismissView(activity);
        // Unlike reset, only the message and listener are cleared here; campaignId, variantId and
        // hostActivity are kept.
        message = null;
        listener = null;
    }

    /**
     * Dismisses the view when a touch happens outside of it.
     *
     * @param activity
     * @param v
     * @param event
     * @return whether the touch was handled
     */
    public final boolean onTouch(Activity activity, View v, MotionEvent event) {
        // Only touches outside the window count; they end the message with a full reset, and
        // returning true marks the event as consumed.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            if (listener != null) {
                ChangeListener.DismissType dismissType = ChangeListener.DismissType.UNKNOWN_DISMISS_TYPE;
                DefaultChangeListener changeListener = (DefaultChangeListener) listener;
                new TaskCompletionSource<>().getTask();
            }
            // dismiss this view!!!
            reset(activity);
            return true;
        }
        return false;
    }

    /**
     * Sets up the view's listeners and adds it to the window.
     *
     * @param activity
     */
    public final void showView(Activity activity, BaseInAppView currentView, MessageType type) {
        // Close listener handed to the view; it shadows the listener field and ends in
        // dismissFromView.
        final View.OnClickListener listener = v -> dismissFromView(activity, v);

        // Without a message nothing is wired or added, and no timer is started.
        if(message == null) {
            return;
        }

        HashMap<ButtonType, View.OnClickListener> map = new HashMap<>();
        MessageButton positiveButton = message.getPositiveButton();
        MessageButton negativeButton = message.getNegativeButton();

        // Typing each button here lets onButtonClick tell them apart; a missing button leaves no
        // map entry for its type.
        if(positiveButton != null) {
            positiveButton.setButtonType(ButtonType.POSITIVE);
            map.put(ButtonType.POSITIVE, createClickListener(activity, positiveButton));
        }
        if(negativeButton != null) {
            negativeButton.setButtonType(ButtonType.NEGATIVE);
            map.put(ButtonType.NEGATIVE, createClickListener(activity, negativeButton));
        }

        // The view builds itself from the map and close listener and may return a layout listener
        // to attach to its root's tree observer.
        ViewTreeObserver.OnGlobalLayoutListener glListener = currentView.createView(map, listener);
        if (glListener != null) {
            currentView
                .getRootView()
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(glListener);
        }

        currentView.getRootView().setOnTouchListener((v, e) -> onTouch(activity, v, e));

        // Each call stores a freshly started timer of 5000 ms total with a 1000 ms interval, wired
        // to onAutoDismiss.
        positiveTimer.timer = new CallbackCountDownTimer(positiveTimer, 5000L, 1000L, this::onAutoDismiss).start();

        // The window is configured and added only when no view is showing; otherwise the new view
        // is wired but not attached, and no dispatch is logged.
        if (!windowState.isShowing()) {
            //set layout params
            ViewState state = windowState;
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            switch (type) {
                // Popups span the width with wrapping height and take their flags from
                // windowFlags; no gravity or offset is set.
                case POPUP_IMAGE:
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                    params.flags = windowFlags;
                    params.format = PixelFormat.TRANSLUCENT;
                    break;
                case STICKY_DEFAULT:
                case STICKY_BUTTON:
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                    params.flags = 65576;
                    params.format = PixelFormat.TRANSLUCENT;

                    // Sticky messages use the message gravity, and only an exact TOP or BOTTOM
                    // value picks up a configured margin, so a combined gravity such as TOP with a
                    // horizontal bit gets none.
                    params.gravity = message.getGravity();

                    int marginInt = 0;
                    if(message.getGravity() == Gravity.TOP) {
                        PushConfig mAppConfig = Zalvitra
                            .getInstance().appConfig;
                        marginInt = mAppConfig.getInt(
                            mAppConfig.context.getString(
                                ResourceKeys.KEY_VARIABLE_IN_APP_MESSAGE_MARGIN_TOP
                            ),
                            0);
                    }
                    if(message.getGravity() == Gravity.BOTTOM) {
                        PushConfig mAppConfig = Zalvitra
                            .getInstance().appConfig;
                        marginInt = mAppConfig.getInt(
                            mAppConfig.context.getString(
                            ResourceKeys.KEY_VARIABLE_IN_APP_MESSAGE_MARGIN_BOTTOM
                            ),
                            0);
                    }
                    // The margin is divided by densityDpi/160 and converted back from dp, so it
                    // ends up roughly in pixels: a margin of 48 at densityDpi 480 becomes 48/3 =
                    // 16 dp, which applyDimension turns back into about 48 px for y.
                    if(marginInt > 0) {
                        int base = activity.getResources().getDisplayMetrics().densityDpi;
                        marginInt = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            (marginInt / (base / 160f)), activity.getResources().getDisplayMetrics());
                        params.y = marginInt;
                    }
                    break;
                default:
                    break;
            }

            params.dimAmount = 0.6f;
            // With window animations set to 0, the alpha fade below is the only entry animation.
            params.windowAnimations = 0;
            if (state.isShowing()) {
                ZalvitraLog.debug(ViewState.tag, activity.getString(ResourceKeys.ZALVITRA_WINDOW_MANAGER_SHOW_ALREADY_ACTIVE));
            } else {
                WindowManager windowManager =
                        (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                windowManager.addView(currentView.getRootView(), params);
                // Recording the view lets isShowing report true once it is shown, which blocks a
                // second add and lets dismissView remove it.
                state.view = currentView;
            }

            //display with animation
            final View currentRootView = currentView.getRootView();
            // The root starts fully transparent and fades in over 500 ms; setListener(null) clears
            // any listener left on the view's animator.
            currentRootView.setAlpha(0.0F);
            currentRootView.animate().alpha(1.0F).setDuration(500L).setListener(null);

            // The dispatch is logged only on the path that sets up the window, not when a view was
            // already showing.
            Zalvitra.getInstance()
                    .logDispatchEventAsync(campaignId, variantId);
        }
    }

    /**
     * propagates click event to listener and straight hides the view
     *
     * @param activity
     * @param button
     */
    public final View.OnClickListener createClickListener(Activity activity, MessageButton button) {
        // Each listener captures its own button and activity, so each click reaches onButtonClick
        // with the right button.
        return (v) -> onButtonClick(button, activity, v);
    }


    /**
     * Notifies the listener and resets the state when the view is dismissed.
     *
     * @param activity
     * @param v
     */
    public final void dismissFromView(Activity activity, View v) {
        // The listener is read into a local before reset clears the field.
        final ChangeListener listener = this.listener;
        if (listener != null) {
            ChangeListener.DismissType dismissType = ChangeListener.DismissType.UNKNOWN_DISMISS_TYPE;
            DefaultChangeListener changeListener = (DefaultChangeListener) listener;
            new TaskCompletionSource<>().getTask();
        }
        reset(activity);
    }

    /**
     * Removes the view from the window and cancels the timers.
     *
     * @param activity
     */
    public final void dismissView(Activity activity) {
        // Timers are cancelled only when a view is showing; if none is, this call does nothing.
        if (windowState.isShowing()) {
            ViewState state = windowState;
            if (state.isShowing()) {
                final ViewState finalizedWindowState = state;
                WindowManager windowManager =
                        (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                // removeViewImmediate detaches synchronously, and nulling the view afterwards
                // makes isShowing false for the next showView.
                windowManager.removeViewImmediate(finalizedWindowState.view.getRootView());
                finalizedWindowState.view = null;
            }
            CountDownTimer positiveCountDown = positiveTimer.timer;
            if (positiveCountDown != null) {
                positiveCountDown.cancel();
                positiveTimer.timer = null;
            }
            CountDownTimer negativeCountDown = negativeTimer.timer;
            if (negativeCountDown != null) {
                negativeCountDown.cancel();
                negativeTimer.timer = null;
            }
        }
    }



    /**
     * Creates the view for the message type and shows it.
     *
     * @param activity
     */
    public final void display(final Activity activity, InAppMessage message, String campaignId,
                         String variantId, ChangeListener listener) {
        // Fields are overwritten before the null check, so a null message still replaces the
        // previous campaign, variant, listener and host.
        hostActivity = activity;
        this.message = message;
        this.campaignId = campaignId;
        this.variantId = variantId;
        this.listener = listener;

        if (this.message == null) {
            ZalvitraLog.verbose(TAG, activity.getString(ResourceKeys.ZALVITRA_IN_APP_MESSAGE_DISPLAY_SHOW_ACTIVE_MESSAGE_IS_NULL));
            return;
        }

        // Built once from the application and reused across later displays.
        if (store == null) {
            store = new ContextStore(activity.getApplication());
        }

        BaseInAppView currentView;
        final MessageType type = this.message.getMessageType();

        // Each supported type builds a fresh component whose module holds the message and stored
        // context, then takes a new view from that type's provider; any other type logs an error
        // and returns with the fields already set.
        switch (type) {
            case POPUP_IMAGE:
                currentView = (PopupImageView) ((InAppViewComponent)(new InAppViewComponent.Builder()
                    .viewModule(new InAppViewModule(message, store.context)))
                    .build()).popupImageViewProvider
                    .get()
                ;

                break;
            case STICKY_DEFAULT:
                currentView = (StickyDefaultView) ((InAppViewComponent)(new InAppViewComponent.Builder()
                    .viewModule(new InAppViewModule(message, store.context)))
                    .build()).stickyDefaultViewProvider
                    .get()
                ;

                break;
            case STICKY_BUTTON:
                currentView = (StickyButtonView) ((InAppViewComponent)(new InAppViewComponent.Builder()
                    .viewModule(new InAppViewModule(message, store.context)))
                    .build()).stickyButtonViewProvider
                    .get()
                ;

                break;
            default:
                ZalvitraLog.error(TAG, activity.getString(ResourceKeys.ZALVITRA_IN_APP_MESSAGE_DISPLAY_SHOW_ACTIVE_NOT_FOUND_MESSAGE_TYPE));
                return;
        }

        view = currentView;

        //create and show view & animate
        showView(activity, currentView, type);
    }

    public void showAfterLayout(Activity activity, InAppMessage message, String campaignId,
                                String variantId, ChangeListener listener) {
        // display is queued on the content view's message queue rather than run in this call, so
        // it runs later on the UI thread with the arguments captured here.
        View decorView = activity.findViewById(android.R.id.content);
        decorView.post(() -> display(activity, message, campaignId, variantId, listener));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Preferences are opened from the first created activity and then kept; mode 0 is
        // MODE_PRIVATE.
        if(mPrefs == null) {
            mPrefs = activity.getSharedPreferences(PreferenceStore.PREFS_NAME, 0);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes a still-attached window and clears the message state when its host activity is
        // destroyed.
        if (activity == hostActivity) {
            InAppMessageHandler.this.reset(activity);
        }
    }
}
