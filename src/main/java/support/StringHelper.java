package support;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

import model.MemberData;
import model.UiAction;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * String checks and the Base64 that stored values use.
 */
public final class StringHelper {
    private static final Pattern BASE64 = Pattern.compile("^[A-Za-z0-9+/]+={0,2}$");

    private StringHelper() {
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** Base64 text as UTF-8; an empty value stays empty. */
    public static String decode(String value) {
        if (isEmpty(value)) return "";
        return new String(Base64.decode(value, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    /** True when the value is well-formed Base64 (as stored values are written). */
    public static boolean isEncoded(String value) {
        if (isEmpty(value) || value.length() % 4 != 0 || !BASE64.matcher(value).matches()) return false;
        try {
            Base64.decode(value, Base64.NO_WRAP);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** A 16-character AES-128 key: the first 16 hex digits of SHA-256 of the seed. */
    public static String defaultKey(String seed) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(nullToEmpty(seed).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            hex.append(String.format(Locale.US, "%02x", digest[i]));
        }
        return hex.toString();
    }

    /**
     * The web page hands its values to the SDK in its URL: query parameter {@code name} holds
     * URL-safe Base64 of a 16-byte IV followed by AES/CBC/PKCS5Padding ciphertext under
     * defaultKey(name). Returns the UTF-8 plain text, or null when the URL lacks the parameter.
     */
    public static String decrypt(String data, String name) throws GeneralSecurityException {
        String value = Uri.parse(data).getQueryParameter(name);
        if (isEmpty(value)) return null;
        byte[] bytes = Base64.decode(value, Base64.URL_SAFE | Base64.NO_WRAP);
        if (bytes.length <= 16) throw new GeneralSecurityException("Too short for IV and data: " + name);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(defaultKey(name).getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(Arrays.copyOfRange(bytes, 0, 16)));
        return new String(cipher.doFinal(bytes, 16, bytes.length - 16), StandardCharsets.UTF_8);
    }

    public static boolean isAppInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) return false;
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && context.getPackageName().equals(process.processName)) {
                return true;
            }
        }
        return false;
    }

    /** UTC time in the form the SDK's campaign dates use. */
    public static String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /** A push report (received, opened) for the given campaigns. */
    public static UiAction buildPushRequest(String serviceKey, String deviceId, String userId, String logType, String memberId,
                                            MemberData memberData, boolean direct, List campaigns, String sdkVersion) {
        return new UiAction(serviceKey, null, "MA", "AS", deviceId, userId, null, null, logType,
                isEmpty(memberId) ? null : memberId, null, null, null, null, isEmpty(memberId) ? null : memberData,
                campaigns, direct, null, null, null, null, null, null, null, null, sdkVersion, formatDate(new Date()));
    }

    /** A push consent change of one kind (AP, AA, AN). */
    public static UiAction buildAgreedPushRequest(String serviceKey, String deviceId, String userId, String memberId,
                                                  String agreedType, boolean agreed) {
        return new UiAction(serviceKey, "MA", null, "AS", deviceId, userId, null, null, null,
                isEmpty(memberId) ? null : memberId, null, null, null, null, null, null, null, agreedType, null, agreed,
                null, null, null, null, null, null, null);
    }

    /** The query for a member's push consents. */
    public static UiAction buildAgreedRequest(String serviceKey, String deviceId, String userId, String memberId) {
        return new UiAction(serviceKey, "MA", null, "AS", deviceId, userId, null, null, null, memberId,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }
}
