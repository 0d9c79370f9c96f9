package server;

// Stand-in for the service's server, on 127.0.0.1: the API the app
// calls (AppApi, Coupons), the *.bene web pages from the data folder with the sign-in that issues
// app tokens, the short links, what the push SDK posts under /zalvitra/, and the map SDK's
// POI search under /tmap/ and its plain map tiles under /tms/ (MapApi). Point the app at it
// with the system property benepia.server (app.util.ServerUrls).
//
//   java -cp target/classes:gson.jar server.BenepiaServer [port] [data folder]

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static server.DataFolder.arr;
import static server.DataFolder.num;
import static server.DataFolder.obj;
import static server.DataFolder.str;

public final class BenepiaServer {

    private final HttpServer http;
    private final DataFolder data;
    private final AppApi api;
    /** The keys the map SDK asked about, in order; each was refused. */
    public final java.util.List<String> mapKeyChecks = new java.util.concurrent.CopyOnWriteArrayList<>();

    private BenepiaServer(HttpServer http, DataFolder data) {
        this.http = http;
        this.data = data;
        this.api = new AppApi(data);
    }

    /** Starts on the port (0 for a free one), serving and changing the files in dataDir. */
    public static BenepiaServer start(File dataDir, int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BenepiaServer server = new BenepiaServer(http, new DataFolder(dataDir));
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    /** http://127.0.0.1:port, the value for benepia.server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dir = new File(args.length > 1 ? args[1] : "stubs/server-data");
        System.out.println("benepia.server=" + start(dir, port).baseUrl() + " data=" + dir.getAbsolutePath());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (path.startsWith("/zalvitra/")) {
                send(ex, 200, "application/json; charset=utf-8", push(path, body).toString());
                return;
            }
            Map<String, String> params = form(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) params.putAll(form(body));
            String token = token(ex, params);
            if (path.equals("/tmap/auth/android")) {
                // the map SDK's key check: a licence server that knows no key refuses every one
                mapKeyChecks.add(params.getOrDefault("appKey", ""));
                send(ex, 401, "application/json; charset=utf-8", "{\"error\":{\"message\":\"등록되지 않은 키입니다.\"}}");
            } else if (path.startsWith("/tmap/")) {
                String xml = MapApi.answer(data.dir, path, params);
                if (xml == null) send(ex, 404, "text/plain; charset=utf-8", "no such call: " + path);
                else send(ex, 200, "application/xml; charset=utf-8", xml);
            } else if (path.startsWith("/tms/") || path.startsWith("/images/") && !path.contains("..") && new File(data.dir, path).isFile()) {
                // the map's plain tiles, and the data folder's images (footer icons, shop notices)
                byte[] png = path.startsWith("/tms/") ? MapApi.tile() : Files.readAllBytes(new File(data.dir, path).toPath());
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.sendResponseHeaders(200, png.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(png);
                }
            } else if (path.startsWith("/eCoupon/couponImage/")) {
                byte[] png;
                synchronized (data) {
                    JsonObject m = data.memberOf(token);
                    png = m == null ? null : new Coupons(data, m).image(path.substring(21).replace(".png", ""));
                }
                if (png == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "no such coupon");
                } else {
                    ex.getResponseHeaders().set("Content-Type", "image/png");
                    ex.sendResponseHeaders(200, png.length);
                    try (OutputStream out = ex.getResponseBody()) {
                        out.write(png);
                    }
                }
            } else if (path.startsWith("/app/") || path.startsWith("/api/")) {
                JsonObject answer = api.answer(new AppApi.Call(path, params, token, baseUrl()));
                if (answer == null) send(ex, 404, "text/plain; charset=utf-8", "no such call: " + path);
                // the data's image paths go out whole: the app loads them as they are
                else send(ex, 200, "application/json; charset=utf-8", answer.toString().replace("\"/images/", "\"" + baseUrl() + "/images/"));
            } else if (path.startsWith("/link/")) {
                String target;
                synchronized (data) {
                    target = str(obj(data.push, "links"), path.substring(6));
                }
                if (target.isEmpty()) {
                    send(ex, 404, "text/plain; charset=utf-8", "no such link");
                } else {
                    ex.getResponseHeaders().set("Location", target);
                    send(ex, 302, "text/plain; charset=utf-8", "");
                }
            } else if (path.equals("/login/loginProcess.bene")) {
                login(ex, params);
            } else if (path.equals("/brand/addPayment.bene")) {
                addPayment(ex, params, token);
            } else if (path.equals("/shop/addBasket.bene")) {
                addBasket(ex, token);
            } else if (path.equals("/brand/agree.bene") && "Y".equals(params.get("agreeYn"))) {
                agree(ex, params, token);
            } else if (path.endsWith(".bene")) {
                page(ex, path, token);
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found: " + path);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e));
        }
    }

    /**
     * The app token: the header AppCookiesInterceptor and the web view's LoadPage send, a form
     * field of the same name, or the cookie a sign-in set.
     */
    private static String token(HttpExchange ex, Map<String, String> params) {
        String t = ex.getRequestHeaders().getFirst("appAuthTokenKey");
        if (t == null) t = params.get("appAuthTokenKey");
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (t == null && cookie != null) {
            Matcher m = Pattern.compile("(?:^|;\\s*)appAuthTokenKey=([^;]+)").matcher(cookie);
            if (m.find()) t = m.group(1);
        }
        return t;
    }

    // --- web pages: /a/b.bene is pages/a/b.html; {{field}} takes the signed-in member's field

    private void page(HttpExchange ex, String path, String token) throws IOException {
        File file = new File(data.dir, "pages" + path.replace(".bene", ".html"));
        if (path.contains("..") || !file.isFile()) {
            send(ex, 404, "text/html; charset=utf-8", "<html><body>not found: " + path + "</body></html>");
            return;
        }
        String html = Files.readString(file.toPath(), StandardCharsets.UTF_8);
        JsonObject member;
        synchronized (data) {
            member = data.memberOf(token);
        }
        if (html.contains("{{") && member == null) {
            // a member's page without a valid token shows the sign-in page instead
            String login = str(obj(data.app(), "startup"), "loginPageURL");
            file = new File(data.dir, "pages" + login.replace(".bene", ".html"));
            html = Files.readString(file.toPath(), StandardCharsets.UTF_8);
        }
        Matcher m = Pattern.compile("\\{\\{(\\w+)}}").matcher(html);
        StringBuilder out = new StringBuilder();
        while (m.find()) m.appendReplacement(out, Matcher.quoteReplacement(escape(str(member, m.group(1)))));
        m.appendTail(out);
        send(ex, 200, "text/html; charset=utf-8", out.toString());
    }

    /**
     * The sign-in form (loginId with password or PIN): answers with the benepia:// link the web
     * client reads, login_success with the new app token or login_fail with the reason.
     */
    private void login(HttpExchange ex, Map<String, String> params) throws IOException {
        String link;
        synchronized (data) {
            JsonObject m = data.memberBy("loginId", params.get("loginId"));
            String pw = params.getOrDefault("password", "");
            String pin = params.getOrDefault("pin", "");
            boolean ok = m != null && (!pw.isEmpty() ? pw.equals(str(m, "password")) : !pin.isEmpty() && pin.equals(str(m, "pin")));
            if (!ok) {
                link = "benepia://login_fail?resCode=E002&resMsg=" + enc("아이디 또는 비밀번호가 일치하지 않습니다.");
            } else if ("Y".equals(str(m, "blockedYn"))) {
                link = "benepia://login_fail?resCode=E001&resMsg=" + enc(str(m, "blockedMsg"));
            } else {
                String token = data.issueToken(m);
                ex.getResponseHeaders().add("Set-Cookie", "appAuthTokenKey=" + token + "; Path=/");
                link = "benepia://login_success?appAuthTokenKey=" + token + "&loginID=" + enc(str(m, "loginId"))
                        + "&userName=" + enc(str(m, "mbrNm")) + "&mbrId=" + data.encrypt(str(m, "mbrId"))
                        + "&custCoCd=" + enc(str(m, "custCoCd"));
            }
        }
        send(ex, 200, "text/html; charset=utf-8",
                "<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + link + "\"></head>"
                        + "<body><a href=\"" + link + "\">continue</a></body></html>");
    }

    /**
     * The brand list's add link: the brand joins the member's payment shortcuts (brggBottomList,
     * which /api/menu/gnb answers), and the page answers benepia://reset, on which the app asks
     * for the navigation info again.
     */
    private void addPayment(HttpExchange ex, Map<String, String> params, String token) throws IOException {
        memberChange(ex, token, params.getOrDefault("brdId", ""), "benepia://reset", (m, b) -> {
            JsonArray list = arr(m, "brggBottomList");
            boolean present = false;
            for (JsonElement e : list) present |= str(b, "brdId").equals(str(e.getAsJsonObject(), "brdId"));
            if (!present) {
                JsonObject item = new JsonObject();
                item.addProperty("id", list.size() + 1);
                for (String k : new String[]{"brdId", "bizcoId", "brdNm", "widYn"}) item.addProperty(k, str(b, k));
                item.addProperty("newDispImgPath", str(b, "logoImgPath"));
                list.add(item);
            }
        });
    }

    /** A shop page's add-to-basket link: one more item in the member's basket (shcrtCnt), and the page answers benepia://basket_update. */
    private void addBasket(HttpExchange ex, String token) throws IOException {
        memberChange(ex, token, null, "benepia://basket_update",
                (m, b) -> m.addProperty("shcrtCnt", String.valueOf(num(m, "shcrtCnt") + 1)));
    }

    /**
     * The brand consent page's agree button: the brand joins the member's agreedBrands, so its
     * coupons download (no more E014), and the page answers benepia://window_close, which closes
     * the popup it is in.
     */
    private void agree(HttpExchange ex, Map<String, String> params, String token) throws IOException {
        memberChange(ex, token, params.getOrDefault("brdId", ""), "benepia://window_close", (m, b) -> {
            JsonArray agreed = arr(m, "agreedBrands");
            if (!agreed.contains(b.get("brdId"))) agreed.add(b.get("brdId"));
        });
    }

    /**
     * A page link that changes the signed-in member: runs change on the member and, where brdId is
     * given, that brand (404 when either is missing), saves the members and answers a page
     * linking to link.
     */
    private void memberChange(HttpExchange ex, String token, String brdId, String link,
                              BiConsumer<JsonObject, JsonObject> change) throws IOException {
        synchronized (data) {
            JsonObject m = data.memberOf(token);
            JsonObject b = brdId == null ? null : data.brand(brdId);
            if (m == null || (brdId != null && b == null)) {
                send(ex, 404, "text/html; charset=utf-8", "<html><body>no member or brand</body></html>");
                return;
            }
            change.accept(m, b);
            data.saveMembers();
        }
        send(ex, 200, "text/html; charset=utf-8", "<html><body><a href=\"" + link + "\">continue</a></body></html>");
    }

    // --- the push SDK's posts (support.Endpoints): recorded in push.json

    private JsonObject push(String path, String body) {
        JsonObject post = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        JsonObject answer = new JsonObject();
        synchronized (data) {
            JsonObject record = new JsonObject();
            record.addProperty("path", path);
            record.addProperty("time", System.currentTimeMillis());
            record.add("body", post);
            arr(data.push, "records").add(record);
            String who = str(post, "memberId").isEmpty() ? str(post, "deviceId") : str(post, "memberId");
            switch (path) {
                case "/zalvitra/auth":
                    // the SDK works only after the service key is known
                    answer.addProperty("result", arr(obj(data.app(), "push"), "serviceKeys").contains(post.get("serviceKey")));
                    break;
                case "/zalvitra/push-token":
                    obj(data.push, "registrations").add(str(post, "deviceId"), post);
                    answer.addProperty("result", true);
                    break;
                case "/zalvitra/agreed-push":
                    obj(obj(data.push, "agreeds"), who).add(str(post, "agreedType"), post.get("agreed"));
                    answer.addProperty("result", true);
                    break;
                case "/zalvitra/push-agreed":
                    answer.add("agreeds", obj(obj(data.push, "agreeds"), who).deepCopy());
                    break;
                default:
                    answer.addProperty("result", true);
            }
            data.save("push.json", data.push);
        }
        return answer;
    }

    // --- HTTP helpers

    private static Map<String, String> form(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            map.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
