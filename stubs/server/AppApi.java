package server;

// Stand-in for the service's server: the API the app's ApiClient calls, through RemoteService and
// DataSource (GET app/...) and through requestWithParams (form POST /api/...). Every answer is the
// ResponseData envelope, built from the data folder and the request.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static server.DataFolder.arr;
import static server.DataFolder.num;
import static server.DataFolder.obj;
import static server.DataFolder.str;

final class AppApi {

    private final DataFolder data;

    AppApi(DataFolder data) {
        this.data = data;
    }

    /** One request: its path, its query or form fields, the app token it sent, the server's base. */
    record Call(String path, Map<String, String> params, String token, String baseUrl) {
        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    /** The envelope, or null for a path the app never calls. */
    JsonObject answer(Call call) {
        JsonObject app = data.app();
        // A notice or maintenance switched on in app.json answers every call, as the service does
        if (!str(app, "notice").isEmpty()) return envelope("W999", "", str(app, "notice"), null);
        if (!str(app, "maintenance").isEmpty()) {
            JsonObject d = new JsonObject();
            d.addProperty("msg", str(app, "maintenance"));
            return envelope("E451", "점검 중입니다.", "", d);
        }
        synchronized (data) {
            switch (call.path) {
                // calls that need no member
                case "/app/getStartupData": {
                    // the start-up data carries the GNB menus the header and the pager are built from
                    JsonObject d = obj(app, "startup").deepCopy();
                    d.add("gnbMnuList", app.get("gnbMnuList").deepCopy());
                    // with a member's token, that member's auto sign-in choice
                    JsonObject member = data.memberOf(call.token);
                    if (member != null) d.addProperty("autoLoginYn", str(member, "autoLoginYn"));
                    return ok(d);
                }
                case "/app/getConfig":
                case "/api/app/version":
                    return ok(pick(app, "appUpdVerChk"));
                case "/api/menu/gnb": {
                    // the navigation info: the GNB menus, the footer's tabs and a member's payment shortcuts
                    JsonObject d = pick(app, "gnbMnuList");
                    d.add("bottomList", obj(app, "startup").get("bottomList").deepCopy());
                    JsonObject m = data.memberOf(call.token);
                    if (m != null) d.add("brggBottomList", arr(m, "brggBottomList").deepCopy());
                    return ok(d);
                }
                case "/app/getPageList": {
                    // the app's token refresh: the expired token it holds buys a new one
                    String token = data.refresh(call.token);
                    if (token == null) return envelope("E002", "인증 정보가 없습니다.", "", null);
                    JsonObject d = new JsonObject();
                    d.addProperty("appAuthTokenKey", token);
                    return ok(d);
                }
                default:
                    break;
            }
            JsonObject m = data.memberOf(call.token);
            if (m == null) return envelope("E003", "로그인이 만료되었습니다.", "", null);
            if ("Y".equals(str(m, "blockedYn"))) return envelope("E001", str(m, "blockedMsg"), "", null);
            return memberCall(call, m, app);
        }
    }

    private JsonObject memberCall(Call call, JsonObject m, JsonObject app) {
        switch (call.path) {
            case "/app/getCategories":
                return ok(pick(m, "autoLoginYn"));
            case "/app/clear": {
                // the GalmeNex menu's member: its coupon count is the member's unused coupons
                JsonObject d = session(m);
                d.addProperty("myBrggCpnCnt", new Coupons(data, m).unused(null));
                pick(m, "brggStpEvCnt", "snackBarData").entrySet().forEach(e -> d.add(e.getKey(), e.getValue()));
                return ok(d);
            }
            case "/api/member/info": {
                // the header's service switch names the member of the other service by mbrNo; the
                // sign-in's later answers are for that member until the other service is chosen
                if (call.p("mbrNo").isEmpty()) return ok(myPage(m, app));
                JsonObject other = data.memberBy("mbrId", call.p("mbrNo"));
                if (other == null) return envelope("E017", "회원 정보를 찾을 수 없습니다.", "", null);
                data.switchMember(call.token, other);
                // the app shows it as the member's info, as the my page's answer
                return ok(myPage(other, app));
            }
            case "/api/mypage/info":
                return ok(myPage(m, app));
            case "/api/mypage/tourOrder": {
                // the travel card: its orders, and its links and banner from the row's tourOrder
                JsonObject d = pick(m, "listRightMnuTourOrdPrd", "tourLeisureCustomerYn");
                obj(m, "tourOrder").entrySet().forEach(e -> d.add(e.getKey(), e.getValue().deepCopy()));
                d.addProperty("totalCnt", arr(m, "listRightMnuTourOrdPrd").size());
                return ok(d);
            }
            case "/api/mypage/healthCare": {
                // the health-care card: its bookings, and its links and texts from the row's healthCare
                JsonObject d = pick(m, "healthcareInfoList", "healthcareMemDispYn");
                obj(m, "healthCare").entrySet().forEach(e -> d.add(e.getKey(), e.getValue().deepCopy()));
                return ok(d);
            }
            case "/api/menu/myMenuGnb": {
                JsonObject d = obj(app, "myMenu").deepCopy();
                session(m).entrySet().forEach(e -> d.add(e.getKey(), e.getValue()));
                return ok(d);
            }
            case "/app/count":
                return ok(pick(app, "galmeNexMnuList", "desc"));
            case "/app/remove": {
                // the GalmeNex home switch
                m.addProperty("galmeNexDspYn", call.p("key"));
                data.saveMembers();
                JsonObject d = pick(m, "galmeNexDspYn");
                d.addProperty("success", "Y");
                return ok(d);
            }
            case "/app/getList": {
                JsonObject d = new JsonObject();
                d.addProperty("HasNewMessage", unreadMessages(m) > 0 ? "Y" : "N");
                return ok(d);
            }
            case "/app/fetchGiftSentCount": {
                JsonObject d = new JsonObject();
                d.addProperty("giftSentCount", num(m, "giftSentCount"));
                return ok(d);
            }
            case "/app/shareLink":
                return shareLink(call);
            case "/app/getItem":
                return widgets(m, app);
            case "/app/delete":
                return brandInfo(m, call.p("key"));
            case "/api/brand/info":
                return brandInfo(m, call.p("brandId"));
            default:
                break;
        }
        JsonObject r = walkCall(call, m, app);
        if (r == null) r = friendCall(call, m, app);
        if (r == null) r = authCall(call, m);
        if (r == null) r = new Coupons(data, m).answer(call);
        return r;
    }

    // --- walking

    private JsonObject walkCall(Call call, JsonObject m, JsonObject app) {
        JsonObject walk = obj(m, "walk");
        switch (call.path) {
            case "/app/find": {
                // the app's upload of a day's count, AES-encrypted
                String count = data.decrypt(call.p("value"));
                if (count == null || !count.matches("\\d+") || !call.p("key").matches("\\d{8}")) {
                    return envelope("E017", "걸음 수를 읽을 수 없습니다.", "", null);
                }
                walk.addProperty(call.p("key"), Integer.parseInt(count));
                data.saveMembers();
                JsonObject d = new JsonObject();
                d.addProperty("walkDay", call.p("key"));
                d.addProperty("walkCnt", Integer.parseInt(count));
                return ok(d);
            }
            case "/app/getAll": {
                if (!"Y".equals(str(m, "walkYn"))) return envelope("E450", "걷기 서비스 가입자가 아닙니다.", "", null);
                JsonObject d = new JsonObject();
                d.addProperty("walkDay", DataFolder.today());
                d.addProperty("walkCnt", num(walk, DataFolder.today()));
                return ok(d);
            }
            case "/app/getSummary": {
                JsonObject w = obj(app, "walk");
                JsonObject d = new JsonObject();
                d.addProperty("displayNm", str(w, "displayNm"));
                d.addProperty("src", str(w, "iconUrl"));
                d.addProperty("pnt", walkPoints(m, app));
                return ok(d);
            }
            case "/api/benefit/status": {
                // today's walk benefit, under the key "responseData" that BenefitStatus is read from
                JsonObject w = obj(app, "walk");
                int unit = Math.max(1, num(w, "pntUnitWalk"));
                int max = num(w, "dailyMaxPnt");
                int steps = num(walk, DataFolder.today());
                int earned = Math.min(steps / unit, max);
                int friendSteps = 0;
                for (Map.Entry<String, JsonElement> f : obj(m, "friends").entrySet()) {
                    JsonObject fm = data.memberBy("mobTelNo", f.getKey());
                    if ("FR".equals(f.getValue().getAsString()) && fm != null) friendSteps += num(obj(fm, "walk"), DataFolder.today());
                }
                JsonObject s = new JsonObject();
                s.addProperty("regDate", DataFolder.today());
                s.addProperty("assnPnt", earned);
                s.addProperty("doneAtt", walk.has(DataFolder.today()) ? 1 : 0);
                s.addProperty("doneWk", steps >= num(w, "goalWalk") ? 1 : 0);
                s.addProperty("doneFr", friendSteps > 0 ? 1 : 0);
                s.addProperty("frWalkCnt", friendSteps);
                s.addProperty("walkCnt", steps);
                s.addProperty("leftPnt", max - earned);
                s.addProperty("pntUnitWalk", unit);
                JsonObject d = new JsonObject();
                d.add("responseData", s);
                return ok(d);
            }
            default:
                return null;
        }
    }

    /** The member's messages not yet read. */
    private static int unreadMessages(JsonObject m) {
        int n = 0;
        for (JsonElement e : arr(m, "messages")) if (!"Y".equals(str(e.getAsJsonObject(), "readYn"))) n++;
        return n;
    }

    /** Points earned by walking: each day's steps over the unit, up to the daily cap. */
    private static int walkPoints(JsonObject m, JsonObject app) {
        JsonObject w = obj(app, "walk");
        int unit = Math.max(1, num(w, "pntUnitWalk"));
        int sum = 0;
        for (Map.Entry<String, JsonElement> day : obj(m, "walk").entrySet()) {
            sum += Math.min(day.getValue().getAsInt() / unit, num(w, "dailyMaxPnt"));
        }
        return sum;
    }

    // --- benefit friends: phone numbers come AES-encrypted

    private JsonObject friendCall(Call call, JsonObject m, JsonObject app) {
        JsonObject friends = obj(m, "friends");
        switch (call.path) {
            case "/app/requestByKey": {
                // the contacts' numbers, comma-separated, each FR (friend), FR_REQ (asked) or NONE
                String phones = data.decrypt(call.p("mode"));
                if (phones == null) return envelope("E017", "전화번호를 읽을 수 없습니다.", "", null);
                JsonArray list = new JsonArray();
                for (String phone : phones.split(",")) {
                    if (phone.isBlank()) continue;
                    JsonObject f = new JsonObject();
                    f.addProperty("mobTelNo", phone.trim());
                    f.addProperty("type", friends.has(phone.trim()) ? friends.get(phone.trim()).getAsString() : "NONE");
                    list.add(f);
                }
                JsonObject d = friendCounts(friends, app);
                d.add("list", list);
                return ok(d);
            }
            case "/app/load": {
                String phone = data.decrypt(call.p("key"));
                JsonObject d = new JsonObject();
                d.addProperty("isMember", data.memberBy("mobTelNo", phone) != null ? "Y" : "N");
                return ok(d);
            }
            case "/app/fetchByPath": {
                // asks a member to walk together; asking back makes both friends
                String phone = data.decrypt(call.p("code"));
                JsonObject other = data.memberBy("mobTelNo", phone);
                if (other == null) return envelope("E017", "회원이 아닙니다.", "", null);
                JsonObject d = invite(call, app);
                JsonObject back = obj(other, "friends");
                if (friendCounts(friends, app).get("nowFriendCount").getAsInt() >= num(app, "maxFriendCount")) {
                    d.addProperty("result", "N");
                    return ok(d);
                }
                if ("FR_REQ".equals(str(back, str(m, "mobTelNo")))) {
                    back.addProperty(str(m, "mobTelNo"), "FR");
                    friends.addProperty(phone, "FR");
                } else if (!"FR".equals(str(friends, phone))) {
                    friends.addProperty(phone, "FR_REQ");
                }
                data.saveMembers();
                // the app confirms a sent request on "ok"
                d.addProperty("result", "ok");
                return ok(d);
            }
            case "/app/fetchCache": {
                // an invitation for a number that is not a member yet
                String phone = data.decrypt(call.p("key"));
                if (phone == null) return envelope("E017", "전화번호를 읽을 수 없습니다.", "", null);
                arr(m, "invited").add(phone);
                data.saveMembers();
                return ok(invite(call, app));
            }
            default:
                return null;
        }
    }

    private static JsonObject friendCounts(JsonObject friends, JsonObject app) {
        int now = 0;
        for (Map.Entry<String, JsonElement> f : friends.entrySet()) if ("FR".equals(f.getValue().getAsString())) now++;
        JsonObject d = new JsonObject();
        d.addProperty("nowFriendCount", now);
        d.addProperty("maxFriendCount", num(app, "maxFriendCount"));
        return d;
    }

    private static JsonObject invite(Call call, JsonObject app) {
        JsonObject d = pick(obj(app, "invite"), "inviteText", "inviteImageUrl");
        // the join page carries itself as linkUrl, the link the app has shortened (shareLink)
        String page = call.baseUrl + str(obj(app, "invite"), "url");
        d.addProperty("url", page + "?linkUrl=" + java.net.URLEncoder.encode(page, java.nio.charset.StandardCharsets.UTF_8));
        return d;
    }

    /** Short links the app shares; /link/{code} sends the browser on. */
    private JsonObject shareLink(Call call) {
        if (!call.p("linkUrl").startsWith("http")) return envelope("E017", "링크가 올바르지 않습니다.", "", null);
        JsonObject links = obj(data.push, "links");
        String code = Integer.toString(links.size() + 1, 36);
        links.addProperty(code, call.p("linkUrl"));
        data.save("push.json", data.push);
        JsonObject d = new JsonObject();
        d.addProperty("shortUrl", call.baseUrl + "/link/" + code);
        return ok(d);
    }

    // --- member checks behind the app's own auth dialogs

    private JsonObject authCall(Call call, JsonObject m) {
        switch (call.path) {
            case "/api/auth/idpw":
            case "/api/member/validate": {
                // P001: the code the app's password dialog shows the message of
                String pw = data.decrypt(call.p(call.path.endsWith("idpw") ? "result" : "loginPw"));
                if (!str(m, "password").equals(pw)) return envelope("P001", "비밀번호가 일치하지 않습니다.", "", null);
                return ok(pick(m, "loginId"));
            }
            case "/api/member/cardAuth": {
                if (!str(m, "cardNo").equals(data.decrypt(call.p("cardNo")))) {
                    // BP01: the code the app's card dialog shows the message of
                    return envelope("BP01", "카드 정보가 일치하지 않습니다.", "", null);
                }
                m.addProperty("memberAuthUuid", call.p("memberAuthUuid"));
                data.saveMembers();
                return ok(pick(m, "loginId"));
            }
            case "/api/member/bioIdYn":
                m.addProperty("bioIdYn", "Y".equals(call.p("bioIdYn")) ? "Y" : "N");
                data.saveMembers();
                return ok(pick(m, "bioIdYn"));
            default:
                return null;
        }
    }

    // --- widget and brand

    private JsonObject widgets(JsonObject m, JsonObject app) {
        JsonObject d = pick(obj(app, "widget"), "widgetBannerInfo", "widgetQuickList", "settingUrl", "galmeNexUrl");
        JsonArray list = new JsonArray();
        for (JsonElement id : arr(m, "favorites")) {
            JsonObject b = data.brand(id.getAsString());
            if (b == null) continue;
            JsonObject w = pick(b, "imgPath", "linkUrl", "linkTyp", "bizcoId");
            w.addProperty("brandId", str(b, "brdId"));
            w.addProperty("barcodeYn", new Coupons(data, m).unused(str(b, "brdId")) > 0 ? "Y" : "N");
            list.add(w);
        }
        d.add("widgetList", list);
        return ok(d);
    }

    private JsonObject brandInfo(JsonObject m, String brdId) {
        JsonObject b = data.brand(brdId);
        if (b == null) return envelope("E012", "유효하지 않은 브랜드입니다.", "", null);
        JsonObject d = b.deepCopy();
        d.remove("coupons");
        // the brand's discount barcodes, "1" where the member has one issued
        for (JsonElement e : arr(d, "brdExtCpnLst")) {
            JsonObject c = e.getAsJsonObject();
            if (arr(m, "extCoupons").contains(c.get("evtCpnId"))) c.addProperty("issuCpnStsCd", "1");
        }
        // the screen reads the brand's name, images and app and web links in introBrand, the member's points in shopPaymentInfo
        JsonObject intro = obj(d, "introBrand");
        intro.addProperty("brdNm", str(b, "brdNm"));
        intro.addProperty("logoPath", str(b, "logoImgPath"));
        intro.addProperty("imgPath", str(b, "imgPath"));
        d.add("introBrand", intro);
        if (d.has("shopPaymentInfo")) d.getAsJsonObject("shopPaymentInfo").add("point", m.get("point"));
        d.addProperty("shopNotiPopYn", b.has("shopNotiPopInfo") ? "Y" : "N");
        d.addProperty("favoriteYn", arr(m, "favorites").contains(b.get("brdId")) ? "Y" : "N");
        JsonArray mine = new Coupons(data, m).ofBrand(brdId);
        d.add("myEcpnList", mine);
        d.addProperty("myEcpnCnt", String.valueOf(mine.size()));
        // the member's cards of the brand, their numbers encrypted as the app reads them
        JsonArray cards = new JsonArray();
        for (JsonElement e : arr(m, "memberships")) {
            if (!brdId.equals(str(e.getAsJsonObject(), "brdId"))) continue;
            JsonObject card = new JsonObject();
            card.addProperty("mbsNm", str(b, "brdNm") + " 멤버십");
            card.addProperty("imgPath", str(b, "logoImgPath"));
            card.addProperty("mbsNo", data.encrypt(str(e.getAsJsonObject(), "mbsNo")));
            cards.add(card);
        }
        d.add("myMbsList", cards);
        return ok(d);
    }

    /** The my page's answer: the member's session, counts, coupons, points and snackbar. */
    private JsonObject myPage(JsonObject m, JsonObject app) {
        JsonObject d = session(m);
        d.addProperty("likeCnt", String.valueOf(arr(m, "favorites").size()));
        d.addProperty("walkPoint", String.valueOf(walkPoints(m, app)));
        // the member's push consents (info and ad), which the app hands to the push SDK
        pick(m, "infoAlert", "infoBenepia").entrySet().forEach(e -> d.add(e.getKey(), e.getValue()));
        // the page's counts, coupons, points and snackbar as the member's row holds them
        pick(m, "qstUrl", "myEcpnExpPeriod", "cuPoint", "addAccumPntYn", "snackBarData")
                .entrySet().forEach(e -> d.add(e.getKey(), e.getValue()));
        // the middle menu's counts and the order steps: none recorded is 0; no coupons, an empty list
        for (String k : new String[] {"latelyViewCnt", "myOrderCanceCnt", "qstCnt", "reviewCnt"}) d.addProperty(k, String.valueOf(num(m, k)));
        JsonObject steps = obj(m, "orderDeliveryCnt");
        JsonObject orders = new JsonObject();
        for (String k : new String[] {"COMPLETE_PAYMENT", "PREPARE_DELRY", "SHIPPING_DELRY", "COMPLETED_DELRY"}) orders.addProperty(k, String.valueOf(num(steps, k)));
        d.add("orderDeliveryCnt", orders);
        d.add("mypageCouponList", arr(m, "mypageCouponList").deepCopy());
        d.addProperty("mypageCouponCnt", String.valueOf(arr(m, "mypageCouponList").size()));
        d.addProperty("ecpnGiftSentCnt", String.valueOf(num(m, "giftSentCount")));
        d.addProperty("anceCnt", String.valueOf(unreadMessages(m)));
        return d;
    }

    /** The member's session fields the app keeps (UserSessionInfo). */
    private JsonObject session(JsonObject m) {
        JsonObject d = pick(m, "mbrNm", "loginId", "point", "shopOrdPrice", "galmeNexDspYn", "bioIdYn", "custCoCd");
        // the basket count, which the my page reads as a number: none recorded is 0
        d.addProperty("shcrtCnt", String.valueOf(num(m, "shcrtCnt")));
        // the app reads the member id through its AES cipher
        d.addProperty("memberId", data.encrypt(str(m, "mbrId")));
        // the point's unit: the app puts it after the point it formats
        d.addProperty("pointDisp", "P");
        d.addProperty("myEcpnCnt", String.valueOf(new Coupons(data, m).unused(null)));
        d.addProperty("myMbsCnt", String.valueOf(arr(m, "memberships").size()));
        return d;
    }

    // --- envelope

    static JsonObject ok(JsonObject responseData) {
        return envelope("S000", "정상 처리되었습니다.", "", responseData);
    }

    static JsonObject envelope(String code, String message, String additional, JsonObject responseData) {
        JsonObject e = new JsonObject();
        e.addProperty("responseCode", code);
        e.addProperty("responseMessage", message);
        e.addProperty("additionalMessage", additional);
        if (responseData != null) e.add("responseData", responseData);
        e.addProperty("responseUrl", "");
        return e;
    }

    /** A copy of the named fields of o that it has. */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject d = new JsonObject();
        for (String k : keys) if (o.has(k)) d.add(k, o.get(k).deepCopy());
        return d;
    }
}
