/*
 * Acts as a process-wide singleton that authenticates a service key with a remote server, then
 * reports app, device, member, location, screen, touch and push-campaign events as JSON requests
 * built from UiAction and ClientInfo. configure must run first: it wires up the preference store,
 * request sender and push config, then queues authentication and the first device and location
 * reports. Most senders come in pairs: an Async wrapper queues the work on the shared executor,
 * and a synchronous method checks the static isAuthenticated flag, reads ids from preferences,
 * serializes the payload with Gson and posts it. The device id, cookie, member id and
 * received-campaign list live in SharedPreferences and are shared across the senders.
 */
package io.zalvitra.message;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import app.util.ServerUrls;

import agreement.AgreedResult;

import config.Configuration;
import res.ResourceKeys;

import device.LocationFetcher;
import util.PackageUtils;

import executor.LargeThreadPool;
import executor.ThreadCallback;
import executor.ThreadPoolFactory;
import executor.ViewItem;

import zalvitra.network.api.client.ActiveRequestSender;

import inapp.InAppMessageHandler;

import app.lifecycle.EmptyChangeListener;

import app.log.ZalvitraLog;

import model.ClientInfo;
import model.MemberData;
import model.PushCampaign;
import model.TouchData;
import model.UiAction;

import permission.PermissionUtils;

import config.PreferenceStore;
import config.PushConfig;

import support.AgreedRequestThread;
import support.Endpoints;
import support.ImageLoader;
import support.StringHelper;
import support.ValidationUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import io.zalvitra.message.inappmessage.model.InAppMessage;
import io.zalvitra.message.utils.ConvertUtils;

import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class Zalvitra {

    public static final String TAG = ZalvitraLog.createTag(Zalvitra.class);
    /**
     * Null until configure runs; the senders only reach it after isAuthenticated turns true, which
     * happens through the authentication that configure queues.
     */
    public PreferenceStore preferenceStore;
    public ImageLoader imageLoader;
    public ThreadCallback threadCallback = new ThreadCallback();

    /**
     * Shared executor on which every Async method queues its work, so the calling thread does not
     * run the request itself.
     */
    public ViewItem executor;
    public PushConfig appConfig;
    /**
     * Once configure has run, this is the same SharedPreferences instance as
     * preferenceStore.prefs; writes go through PreferenceStore.putEncodedString on one of its
     * editors.
     */
    public SharedPreferences sharedPreferences;
    public ActiveRequestSender requestSender;
    /**
     * Static gate checked by most senders. It starts false and is only set by sendAuthServiceKey
     * from the server check's result, so requests made before that check finishes are dropped with
     * a warning.
     */
    public static boolean isAuthenticated = false;
    /**
     * Base URL for authentication, device info, push token, login, consent, push-agreed query and
     * web-view requests.
     */
    public static String serviceUrl;
    /**
     * Base URL for push-campaign tracking, location, member data and screen-view requests.
     */
    public static String trackUrl;
    /**
     * Base URL for dispatch and touch events, which are posted as raw JSON strings.
     */
    public static String dispatchUrl;
    /**
     * Application context kept statically by configure; the senders do resource lookups,
     * system-service calls and foreground checks through it.
     */
    public static Context appContext;

    /**
     * Returns the lazily created singleton. The JVM initializes InstanceHolder, and so runs the
     * constructor, only on first access, and class initialization makes that creation thread-safe.
     */
    public static Zalvitra getInstance() {
        return InstanceHolder.instance;
    }

    public abstract static class InstanceHolder {
        public static final Zalvitra instance = new Zalvitra();
    }

    /**
     * Builds the worker pool used by every Async method and points the three endpoint bases at the
     * app's server. Because the URL fields are static, they are set as a side effect of the holder
     * creating the singleton.
     */
    public Zalvitra() {
        ThreadPoolFactory factory = new ThreadPoolFactory("Zalvitra-Working-Pool-Thread");
        factory.setCallback(threadCallback);
        executor = new ViewItem("identifier", factory);
        new LargeThreadPool("identifier-large", factory);
        // the SDK's servers are replaced by the app's server
        serviceUrl = ServerUrls.baseUrl();
        trackUrl = ServerUrls.baseUrl();
        dispatchUrl = ServerUrls.baseUrl();
    }

    /**
     * Must run before any sender. It creates the collaborators on the singleton and picks the
     * service key from Configuration.apiSettings if set, otherwise from PushConfig. When a key
     * exists, it queues authentication followed by device-info and location reports. The runtime
     * configuration is written to preferences whether or not a key was found, and the method
     * returns true whenever it completes.
     */
    public static boolean configure(Context context, Configuration setting) {
        ZalvitraLog.debug(TAG, "configure() called");
        Zalvitra zalvitra = getInstance();
        zalvitra.preferenceStore = new PreferenceStore(context);
        appContext = context.getApplicationContext();
        zalvitra.imageLoader = new ImageLoader();
        zalvitra.appConfig = new PushConfig(context);
        zalvitra.sharedPreferences = zalvitra.preferenceStore.prefs;
        zalvitra.requestSender = new ActiveRequestSender(context);
        String apiKey = Configuration.apiSettings.apiKey;
        String serviceKey = apiKey != null && !apiKey.isEmpty() ? Configuration.apiSettings.apiKey : zalvitra.appConfig.getApiKey();
        if (serviceKey != null && !serviceKey.isEmpty()) {
            Zalvitra zalvitra3 = getInstance();
            // KEY_USER_ID holds the cookie-style user id that requests send in place of the device
            // id when one is stored.
            String savedCookie = zalvitra3.preferenceStore.getString(PreferenceStore.KEY_USER_ID, null);
            // normalizeMemberId may rewrite the stored member id in JSON form or clear it, so its
            // result reflects what is now in preferences.
            String savedMemberId = zalvitra3.normalizeMemberId(zalvitra3.preferenceStore.getString(PreferenceStore.KEY_MEMBER_ID, null));

            SharedPreferences.Editor editor = zalvitra3.sharedPreferences.edit();
            if (zalvitra3.appConfig.getApiKey().equals(StringHelper.nullToEmpty(""))) {
                if (savedMemberId != null && savedMemberId.equals(StringHelper.nullToEmpty(""))) {
                    PreferenceStore.putEncodedString(editor, PreferenceStore.KEY_MEMBER_ID, "");
                    PreferenceStore.putEncodedString(editor, PreferenceStore.KEY_USER_ID, "");
                    editor.apply();
                }
                if (savedCookie != null && savedCookie.equals(StringHelper.nullToEmpty(""))) {
                    PreferenceStore.putEncodedString(editor, PreferenceStore.KEY_USER_ID, "");
                    editor.apply();
                }
            }
            // Re-read after the possible cleanup above, so the authentication request sees the
            // values just written.
            savedCookie = zalvitra3.preferenceStore.getString(PreferenceStore.KEY_USER_ID, null);
            savedMemberId = zalvitra3.normalizeMemberId(zalvitra3.preferenceStore.getString(PreferenceStore.KEY_MEMBER_ID, null));
            // Expiry timestamp of the last web cookie sync; allowSyncWebCookies uses it to decide
            // whether the sync flag must be turned off.
            String cookieSyncExpire = zalvitra3.preferenceStore.getString(PreferenceStore.KEY_COOKIE_SYNC_EXPIRE, null);
            String packageName = PackageUtils.getPackageName(context);
            // Creates and persists a random UUID on first use; see getDeviceId.
            String deviceId = zalvitra3.getDeviceId();
            // Only the package name is set in the client info of the authentication request.
            ClientInfo mClientInfo = new ClientInfo(packageName, null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null);
            // The user id falls back to the device id when no cookie is stored, and an empty
            // member id is sent as null.
            UiAction appResult = new UiAction(serviceKey, "MA", null, "AS", deviceId
                    , (savedCookie != null && !savedCookie.isEmpty() ? savedCookie : deviceId)
                    , null, null, null, (savedMemberId != null && !savedMemberId.isEmpty() ? savedMemberId : null)
                    , null, null, null, mClientInfo, null, null, null, null, null, null, null, null, null, null, null, null, null);
            // Turns the cookie-sync flag off when the stored expiry is missing or at least an hour
            // away from now.
            zalvitra3.allowSyncWebCookies(cookieSyncExpire);
            // Authentication and the two reports below are queued on the same executor. The
            // reports only send if isAuthenticated is already true when they run, which depends on
            // how the executor schedules them.
            zalvitra3.sendAuthServiceKeyAsync(appResult);
            zalvitra3.setEtcAsync();
            zalvitra3.setCustomerLocationAsync();

            SharedPreferences.Editor sentPreference = zalvitra3.sharedPreferences.edit();
            // Resets the sent list to an empty JSON array whenever a service key was found.
            PreferenceStore.putEncodedString(sentPreference, PreferenceStore.KEY_SENT_LIST, "[]");
            sentPreference.apply();
        } else {
            ZalvitraLog.warn(TAG, "Authentication failure. Check the Service Key and PackageName in SDK configuration.");
        }
        // stores the runtime configuration in the preferences
        PreferenceStore store = getInstance().preferenceStore;
        ZalvitraLog.info(PreferenceStore.TAG, store.context.getString(ResourceKeys.RUNTIME_CONFIG_PROVIDER_SET_RUNTIME_CONFIG, String.valueOf(setting)));
        // All runtime settings are written through this one editor and committed together by the
        // single apply() at the end.
        SharedPreferences.Editor configEditor = store.prefs.edit();
        PreferenceStore.putEncodedString(configEditor, store.context.getString(ResourceKeys.KEY_VARIABLE_ZALVITRA_API_KEY), Configuration.apiSettings.apiKey);
        PreferenceStore.putBooleanIfNotNull(configEditor, store.context.getString(ResourceKeys.KEY_VARIABLE_HANDLE_PUSH_DEEP_LINKS), Configuration.pushSettings.handlePushDeepLinks);
        PreferenceStore.putBooleanIfNotNull(configEditor, store.context.getString(ResourceKeys.KEY_VARIABLE_PUSH_MOVE_ACTIVITY_ENABLED), Configuration.pushSettings.pushMoveActivityEnabled);
        PreferenceStore.putEncodedString(configEditor, store.context.getString(ResourceKeys.KEY_VARIABLE_PUSH_MOVE_ACTIVITY_CLASS_NAME), Configuration.pushSettings.pushMoveActivityClassName);
        PreferenceStore.putEncodedString(configEditor, store.context.getString(ResourceKeys.KEY_VARIABLE_PUSH_SMALL_NOTIFICATION_ICON), Configuration.pushSettings.pushSmallNotificationIcon);
        String largeIconKey = store.context.getString(ResourceKeys.KEY_VARIABLE_PUSH_LARGE_NOTIFICATION_ICON);
        PreferenceStore.putEncodedString(configEditor, largeIconKey, null);
        PreferenceStore.putIntegerIfNotNull(configEditor, store.context.getString(ResourceKeys.KEY_VARIABLE_IN_APP_MESSAGE_MARGIN_TOP), Configuration.pushSettings.inAppMessageMarginTop);
        PreferenceStore.putIntegerIfNotNull(configEditor, store.context.getString(ResourceKeys.KEY_VARIABLE_IN_APP_MESSAGE_MARGIN_BOTTOM), Configuration.pushSettings.inAppMessageMarginBottom);
        PreferenceStore.putIntegerIfNotNull(configEditor, store.context.getString(ResourceKeys.KEY_VARIABLE_PUSH_IMPORTANCE), Configuration.pushSettings.pushImportance);
        configEditor.apply();
        return true;
    }

    /**
     * Blocks the calling thread. The request runs on a ValidationUtils thread that reports success
     * through the one-element array, and join() waits for it before the flag is copied into
     * isAuthenticated. If join is interrupted, the array is read anyway, so the flag takes
     * whatever the thread had written by then (false by default). A failure while serializing or
     * setting up the request leaves isAuthenticated unchanged.
     */
    public static void sendAuthServiceKey(UiAction appResult) {
        try {
            // UiAction is serialized with Gson and re-parsed into an org.json JSONObject, the type
            // ValidationUtils takes.
            String json = new Gson().toJson(appResult);
            JSONObject jsonData = new JSONObject(json);

            String url = Zalvitra.serviceUrl + Endpoints.AUTH_PATH;
            final boolean[] jsonResult = {false};
            ValidationUtils auth = new ValidationUtils(url, jsonData, jsonResult);
            auth.start();
            try {
                auth.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            isAuthenticated = jsonResult[0];
        } catch (Exception e) {
            ZalvitraLog.warnWithCause(TAG, "Error logging setAuthServiceKey", e);
        }
    }

    /**
     * Runs sendAuthServiceKey on a worker thread, so its join() blocks that thread instead of the
     * caller.
     */
    public final void sendAuthServiceKeyAsync(final UiAction appResult) {
        executor.execute(() -> sendAuthServiceKey(appResult));
    }

    /**
     * Recreates the loader if configure has not set it yet, so callers get a loader even before
     * configuration.
     */
    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            ZalvitraLog.debug(TAG, "The Image Loader was null. Creating a new Image Loader and returning it.");
            imageLoader = new ImageLoader();
        }
        return imageLoader;
    }

    /**
     * Dismisses any message still attached to a host activity on the calling thread, then queues
     * the new one. A failure while dismissing is logged and does not stop the show.
     */
    public void showInAppMessage(final Activity activity, final InAppMessage message, final String buttonId, final String url) {
        try {
            Activity hostActivity = getInAppMessageManager().hostActivity;
            if (hostActivity != null) {
                getInAppMessageManager().reset(hostActivity);
            }
        } catch (Exception e) {
            ZalvitraLog.warnWithCause(TAG, "Error logging dismiss InAppMessage", e);
        }
        // Showing is queued on the executor, so it happens after the dismissal above has run.
        executor.execute(() -> Zalvitra.this.showInAppMessageDelayed(activity, message, buttonId, url));
    }

    /**
     * Runs on the executor and waits 500 ms before asking the handler to show the message once the
     * activity has laid out. An interrupted sleep is caught with every other exception, and the
     * message is then not shown.
     */
    public final void showInAppMessageDelayed(final Activity activity, final InAppMessage message, final String buttonId, final String url) {
        try {
            Thread.sleep(500);
            getInAppMessageManager().showAfterLayout(activity, message, buttonId, url, new EmptyChangeListener());
        } catch (Exception e) {
            ZalvitraLog.warnWithCause(TAG, "Error logging show InAppMessage", e);
        }
    }

    /**
     * Queues logPushNotification, so the intent's extras are read later on the executor thread.
     */
    public void logPushNotificationAsync(final Intent intent) {
        executor.execute(() -> logPushNotification(intent));
    }

    /**
     * Reports a push campaign from the extras cid, type and push_msg_cnt, all three of which must
     * be present; sendDtm is optional. The campaign is first removed from the received list in
     * preferences and then sent on its own to the track endpoint. Nothing is sent when cid is
     * empty or any of the three extras is missing.
     */
    public final void logPushNotification(Intent intent) {
        try {
            if (isAuthenticated) {
                appContext.getString(ResourceKeys.KEY_VARIABLE_CAMPAIGN_ID);
                appContext.getString(ResourceKeys.KEY_VARIABLE_CAMPAIGN_TYPE);
                appContext.getString(ResourceKeys.KEY_VARIABLE_CAMPAIGN_PUSH_MESSAGE_COUNT);

                String userId = preferenceStore.getString(PreferenceStore.KEY_USER_ID, null);
                String memberId = normalizeMemberId(preferenceStore.getString(PreferenceStore.KEY_MEMBER_ID, null));

                MemberData memberData = getMemberData();

                // The stored user id is used when set, otherwise the device id; the other senders
                // follow the same rule.
                String userIdMsg = StringHelper.isEmpty(userId) ? getDeviceId() : userId;
                PushCampaign campaign;
                if(intent.hasExtra("cid") && intent.hasExtra("type") && intent.hasExtra("push_msg_cnt")) {
                    String cid = "";
                    String ctype = "";
                    String push_msg_cnt = "";
                    String sendDtm = "";

                    cid = intent.getStringExtra("cid");
                    ctype = intent.getStringExtra("type");
                    push_msg_cnt = intent.getStringExtra("push_msg_cnt");
                    sendDtm = intent.getStringExtra("sendDtm");

                    if (!StringHelper.isNullOrEmpty(cid)) {
                        // Removing before the send means the campaign leaves the received list
                        // even if the report then fails.
                        JsonArray campaignList = removeCampaign(cid);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // An emptied list is stored as an empty string rather than [], which
                        // removeCampaign and hasCampaignKey treat as holding no campaigns.
                        if (campaignList.size() > 0) {
                            PreferenceStore.putEncodedString(editor, PreferenceStore.KEY_RECEIVED_CAMPAIGNS, campaignList.toString());
                        } else {
                            PreferenceStore.putEncodedString(editor, PreferenceStore.KEY_RECEIVED_CAMPAIGNS, "");
                        }
                        editor.apply();

                        campaign = new PushCampaign(cid,ctype,push_msg_cnt,sendDtm);

                        ArrayList<PushCampaign> array = new ArrayList<PushCampaign>();
                        array.add(campaign);

                        UiAction appResult = StringHelper.buildPushRequest(appConfig.getApiKey(), getDeviceId(), userIdMsg, "PO", memberId, memberData, true, array, "1.0.61");

                        String json = new Gson().toJson(appResult);
                        JSONObject jsonData = new JSONObject(json);

                        requestSender.sendJson(trackUrl + Endpoints.TRACK_PATH, jsonData);
                    } else {
                        ZalvitraLog.info(TAG, "Not Found campaign Id with this notification");
                    }
                }
            } else {
                ZalvitraLog.warn(TAG, "Authentication failure. Check the Service Key and PackageName in SDK configuration.");
            }
        } catch (Exception e) {
            ZalvitraLog.warnWithCause(TAG, "Error logging push notification", e);
        }
    }

    /**
     * Only logs; no request is sent.
     */
    public void logPushNotificationActionClicked(){
        ZalvitraLog.debug(TAG,"call method logPushNotificationActionClicked");
    }

    /**
     * Only logs the campaign id from the intent; no request is sent.
     */
    public void handlePushDeleted(Intent intent){
        ZalvitraLog.debug(TAG,"call method handlePushDeleted: " + intent.getStringExtra("cid"));
    }

    public void logPushOpenedAsync(final Intent intent){
        executor.execute(() -> logPushOpened(intent));
    }

    /**
     * Same flow as logPushNotification, but the extra names come from string resources, the
     * received list in preferences is left untouched, and no send date is attached.
     */
    public final void logPushOpened(Intent intent){
        try {
            if(isAuthenticated){
                String campaignIdMsg = appContext.getString(ResourceKeys.KEY_VARIABLE_CAMPAIGN_ID);
                String campaignTypeMsg = appContext.getString(ResourceKeys.KEY_VARIABLE_CAMPAIGN_TYPE);
                String pushCntMsg = appContext.getString(ResourceKeys.KEY_VARIABLE_CAMPAIGN_PUSH_MESSAGE_COUNT);

                String userId = preferenceStore.getString(PreferenceStore.KEY_USER_ID, null);
                String memberId = normalizeMemberId(preferenceStore.getString(PreferenceStore.KEY_MEMBER_ID, null));
                MemberData memberData = getMemberData();
                String userIdMsg = StringHelper.isEmpty(userId) ? getDeviceId() : userId;

                if( intent.hasExtra(campaignIdMsg) &&
                        intent.hasExtra(campaignTypeMsg) &&
                        intent.hasExtra(pushCntMsg)) {
                    String cidOpened = intent.getStringExtra(campaignIdMsg);
                    String ctypeOpened = intent.getStringExtra(campaignTypeMsg);
                    String push_msg_cntOpened = intent.getStringExtra(pushCntMsg);
                    if (!StringHelper.isNullOrEmpty(cidOpened)) {
                        PushCampaign campaign = new PushCampaign(cidOpened,ctypeOpened,push_msg_cntOpened,null);
                        ArrayList<PushCampaign> array = new ArrayList<PushCampaign>();
                        array.add(campaign);

                        UiAction appResult = StringHelper.buildPushRequest(appConfig.getApiKey(), getDeviceId(), userIdMsg, "PD", memberId, memberData, true, array, "1.0.61");

                        String json = new Gson().toJson(appResult);
                        JSONObject jsonData = new JSONObject(json);

                        requestSender.sendJson(trackUrl + Endpoints.TRACK_PATH, jsonData);
                    } else {
                        ZalvitraLog.info(TAG, "Not Found campaign Id with this notification");
                    }
                }
            } else {
                ZalvitraLog.warn(TAG, "Authentication failure. Check the Service Key and PackageName in SDK configuration.");
            }
        } catch (Exception e) {
            ZalvitraLog.warnWithCause(TAG, "Error logging push notification", e);
        }
    }

    public void logPushIndirectOpenedAsync(final JsonArray campaignList){
        executor.execute(() -> logPushIndirectOpened(campaignList));
    }

    /**
     * Takes the received-campaign list, drops entries sent more than 30 minutes from now, clears
     * the stored list, and reports the remaining entries in one request. Clearing happens before
     * the send and even when nothing remains, so neither a failed send nor an empty result puts
     * the campaigns back.
     */
    public final void logPushIndirectOpened(JsonArray campaignList){
        try {
            if (isAuthenticated) {
                String userId = preferenceStore.getString(PreferenceStore.KEY_USER_ID, null);
                String memberId = normalizeMemberId(preferenceStore.getString(PreferenceStore.KEY_MEMBER_ID, null));

                MemberData memberData = getMemberData();

                String userIdMsg = StringHelper.isEmpty(userId) ? getDeviceId() : userId;
                // The anonymous TypeToken subclass keeps the generic List<PushCampaign> type for
                // Gson.
                List<PushCampaign> list = new Gson().fromJson(campaignList, new TypeToken<List<PushCampaign>>() {
                }.getType());

                // filterExpiredMessages edits the list in place, so its return value is not needed
                // here.
                filterExpiredMessages(list);

                SharedPreferences.Editor editor = sharedPreferences.edit();
                PreferenceStore.putEncodedString(editor, PreferenceStore.KEY_RECEIVED_CAMPAIGNS, "");
                editor.apply();

                if (list.size() > 0) {
                    ZalvitraLog.info(TAG, "##### 푸시 클릭됨 logPushIndirectOpened #####");

                    UiAction appResult = StringHelper.buildPushRequest(appConfig.getApiKey(), getDeviceId(), userIdMsg, "PO", memberId, memberData, false, list, "1.0.61");

                    String json = new Gson().toJson(appResult);
                    JSONObject jsonData = new JSONObject(json);

                    requestSender.sendJson(trackUrl + Endpoints.TRACK_PATH, jsonData);
                }
            } else {
                ZalvitraLog.warn(TAG, "Authentication failure. Check the Service Key and PackageName in SDK configuration.");
            }
        } catch (Exception e) {
            ZalvitraLog.warnWithCause(TAG, "Error method logPushIndirectOpened() logging", e);
        }
    }

    /**
     * Takes eventType first but hands the arguments to logDispatchEvent in that method's order,
     * contents first.
     */
    public void logDispatchEventAsync(final String eventType,final String contents){
        executor.execute(() -> logDispatchEvent(contents,eventType));
    }

    /**
     * Posts a dispatch event carrying the contents and the event type, sent as a raw JSON string
     * rather than a JSONObject. An empty member id is sent as null.
     */
    public final void logDispatchEvent(String contents,String eventType){
        try{
            if(isAuthenticated) {
                String userId = preferenceStore.getString(PreferenceStore.KEY_USER_ID, null);
                String memberId = normalizeMemberId(preferenceStore.getString(PreferenceStore.KEY_MEMBER_ID, null));
                String userIdMsg = StringHelper.isEmpty(userId) ? getDeviceId() : userId;

                UiAction appResult = new UiAction(appConfig.getApiKey(), null,
                        "MA", "AS", getDeviceId(), userIdMsg, null, null,
                        "DI", (memberId != null && !memberId.isEmpty() ? memberId : null),
                        null, null, null, null, null, null, null, null, contents,
                        null, eventType, "CA", null, null,
                        null, null, null);

                String json = new Gson().toJson(appResult);
                requestSender.sendJsonString(dispatchUrl + Endpoints.DISPATCH_PATH, json);
            } else {
                ZalvitraLog.warn(TAG, "Authentication failure. Check the Service Key and PackageName in SDK configuration.");
            }
        } catch (Exception e) {
            ZalvitraLog.warnWithCause(TAG, "Error method setDispatchTouchEvent() logging", e);
        }
    }

    public void logPushDeliveryEventAsync(final String cid,final String ctype,final String push_msg_cnt,final String sendDtm){
        executor.execute(() -> logPushDeliveryEvent(cid,ctype,push_msg_cnt,sendDtm));
    }

    /**
     * Records a delivered push once per campaign key: if cid is not yet in the stored received
     * list, it is appended, persisted and reported. Whether or not it was new, when the app is in
     * the foreground the whole list, including any new entry, is queued for logPushIndirectOpened,
     * which filters and clears it. A cid still in the stored list is not reported again.
     */
    public final void logPushDeliveryEvent(String cid,String ctype,String push_msg_cnt,String sendDtm){
        try {
            if(isAuthenticated) {
                String userId = preferenceStore.getString(PreferenceStore.KEY_USER_ID, null);
                String memberId = normalizeMemberId(preferenceStore.getString(PreferenceStore.KEY_MEMBER_ID, null));

                MemberData memberData = getMemberData();

                String userIdMsg = StringHelper.isEmpty(userId) ? getDeviceId() : userId;

                JsonArray campaignList = new JsonArray();
                String list = preferenceStore.getString(PreferenceStore.KEY_RECEIVED_CAMPAIGNS, "");
                if (!list.isEmpty()) {
                    // A stored value that is not a JSON array makes this cast throw, and the whole
                    // event is then dropped by the catch below.
                    campaignList = (JsonArray) JsonParser.parseString(list);
                }

                // hasCampaignKey re-reads the same preference, so it checks the list as stored,
                // not this in-memory copy.
                if (!hasCampaignKey(cid)) {
                    PushCampaign campaign;

                    campaign = new PushCampaign(cid, ctype, push_msg_cnt, sendDtm);

                    Gson gsonCampaign = new Gson();
                    JsonElement jsonCampaign = gsonCampaign.toJsonTree(campaign, PushCampaign.class);

                    campaignList.add(jsonCampaign);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    PreferenceStore.putEncodedString(editor, PreferenceStore.KEY_RECEIVED_CAMPAIGNS, campaignList.toString());
                    editor.apply();

                    UiAction appResult;

                    ArrayList<PushCampaign> array = new ArrayList<PushCampaign>();
                    array.add(campaign);
                    appResult = StringHelper.buildPushRequest(appConfig.getApiKey(), getDeviceId(), userIdMsg, "PR", memberId, memberData, false, array, "1.0.61");

                    String json = new Gson().toJson(appResult);
                    JSONObject jsonData = new JSONObject(json);

                    String url = Zalvitra.trackUrl + Endpoints.TRACK_PATH;
                    requestSender.sendJson(url, jsonData);
                }

                // Runs after the possible append, so a delivery arriving while the app is open is
                // handed on together with the earlier received campaigns.
                if (StringHelper.isAppInForeground(appContext)) {
                    logPushIndirectOpenedAsync(campaignList);
                }
            } else {
                ZalvitraLog.warn(TAG, "Authentication failure. Check the Service Key and PackageName in SDK configuration.");
            }
        } catch (Exception e) {
            ZalvitraLog.warnWithCause(TAG, "Error method logPushDeliveryEvent() logging", e);
        }
    }

    public void logTouchEventAsync(final String buttonId,final String contents,final String campaignId,final TouchData touchData){
        executor.execute(() -> logTouchEvent(contents,buttonId,campaignId,touchData));
    }

    /**
     * Works like logDispatchEvent, but puts the button id in the event-type slot and adds the
     * campaign id and the TouchData.
     */
    public final void logTouchEvent(String contents,String buttonId,String campaignId,TouchData touchData){
        try {
            if (isAuthenticated) {
                String userId = preferenceStore.getString(PreferenceStore.KEY_USER_ID, null);
                String memberId = normalizeMemberId(preferenceStore.getString(PreferenceStore.KEY_MEMBER_ID, null));
                String userIdMsg = StringHelper.isEmpty(userId) ? getDeviceId() : userId;

                UiAction appResult = new UiAction(appConfig.getApiKey(), null,
                        "MA", "AS", getDeviceId(), userIdMsg, null, null,
                        "CL", (memberId != null && !memberId.isEmpty() ? memberId : null),
                        null, null, null, null, null, null, null, null, contents,
                        null, buttonId, "CA", campaignId, null,
                        touchData, null, null);

                String json = new Gson().toJson(appResult);
                requestSender.sendJsonString(dispatchUrl + Endpoints.DISPATCH_PATH, json);
            } else {
                ZalvitraLog.warn(TAG, "Authentication failure. Check the Service Key and PackageName in SDK configuration.");
            }
        } catch (Exception e) {
            ZalvitraLog.warnWithCause(TAG, "Error method setDispatchTouchEvent() logging", e);
        }
    }

    public final void setEtcAsync() {
        executor.execute(() -> setEtc());
    }

    /**
     * Reports app and device details (app name, version name, OS build values, model, ANDROID_ID
     * and SDK level), using the user id or device id as the sender.
     */
    public final void setEtc() {
        try {
            if (isAuthenticated) {
                String userId = preferenceStore.getString(PreferenceStore.KEY_USER_ID, null);
                String userIdMsg = StringHelper.isEmpty(userId) ? getDeviceId() : userId;

                ClientInfo clientInfo;
                UiAction appResult;

                String appName = "";
                ApplicationInfo applicationInfo = appContext.getApplicationInfo();
                int stringId = applicationInfo.labelRes;
                // The non-localized label is only a fallback: a labelRes above 0 overrides it.
                // Example: labelRes 0 and a label of "Shop" gives "Shop".
                appName = TextUtils.isEmpty(applicationInfo.nonLocalizedLabel) ? "" : applicationInfo.nonLocalizedLabel.toString();
                if(stringId > 0) {
                    appName = appContext.getString(stringId);
                }

                String versionName = "";
                // A missing package leaves versionName empty rather than failing the report.
                try {
                    PackageInfo info = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
                    versionName = info.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                }

                clientInfo = new ClientInfo(null, null, null, null,
                        appName,
                        versionName,
                        Build.VERSION.INCREMENTAL,
                        Build.VERSION.RELEASE,
                        Build.MODEL,
                        Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID),
                        null, null, null,
                        Build.VERSION.SDK_INT,
                        "1.0.61", null, null, null, null, null, null, null, null, null);
                appResult = new UiAction(appConfig.getApiKey(), "MA",
                        null, "AS", getDeviceId(), userIdMsg,
                        null, null, null, null, null, null, null, clientInfo,
                        null, null, null, null, null, null, null, null,
                        null, null, null, null, null);

                String json = new Gson().toJson(appResult);
                JSONObject jsonData = new JSONObject(json);

                String url = serviceUrl + Endpoints.ETC_PATH;
                requestSender.sendJson(url, jsonData);
            } else {
                ZalvitraLog.warn(TAG, "Authentication failure. Check the Service Key and PackageName in SDK configuration.");
            }
        } catch (Exception e) {
            ZalvitraLog.warnWithCause(TAG, "Error method setETC() logging", e);
        }
    }

    public final void setCustomerLocationAsync() {
        executor.execute(() -> setCustomerLocation());
    }

    /**
     * Sends one location report only when both fine and coarse location permissions are granted, a
     * location comes back, and authentication has succeeded. The LocationFetcher thread fills the
     * one-element array, and join() blocks this executor thread until it finishes. Without
     * permission or a location, nothing is sent and nothing is logged.
     */
    public final void setCustomerLocation() {
        try {
            LocationManager lm = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
            Location location = null;
            if (PermissionUtils.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && PermissionUtils.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                final Location[] tempLocation = {null};
                LocationFetcher locationFetcher = new LocationFetcher(tempLocation, lm);
                locationFetcher.start();
                locationFetcher.join();
                location = tempLocation[0];
            }
            if (location != null) {
                if (isAuthenticated) {
                    String userId = preferenceStore.getString(PreferenceStore.KEY_USER_ID, null);
                    String memberId = normalizeMemberId(preferenceStore.getString(PreferenceStore.KEY_MEMBER_ID, null));

                    MemberData memberData = getMemberData();

                    String userIdMsg = StringHelper.isEmpty(userId) ? getDeviceId() : userId;

                    ClientInfo clientInfo = new ClientInfo(null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            "1.0.61", null, null, null, null, null,
                            location.getLatitude(),
                            location.getLongitude(),
                            null, null);
                    UiAction appResult;

                    appResult = new UiAction(appConfig.getApiKey(), null, "MA", "AS", getDeviceId(), userIdMsg,
                            null, null, "LC",
                            (memberId != null && !memberId.isEmpty() ? memberId : null),
                            null, null, null, clientInfo,
                            (memberId != null && !memberId.isEmpty()) ? (memberData != null ? memberData : null) : null,
                            null, null, null, null, null, null, null, null, null, null, null, null);

                    String json = new Gson().toJson(appResult);
                    JSONObject jsonData = new JSONObject(json);

                    String url = trackUrl + Endpoints.TRACK_PATH;
                    requestSender.sendJson(url, jsonData);
                } else {
                    ZalvitraLog.warn(TAG, "Authentication failure. Check the Service Key and PackageName in SDK configuration.");
                }
            }
        } catch (Exception e) {
            ZalvitraLog.warnWithCause(TAG, "Error logging setCustomerLocation", e);
        }

    }

    public void setPushTokenAsync(final String pushToken){
        executor.execute(() -> setPushToken(pushToken));
    }

    /**
     * Registers the push token inside the client info. An empty token is logged and not sent.
     */
    public final void setPushToken(String pushToken){
        try {
            if (isAuthenticated) {
                String userId = preferenceStore.getString(PreferenceStore.KEY_USER_ID, null);
                String userIdMsg = StringHelper.isEmpty(userId) ? getDeviceId() : userId;

                if (StringHelper.isEmpty(pushToken)) {
                    ZalvitraLog.warn(TAG, "The value of pushToken is empty.");
                    return;
                } else {
                    ClientInfo clientInfo = new ClientInfo(null, null,
                            pushToken, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null);
                    UiAction appResult = new UiAction(appConfig.getApiKey(), "MA",
                            null, "AS", getDeviceId(), userIdMsg,
                            null, null, null, null, null, null, null,
                            clientInfo, null, null, null, null, null,
                            null, null, null, null, null, null, null, null);

                    String json = new Gson().toJson(appResult);
                    JSONObject jsonData = new JSONObject(json);

                    String url = serviceUrl + Endpoints.PUSH_TOKEN_PATH;
                    requestSender.sendJson(url, jsonData);
                }
            } else {
                ZalvitraLog.warn(TAG, "Authentication failure. Check the Service Key and PackageName in SDK configuration.");
            }
        } catch (Exception e) {
            ZalvitraLog.warnWithCause(TAG, "Error method setPushToken() logging", e);
        }
    }

    /**
     * Accepts the raw map only when it holds all of id, grade, gender, age and type, and otherwise
     * logs and returns. Only the presence of the keys is checked, not their values.
     */
    public void setMember(Map params){
        if (params == null || params.isEmpty()) {
            ZalvitraLog.warn(TAG, "The value of setMember is empty.");
            return;
        } else if(!params.containsKey("id") || !params.containsKey("grade") ||
                !params.containsKey("gender") || !params.containsKey("age") ||
                !params.containsKey("type")){

            ZalvitraLog.warn(TAG, "The value of setMember is empty.");
            return;
        }

        setMemberDataAsync(new MemberData(params));
    }

    public final void setMemberDataAsync(final MemberData memberData){
        executor.execute(() -> setMemberData(memberData));
    }

    /**
     * Waits one second on the executor thread, then sends the member data only if a member id has
     * been stored by setServiceLogin; without one it logs and returns. A gender value, when
     * present, is upper-cased in place in the passed MemberData.
     */
    public final void setMemberData(MemberData memberData) {
        try {
            if (isAuthenticated) {
                Thread.sleep(1000);

                String memberId = normalizeMemberId(preferenceStore.getString(PreferenceStore.KEY_MEMBER_ID, null));
                String userId = preferenceStore.getString(PreferenceStore.KEY_USER_ID, null);
                String userIdMsg = StringHelper.isEmpty(userId) ? getDeviceId() : userId;

                if (StringHelper.isEmpty(memberId)) {
                    ZalvitraLog.warn(TAG, "This function is available after calling setServiceLogin. " +
                            "Please use it after calling setServiceLogin.");
                    return;
                } else {
                    if (memberData != null && memberData.containsKey("gender")) {
                        // A gender that is not a String, or is mapped to null, throws on this or
                        // the next line. The whole report is then dropped, and only the warning is
                        // logged.
                        String gender = (String) memberData.get("gender");
                        Objects.requireNonNull(gender);
                        memberData.put("gender", gender.toUpperCase());
                    }

                    ClientInfo clientInfo = new ClientInfo(null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, "1.0.61", null, null, null, null, null, null, null, null, null);

                    UiAction appResult = new UiAction(appConfig.getApiKey(), null,
                            "MA", "AS", getDeviceId(), userIdMsg,
                            null, null, "MC", memberId, null, null, null,
                            clientInfo, memberData, null, null, null, null, null,
                            null, null, null, null, null, null, null);

                    String json = new Gson().toJson(appResult);
                    JSONObject jsonData = new JSONObject(json);
                    String url = trackUrl + Endpoints.TRACK_PATH;
                    requestSender.sendJson(url, jsonData);
                }
            } else {
                ZalvitraLog.warn(TAG, "Authentication failure. Check the Service Key and PackageName in SDK configuration.");
            }
        } catch (Exception e) {
            ZalvitraLog.warnWithCause(TAG, "Error method setMember() logging", e);
        }
    }

    public void setServiceLoginAsync(final String memberId){
        executor.execute(() -> setServiceLogin(memberId));
    }

    /**
     * Stores the member id as a {"memberId": ...} JSON object and reports the login. When a
     * different member was stored before, the request carries a freshly generated cookie instead
     * of the saved one, and that new cookie is not written to preferences. Example: with user1
     * stored, logging in as user2 sends a random UUID as the user id, while logging in again as
     * user1 sends the saved cookie.
     */
    public final void setServiceLogin(String memberId){
        try {
            if (isAuthenticated) {
                if (StringHelper.isNullOrEmpty(memberId) || memberId.equals(StringHelper.nullToEmpty(""))) {
                    ZalvitraLog.warn(TAG, "MemberId variable is empty. You need to check the value.");
                    return;
                } else {
                    String savedMemberId = normalizeMemberId(preferenceStore.getString(PreferenceStore.KEY_MEMBER_ID, null));
                    String savedCookie = preferenceStore.getString(PreferenceStore.KEY_USER_ID, null);
                    if (StringHelper.isEmpty(memberId)) {
                        ZalvitraLog.warn(TAG, "The value of memberId is empty.");
                        return;
                    }
                    // memberId가 변경되는 경우 cookie 초기화
                    if (savedMemberId != null && !savedMemberId.isEmpty() && !savedMemberId.equals(memberId)) {
                        savedCookie = UUID.randomUUID().toString();
                    }

                    JSONObject temp = new JSONObject();
                    temp.put("memberId", memberId);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Stored as JSON so that normalizeMemberId takes its object branch on later
                    // reads.
                    PreferenceStore.putEncodedString(editor, PreferenceStore.KEY_MEMBER_ID, temp.toString());
                    editor.apply();

                    UiAction appResult = new UiAction(appConfig.getApiKey(), "MA",
                            null, "AS", getDeviceId(), (savedCookie != null && !savedCookie.isEmpty() ? savedCookie : null),
                            null, null, null, memberId, null, null,
                            null, null, null, null, null, null,
                            null, null, null, null, null, null,
                            null, null, null);
                    String json = new Gson().toJson(appResult);
                    JSONObject jsonData = new JSONObject(json);
                    String url = serviceUrl + Endpoints.SERVICE_LOGIN_PATH;
                    requestSender.sendJson(url, jsonData);
                }
            } else {
                ZalvitraLog.warn(TAG, "Authentication failure. Check the Service Key and PackageName in SDK configuration.");
            }
        } catch (Exception e) {
            ZalvitraLog.warnWithCause(TAG, "Error method setServiceLogin() logging", e);
        }
    }

    public void setAgreedPushAsync(final boolean isAgreed){
        executor.execute(() -> setAgreedPush(isAgreed));
    }

    /**
     * The push-consent senders share one endpoint and one builder; setAgreedPush,
     * setAgreedPushAdvertising and setAgreedPushNight differ only in the code string they pass to
     * buildAgreedPushRequest.
     */
    public final void setAgreedPush(boolean isAgreed) {
        try {
            if (isAuthenticated) {
                String userId = preferenceStore.getString(PreferenceStore.KEY_USER_ID, null);
                String memberId = normalizeMemberId(preferenceStore.getString(PreferenceStore.KEY_MEMBER_ID, null));
                String userIdMsg = StringHelper.isEmpty(userId) ? getDeviceId() : userId;
                UiAction appResult = StringHelper.buildAgreedPushRequest(appConfig.getApiKey(), getDeviceId(), userIdMsg, memberId, "AP", isAgreed);
                String json = new Gson().toJson(appResult);
                JSONObject jsonData = new JSONObject(json);
                String url = serviceUrl + Endpoints.AGREED_PUSH_PATH;
                requestSender.sendJson(url, jsonData);
            } else {
                ZalvitraLog.warn(TAG, "Authentication failure. Check the Service Key and PackageName in SDK configuration.");
            }
        } catch (Exception e) {
            ZalvitraLog.warnWithCause(TAG, "Error method setAgreedPush() logging", e);
        }
    }

    public void setAgreedPushAdvertisingAsync(final boolean isAgreed){
        executor.execute(() -> setAgreedPushAdvertising(isAgreed));
    }

    public final void setAgreedPushAdvertising(boolean isAgreed) {
        try {
            if (isAuthenticated) {
                String userId = preferenceStore.getString(PreferenceStore.KEY_USER_ID, null);
                String memberId = normalizeMemberId(preferenceStore.getString(PreferenceStore.KEY_MEMBER_ID, null));
                String userIdMsg = StringHelper.isEmpty(userId) ? getDeviceId() : userId;
                UiAction appResult = StringHelper.buildAgreedPushRequest(appConfig.getApiKey(), getDeviceId(), userIdMsg, memberId, "AA", isAgreed);
                String json = new Gson().toJson(appResult);
                JSONObject jsonData = new JSONObject(json);
                String url = serviceUrl + Endpoints.AGREED_PUSH_PATH;
                requestSender.sendJson(url, jsonData);
            } else {
                ZalvitraLog.warn(TAG, "Authentication failure. Check the Service Key and PackageName in SDK configuration.");
            }
        } catch (Exception e) {
            ZalvitraLog.warnWithCause(TAG, "Error method setAgreedPushAdvertising() logging", e);
        }
    }

    public void setAgreedPushNightAsync(final boolean isAgreed){
        executor.execute(() -> setAgreedPushNight(isAgreed));
    }

    public final void setAgreedPushNight(boolean isAgreed) {
        try {
            if (isAuthenticated) {
                String userId = preferenceStore.getString(PreferenceStore.KEY_USER_ID, null);
                String memberId = normalizeMemberId(preferenceStore.getString(PreferenceStore.KEY_MEMBER_ID, null));
                String userIdMsg = StringHelper.isEmpty(userId) ? getDeviceId() : userId;
                UiAction appResult = StringHelper.buildAgreedPushRequest(appConfig.getApiKey(), getDeviceId(), userIdMsg, memberId, "AN", isAgreed);
                String json = new Gson().toJson(appResult);
                JSONObject jsonData = new JSONObject(json);
                String url = serviceUrl + Endpoints.AGREED_PUSH_PATH;
                requestSender.sendJson(url, jsonData);
            } else {
                ZalvitraLog.warn(TAG, "Authentication failure. Check the Service Key and PackageName in SDK configuration.");
            }
        } catch (Exception e) {
            ZalvitraLog.warnWithCause(TAG, "Error method setAgreedPushNight() logging", e);
        }
    }

    public void setScreenDataAsync(final android.app.Activity argActivity,final String pageName){
        executor.execute(() -> setScreenData(pageName,argActivity));
    }

    /**
     * Reports a screen view with the page name plus the activity's local class name and full
     * component class name. An empty page name is logged and dropped. The request goes through
     * sendJsonForActivity, which takes the activity along with the payload.
     */
    public final void setScreenData(String pageName,Activity argActivity){
        try {
            if (isAuthenticated) {
                String userId = preferenceStore.getString(PreferenceStore.KEY_USER_ID, null);
                String memberId = normalizeMemberId(preferenceStore.getString(PreferenceStore.KEY_MEMBER_ID, null));
                MemberData memberData = getMemberData();

                String userIdMsg = StringHelper.isEmpty(userId) ? getDeviceId() : userId;

                if (StringHelper.isEmpty(pageName)) {
                    ZalvitraLog.warn(TAG, "The value of screenId is empty.");
                    return;
                } else {
                    ClientInfo clientInfo = new ClientInfo(null, null,
                            null, null, null, null, null, null, null, null, argActivity.getLocalClassName(), argActivity.getComponentName().getClassName(), null, null, "1.0.61", null, null, null, null, null, null, null, null, null);

                    UiAction appResult = new UiAction(appConfig.getApiKey(), null,
                            "MA", "AS", getDeviceId(), userIdMsg,
                            null, null, "LO", (memberId != null && !memberId.isEmpty() ? memberId : null),
                            pageName, null, null, clientInfo, (memberId != null && !memberId.isEmpty()
                            ? (memberData != null ? memberData : null) : null),
                            null, null, null, null, null, null, null, null, null,
                            null, null, null);
                    String json = new Gson().toJson(appResult);
                    JSONObject jsonData = new JSONObject(json);
                    String url = trackUrl + Endpoints.TRACK_PATH;
                    requestSender.sendJsonForActivity(argActivity, url, jsonData);
                }
            } else {
                ZalvitraLog.warn(TAG, "Authentication failure. Check the Service Key and PackageName in SDK configuration.");
            }
        } catch (Exception e) {
            ZalvitraLog.warnWithCause(TAG, "Error method setScreenData() logging", e);
        }
    }

    public void setWebViewLoggerAsync(final String param){
        executor.execute(() -> setWebViewLogger(param));
    }

    /**
     * Decrypts a cookie, a user value and a recent-goods list from the web view's param, each with
     * its own resource string formatted with a password derived from the API key. The recent goods
     * are URL-decoded, split on commas and stored as a JSON array. The cookie and user value are
     * sent only when both are present and either cookie sync is off or the cookie differs from the
     * device id.
     */
    public final void setWebViewLogger(String param){
        try {
            if (isAuthenticated) {
                String password = StringHelper.defaultKey(appConfig.getApiKey());
                String cookie = StringHelper.decrypt(param, appContext.getString(ResourceKeys.KEY_VARIABLE_ZALVITRA_CK, password));
                String ui = StringHelper.decrypt(param, appContext.getString(ResourceKeys.KEY_VARIABLE_ZALVITRA_UI, password));
                String rg = StringHelper.decrypt(param, appContext.getString(ResourceKeys.KEY_VARIABLE_ZALVITRA_RECENT_GOODS, password));
                if (rg != null && !rg.isEmpty()) {
                    // Example: an rg value of a%2Cb decodes to a,b and is stored as ["a","b"].
                    String[] items = URLDecoder.decode(rg, "utf-8").split(",");
                    SharedPreferences.Editor prefEditor = sharedPreferences.edit();
                    PreferenceStore.putEncodedString(prefEditor, PreferenceStore.KEY_RECENT_GOODS, new Gson().toJson(items));
                    prefEditor.apply();
                }

                // Refreshes the sync flag from the stored expiry before the next line reads it.
                String cookieSyncExpire = getInstance().preferenceStore.getString(PreferenceStore.KEY_COOKIE_SYNC_EXPIRE, null);
                getInstance().allowSyncWebCookies(cookieSyncExpire);
                boolean cookieSync = preferenceStore.prefs.getBoolean(PreferenceStore.KEY_COOKIE_SYNC, false);

                // Example: with sync on and a cookie equal to the device id nothing is sent, but a
                // different cookie is sent.
                if ((!StringHelper.isNullOrEmpty(cookie) && !StringHelper.isNullOrEmpty(ui)) && (!cookieSync || !cookie.equals(getDeviceId()))) {
                    String userId = preferenceStore.getString(PreferenceStore.KEY_USER_ID, null);
                    String memberId = normalizeMemberId(preferenceStore.getString(PreferenceStore.KEY_MEMBER_ID, null));
                    String userIdMsg = StringHelper.isEmpty(userId) ? getDeviceId() : userId;
                    UiAction appResult = new UiAction(appConfig.getApiKey(), "MA",
                            null, "AS", getDeviceId(), userIdMsg,
                            cookie, ui, null, (memberId != null && !memberId.isEmpty() ? memberId : null),
                            null, null, null, null, null,
                            null, null, null, null,
                            null, null, null, null,
                            null, null, null, null);
                    String json = new Gson().toJson(appResult);
                    JSONObject jsonData = new JSONObject(json);
                    String url = serviceUrl + Endpoints.WEBVIEW_LOGGER_PATH;
                    requestSender.sendJson(url, jsonData);
                    ZalvitraLog.verbose(TAG, "sync web to native : " + cookie);
                }
            } else {
                ZalvitraLog.warn(TAG, "Authentication failure. Check the Service Key and PackageName in SDK configuration.");
            }
        } catch (Exception e) {
            ZalvitraLog.warnWithCause(TAG, "Error method setWebViewLogger() logging", e);
        }
    }

    /**
     * Runs on the caller's thread and blocks until the AgreedRequestThread finishes. It takes the
     * agreeds element from the response, round-trips it through AgreedResult, and returns it as a
     * JSON string. It returns null when unauthenticated, when memberId is empty, or when any step
     * throws, for example because the response is not a JSON object.
     */
    public String getPushAgreed(String memberId){
        try {
            if (isAuthenticated) {
                String savedCookie = preferenceStore.getString(PreferenceStore.KEY_USER_ID, null);
                if (StringHelper.isEmpty(memberId)) {
                    ZalvitraLog.warn(TAG, "The value of memberId is empty.");
                    return null;
                } else {
                    String userIdMsg = StringHelper.isEmpty(savedCookie) ? getDeviceId() : savedCookie;
                    UiAction appResult = StringHelper.buildAgreedRequest(appConfig.getApiKey(), getDeviceId(), userIdMsg, memberId);
                    String json = new Gson().toJson(appResult);
                    JSONObject jsonData = new JSONObject(json);
                    final String[] queryResult = {""};
                    String url = serviceUrl + Endpoints.PUSH_AGREED_PATH;
                    AgreedRequestThread apiThread = new AgreedRequestThread(url, jsonData, queryResult);
                    apiThread.start();
                    try {
                        apiThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    String result = queryResult[0];

                    JsonObject resultJson = JsonParser.parseString(result).getAsJsonObject();

                    JsonElement agreeds = resultJson.get("agreeds");

                    AgreedResult agreedResult = new Gson().fromJson(agreeds, AgreedResult.class);
                    // A missing or null agreeds element makes Gson return null, which this turns
                    // into an exception and so into a null result.
                    Objects.requireNonNull(agreedResult);
                    return new Gson().toJson(agreedResult);
                }
            } else {
                ZalvitraLog.warn(TAG, "Authentication failure. Check the Service Key and PackageName in SDK configuration.");
            }
        } catch (Exception e) {
            ZalvitraLog.warnWithCause(TAG, "Error method getPushAgreed() logging", e);
        }
        return null;
    }

    /**
     * Deserializes the stored member data through ConvertUtils.MemberDataConverter. When the
     * stored string is null, Gson returns null, which the callers pass on unchanged.
     */
    public final MemberData getMemberData() {
        return new GsonBuilder().registerTypeAdapter(MemberData.class, new ConvertUtils.MemberDataConverter()).create()
                .fromJson(preferenceStore.getString(PreferenceStore.KEY_MEMBER_DATA, null), MemberData.class);
    }

    /**
     * Returns the stored received list with every entry whose campaignKey equals cid removed. It
     * does not write the result back, so the caller must persist it. After each removal the index
     * is reset to -1 so the scan restarts at 0. Example: keys [A, B, A] with cid A removes index
     * 0, restarts, removes index 1, and leaves [B]. An entry without campaignKey throws.
     */
    public final JsonArray removeCampaign(String cid) {

        // KEY_RECEIVED_CAMPAIGNS: 수신된 캠페인
        String list = preferenceStore.getString(PreferenceStore.KEY_RECEIVED_CAMPAIGNS, "");
        JsonArray campaignList = new JsonArray();
        if(!list.isEmpty()){
            campaignList = (JsonArray) JsonParser.parseString(list);
        }

        for (int i = 0; i < campaignList.size(); i++) {
            String compare = campaignList.get(i).getAsJsonObject().get("campaignKey").getAsString();
            if(compare.equals(cid)){
                campaignList.remove(i);
                i = -1;
            }
        }
        return  campaignList;
    }

    /**
     * Linear scan of the stored received list for an entry whose campaignKey equals cid, stopping
     * at the first match. An empty stored string counts as no campaigns.
     */
    public final boolean hasCampaignKey(String cid) {

        // KEY_RECEIVED_CAMPAIGNS: 수신된 캠페인
        String list = preferenceStore.getString(PreferenceStore.KEY_RECEIVED_CAMPAIGNS, "");
        JsonArray campaignList = new JsonArray();
        if(!list.isEmpty()){
            campaignList = (JsonArray) JsonParser.parseString(list);
        }
        boolean hasCampaignKey = false;
        for (int i = 0; i < campaignList.size(); i++) {
            String compare = campaignList.get(i).getAsJsonObject().get("campaignKey").getAsString();

            if(compare.equals(cid)){
                hasCampaignKey = true;
                break;
            }
        }
        return hasCampaignKey;
    }

    /**
     * Every call returns the same holder-owned handler, so the dismissal and the later show in
     * showInAppMessage act on one instance.
     */
    public InAppMessageHandler getInAppMessageManager() {
        return InAppMessageHandler.Holder.instance;
    }

    /**
     * Turns the cookie-sync flag off when no expiry is stored, or when the stored expiry is at
     * least one whole hour from now in either direction; otherwise the flag is left as it is. The
     * current time is formatted by StringHelper.formatDate and parsed back with the same pattern
     * as the expiry. Example: 90 minutes apart gives 1 hour and clears the flag, while 59 minutes
     * gives 0 and keeps it. A parse failure is logged and leaves the flag unchanged.
     */
    public final void allowSyncWebCookies(String expireDate){
        if (expireDate != null && !expireDate.isEmpty()) {
            try {
                String strNowDate = StringHelper.formatDate(new Date());
                SimpleDateFormat tranFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

                Date nowDate = tranFormat.parse(strNowDate);
                Date limitDate = tranFormat.parse(expireDate);

                long diff = Math.abs(nowDate.getTime() - limitDate.getTime());
                int hour = Math.abs((int) TimeUnit.HOURS.convert(diff, TimeUnit.MILLISECONDS));
                if(hour>=1) {
                    SharedPreferences.Editor editor = getInstance().sharedPreferences.edit();
                    PreferenceStore.putBooleanIfNotNull(editor, PreferenceStore.KEY_COOKIE_SYNC, false);
                    editor.apply();
                }
            } catch (Exception e) {
                ZalvitraLog.warnWithCause(TAG, "Error logging allowSyncWebCookies", e);
            }
        } else {
            // 쿠키 공유 시간 정보 없는 경우
            SharedPreferences.Editor editor = getInstance().sharedPreferences.edit();
            PreferenceStore.putBooleanIfNotNull(editor, PreferenceStore.KEY_COOKIE_SYNC, false);
            editor.apply();
        }
    }

    /**
     * Returns the stored device id, creating and persisting a random UUID the first time. Requests
     * use it as the device id and as the fallback user id.
     */
    public final String getDeviceId(){
        String uuid = preferenceStore.getString(PreferenceStore.KEY_DEVICE_ID, null);

        if (uuid == null || uuid.isEmpty()) {
            uuid = String.valueOf(UUID.randomUUID());
            SharedPreferences.Editor editor = sharedPreferences.edit();
            PreferenceStore.putEncodedString(editor, PreferenceStore.KEY_DEVICE_ID, uuid);
            editor.apply();
        }
        return uuid;
    }

    /**
     * Turns a stored member id into its plain value and migrates plain strings to the {"memberId":
     * ...} JSON form. A JSON object yields its memberId field. Any other value is kept if it mixes
     * letters and digits or matches the email pattern; otherwise it is replaced by the raw
     * preference value, and either way it is written back wrapped in JSON. Any exception clears
     * the stored id and returns an empty string. Null or empty input returns null.
     */
    public final String normalizeMemberId(String str) {
        if (str != null && !str.isEmpty()) {
            // Email-like shape: allowed local-part characters, @, one domain label, a dot, then
            // the rest of the domain.
            String regExp = "^[a-zA-Z0-9+-\\_.]+@[a-zA-Z0-9-]+\\.[a-zA-Z0-9-.]+$";
            // The lookaheads require at least one letter and at least one digit anywhere, so a1
            // matches but abc does not.
            String numberPattern = "(?=.*[a-zA-Z])(?=.*[0-9]).*";

            Pattern emailPattern = Pattern.compile(regExp);
            Pattern mixedPattern = Pattern.compile(numberPattern);
            String memberId = str;

            try {
                if (!JsonParser.parseString(memberId).isJsonObject()) {
                    // memberId 정규식 검사
                    if (!mixedPattern.matcher(memberId).matches() && !emailPattern.matcher(memberId).matches()) {
                        // Reads the raw SharedPreferences value directly, not through
                        // preferenceStore.getString.
                        memberId = preferenceStore.prefs.getString(PreferenceStore.KEY_MEMBER_ID, null);
                    }
                    JSONObject temp = new JSONObject();
                    temp.put("memberId", memberId);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    PreferenceStore.putEncodedString(editor, PreferenceStore.KEY_MEMBER_ID, temp.toString());
                    editor.apply();
                } else {
                    // Example: the stored value {"memberId":"abc123"} returns abc123 without
                    // writing anything.
                    memberId = JsonParser.parseString(memberId).getAsJsonObject().get("memberId").getAsString();
                }
            } catch (Exception e) {
                e.printStackTrace();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                PreferenceStore.putEncodedString(editor, PreferenceStore.KEY_MEMBER_ID, "");
                editor.apply();
                memberId = "";
            }
            return memberId;
        } else {
            return null;
        }
    }

    /**
     * Removes, in place, every PushCampaign whose send date is more than 30 minutes from now in
     * either direction, and returns the same list. A missing or unparsable send date leaves the
     * difference at 0, so that message is kept. Example: a message sent 40 minutes ago gives 40
     * and is removed, while one sent 30 minutes ago gives 30 and stays.
     */
    public final List filterExpiredMessages(List messages) {
        String nowDate = StringHelper.formatDate(new Date());

        int leng = messages.size();
        for (int i = 0; i < leng; i++) {
            PushCampaign msg = (PushCampaign) messages.get(i);
            String sendDate = msg.getSendDate();

            int sendDiff = 0;
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                Date now = dateFormat.parse(nowDate);
                Date send = dateFormat.parse(sendDate);

                long diff = Math.abs(now.getTime() - send.getTime());
                sendDiff = (int) TimeUnit.MINUTES.convert(diff, TimeUnit.MILLISECONDS);
            } catch (ParseException | NullPointerException e) {

            }
            if (sendDiff > 30) {
                messages.remove(i);

                // Both the bound and the index step back after a removal, so the element shifted
                // into slot i is checked next and the loop does not run past the shortened list.
                leng--;
                i--;
            }
        }

        return messages;
    }
}
