package server;

// Stand-in for the service's server: the data folder a run supplies (members, brands, app
// settings, push records), the app tokens it issues, and the app's AES cipher.

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class DataFolder {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    final File dir;
    final SecureRandom random = new SecureRandom();
    private JsonObject app;
    private long appStamp;
    final JsonArray members;
    final JsonArray brands;
    final JsonObject push;
    private final byte[] aesKey;

    /** token -> member id and when it stops being accepted. Expired tokens stay for a refresh. */
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();

    record Session(String mbrId, long expiresAt) {
    }

    DataFolder(File dir) throws IOException {
        this.dir = dir;
        members = read("members.json", new JsonArray()).getAsJsonArray();
        brands = read("brands.json", new JsonArray()).getAsJsonArray();
        push = read("push.json", new JsonObject()).getAsJsonObject();
        aesKey = appAesKey();
        app();
    }

    /** app.json, read again when the run changes it (a notice or maintenance switched on). */
    synchronized JsonObject app() {
        File f = new File(dir, "app.json");
        if (app == null || f.lastModified() != appStamp) {
            appStamp = f.lastModified();
            app = read("app.json", new JsonObject()).getAsJsonObject();
        }
        return app;
    }

    private JsonElement read(String name, JsonElement empty) {
        File f = new File(dir, name);
        if (!f.exists()) return empty;
        try {
            return JsonParser.parseString(Files.readString(f.toPath(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + f, e);
        }
    }

    /** Writes a changed file back into the data folder. */
    synchronized void save(String name, JsonElement json) {
        try {
            Files.writeString(new File(dir, name).toPath(), GSON.toJson(json), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + name, e);
        }
    }

    void saveMembers() {
        save("members.json", members);
    }

    // --- members and tokens

    JsonObject memberBy(String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonElement e : members) {
            JsonObject m = e.getAsJsonObject();
            if (value.equals(str(m, field))) return m;
        }
        return null;
    }

    String issueToken(JsonObject member) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        long ttl = app().has("tokenTtlSeconds") ? app().get("tokenTtlSeconds").getAsLong() : 1800;
        sessions.put(token, new Session(str(member, "mbrId"), System.currentTimeMillis() + ttl * 1000));
        return token;
    }

    /** The member of a token that has not expired, else null (the app's E003). */
    JsonObject memberOf(String token) {
        Session s = token == null ? null : sessions.get(token);
        if (s == null || s.expiresAt < System.currentTimeMillis()) return null;
        return memberBy("mbrId", s.mbrId);
    }

    /** The header's service switch: the token's later answers are for the chosen member. */
    void switchMember(String token, JsonObject member) {
        sessions.computeIfPresent(token, (t, s) -> new Session(str(member, "mbrId"), s.expiresAt()));
    }

    /** A known token, expired or not, is swapped for a new one; the old one stops working. */
    String refresh(String token) {
        Session s = token == null ? null : sessions.remove(token);
        JsonObject m = s == null ? null : memberBy("mbrId", s.mbrId);
        return m == null ? null : issueToken(m);
    }

    // --- brands

    JsonObject brand(String brdId) {
        for (JsonElement e : brands) {
            JsonObject b = e.getAsJsonObject();
            if (brdId != null && brdId.equals(str(b, "brdId"))) return b;
        }
        return null;
    }

    // --- the app's cipher: AES/CBC/PKCS5, the first 16 bytes of aes_key as key and IV

    private static byte[] appAesKey() throws IOException {
        File res = new File(System.getProperty("benepia.res", "src/main/res"), "values/strings_shared.xml");
        Matcher m = Pattern.compile("<string name=\"aes_key\"[^>]*>([^<]*)</string>")
                .matcher(Files.readString(res.toPath(), StandardCharsets.UTF_8));
        if (!m.find()) throw new IOException("no aes_key in " + res);
        byte[] key = new byte[16];
        byte[] raw = m.group(1).getBytes(StandardCharsets.UTF_8);
        System.arraycopy(raw, 0, key, 0, Math.min(raw.length, 16));
        return key;
    }

    String encrypt(String plain) {
        if (plain == null || plain.isEmpty()) return "";
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, plain.getBytes(StandardCharsets.UTF_8)));
    }

    /** Null when the text is not the app's cipher text. */
    String decrypt(String enc) {
        if (enc == null || enc.isEmpty()) return null;
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(enc)), StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private byte[] cipher(int mode, byte[] in) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(mode, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(aesKey));
            return c.doFinal(in);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    // --- small helpers

    /** Walk days roll over at Seoul midnight, as the app's WalkManager counts them. */
    static String today() {
        return LocalDate.now(ZoneId.of("Asia/Seoul")).format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        String s = str(o, key);
        try {
            return s.isEmpty() ? 0 : Integer.parseInt(s.replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject obj(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonObject()) o.add(key, new JsonObject());
        return o.getAsJsonObject(key);
    }

    static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }
}
