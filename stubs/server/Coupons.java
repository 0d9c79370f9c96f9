/*
 * Answers the brand screen's coupon, favourite, membership and point calls for one member.
 * `answer` handles the coupon paths itself and hands every other path to `brandCall`, which gives
 * null for a path it does not serve. All state lives in the member and brand JSON objects held by
 * `DataFolder`. Each change is written back through `saveMembers`, or through `save` when a
 * brand's coupon stock changes as well. Barcodes are random digits, sent encrypted with
 * `DataFolder`'s cipher.
 */
package server;

// Stand-in for the service's server: the brand screen's calls (form POST /api/brand/..., /api/coupon/...)
// on one member's coupons, favourites, memberships and points. Barcodes are issued here and go out
// AES-encrypted, as the app decrypts them.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import static server.AppApi.envelope;
import static server.AppApi.ok;
import static server.AppApi.pick;
import static server.DataFolder.arr;
import static server.DataFolder.num;
import static server.DataFolder.str;

final class Coupons {

    private final DataFolder data;
    private final JsonObject member;

    Coupons(DataFolder data, JsonObject member) {
        this.data = data;
        this.member = member;
    }

    /** Unused coupons, of one brand or (null) of all. */
    int unused(String brdId) {
        int n = 0;
        for (JsonElement e : arr(member, "coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (!"Y".equals(str(c, "useYn")) && (brdId == null || brdId.equals(str(c, "brdId")))) n++;
        }
        return n;
    }

    /** The member's coupons of a brand as the brand screen lists them (MyBrandECouponList). */
    JsonArray ofBrand(String brdId) {
        JsonArray list = new JsonArray();
        JsonObject b = data.brand(brdId);
        for (JsonElement e : arr(member, "coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (!brdId.equals(str(c, "brdId"))) continue;
            JsonObject def = definition(b, str(c, "couponId"));
            JsonObject item = def == null ? new JsonObject()
                    : pick(def, "ecpnNm", "restAmount", "expiredDate", "cpnType", "cpnTypeNm", "useType", "prdId", "useNm", "telNo",
                    "androidUrl", "androidUrlSch", "dutyCode", "authCode", "bizcoPid", "airpassNo");
            item.addProperty("brdNm", str(b, "brdNm"));
            item.addProperty("imgPath", str(b, "imgPath"));
            item.addProperty("logoImgPath", str(b, "logoImgPath"));
            item.addProperty("couponId", str(c, "couponId"));
            item.addProperty("orderNo", str(c, "orderNo"));
            item.addProperty("useYn", str(c, "useYn"));
            item.addProperty("bacordNo", data.encrypt(str(c, "bacordNo")));
            item.addProperty("bacordPw", data.encrypt(str(c, "bacordPw")));
            if (def != null && str(def, "expiredDate").matches("\\d{8}")) {
                LocalDate end = LocalDate.parse(str(def, "expiredDate"), DateTimeFormatter.BASIC_ISO_DATE);
                item.addProperty("dDay", String.valueOf(ChronoUnit.DAYS.between(LocalDate.now(ZoneId.of("Asia/Seoul")), end)));
            }
            list.add(item);
        }
        return list;
    }

    private static JsonObject definition(JsonObject brand, String couponId) {
        if (brand == null) return null;
        for (JsonElement e : arr(brand, "coupons")) {
            JsonObject d = e.getAsJsonObject();
            if (couponId.equals(str(d, "couponId"))) return d;
        }
        return null;
    }

    private JsonObject issued(String field, String value) {
        for (JsonElement e : arr(member, "coupons")) {
            if (value.equals(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * The member's coupon image (PNG) by order number: the coupon's barcode number written out
     * on a white card, or null for an order the member doesn't hold.
     */
    byte[] image(String orderNo) throws IOException {
        JsonObject c = issued("orderNo", orderNo);
        if (c == null) return null;
        BufferedImage card = new BufferedImage(360, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = card.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, card.getWidth(), card.getHeight());
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 24));
        g.drawString(str(c, "bacordNo"), 20, 70);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(card, "png", out);
        return out.toByteArray();
    }

    JsonObject answer(AppApi.Call call) {
        switch (call.path()) {
            case "/api/coupon/download":
                return download(call);
            case "/api/coupon/use": {
                // the app sends the barcode as it listed it, encrypted
                JsonObject c = issued("bacordNo", String.valueOf(data.decrypt(call.p("bacordNo"))));
                if (c == null || !str(c, "couponId").equals(call.p("couponId"))) return notFound();
                // the app sends the state it shows; the answer is the other one
                c.addProperty("useYn", "Y".equals(call.p("useYn")) ? "N" : "Y");
                data.saveMembers();
                JsonObject d = pick(c, "useYn");
                d.addProperty("success", "Y");
                return ok(d);
            }
            case "/api/coupon/shopBarcode":
            case "/api/coupon/orderDetail": {
                // the app sends the decrypted barcode, followed by its password when there is one
                JsonObject c = issued("orderNo", call.p("orderNo"));
                if (c == null || !(str(c, "bacordNo") + str(c, "bacordPw")).equals(call.p("bacordNo"))) return notFound();
                JsonObject b = data.brand(str(c, "brdId"));
                JsonObject d = pick(c, "orderNo", "useYn");
                d.addProperty("bacordNo", data.encrypt(str(c, "bacordNo")));
                if (call.path().endsWith("shopBarcode")) {
                    d.add("point", member.get("point"));
                    d.addProperty("orderUrl", str(b, "orderUrl"));
                    d.addProperty("fastBuyUrl", str(b, "fastBuyUrl"));
                    d.addProperty("addInfoUrl", str(b, "addInfoUrl"));
                } else {
                    // the order's coupon image, which the share button shares
                    d.addProperty("eCpnPath", "/eCoupon/couponImage/" + str(c, "orderNo") + ".png");
                    JsonObject def = definition(b, str(c, "couponId"));
                    if (def != null) pick(def, "ecpnNm", "restAmount", "expiredDate", "cpnTypeNm", "useType").entrySet()
                            .forEach(e -> d.add(e.getKey(), e.getValue()));
                }
                return ok(d);
            }
            case "/api/coupon/detail":
            case "/api/coupon/eCpnPath": {
                JsonObject c = call.p("orderNo").isEmpty() ? issued("couponId", call.p("couponId")) : issued("orderNo", call.p("orderNo"));
                if (!call.p("cpnIssuNo").isEmpty()) c = issued("orderNo", call.p("cpnIssuNo"));
                if (c == null) return notFound();
                JsonObject d = new JsonObject();
                d.addProperty("eCpnPath", "/eCoupon/couponImage/" + str(c, "orderNo") + ".png");
                return ok(d);
            }
            default:
                return brandCall(call);
        }
    }

    /**
     * Issues a brand coupon (downType 1, or a product coupon by couponId) or gives one back (2);
     * the brand's discount barcodes (brdExtCpnLst) the same way, kept by their evtCpnId.
     */
    private JsonObject download(AppApi.Call call) {
        JsonObject def = null;
        JsonObject brand = null;
        for (JsonElement be : data.brands) {
            JsonObject b = be.getAsJsonObject();
            if (!call.p("brandId").isEmpty() && !call.p("brandId").equals(str(b, "brdId"))) continue;
            JsonArray all = new JsonArray();
            all.addAll(arr(b, "coupons"));
            all.addAll(arr(b, "brdExtCpnLst"));
            for (JsonElement ce : all) {
                JsonObject d = ce.getAsJsonObject();
                // the brand screen's fast-coupon button sends the product id as couponId
                boolean byId = !call.p("couponId").isEmpty() && call.p("couponId").equals(str(d, "prdId"));
                boolean byEvent = call.p("couponId").isEmpty() && call.p("cpnGrpId").equals(str(d, "cpnGrpId"))
                        && call.p("evtCpnSeq").equals(str(d, "evtCpnSeq")) && call.p("evtId").equals(str(d, "evtId"));
                if (byId || byEvent) {
                    def = d;
                    brand = b;
                }
            }
        }
        if (def == null) return envelope("E012", "유효하지 않은 쿠폰입니다.", "", null);
        // a brand that needs the member's consent answers with its consent page until the member has given it
        if (!str(brand, "agreeUrl").isEmpty() && !arr(member, "agreedBrands").contains(brand.get("brdId"))) {
            JsonObject e = envelope("E014", "제휴사 정보 제공 동의가 필요합니다.", "", null);
            e.addProperty("responseUrl", str(brand, "agreeUrl"));
            return e;
        }
        if (def.has("evtCpnId")) {
            JsonArray ext = arr(member, "extCoupons");
            boolean on = !"2".equals(call.p("downType"));
            if (on == ext.contains(def.get("evtCpnId"))) return on ? envelope("E015", "이미 발급받은 쿠폰입니다.", "", null) : notFound();
            if (on) ext.add(def.get("evtCpnId"));
            else ext.remove(def.get("evtCpnId"));
            data.saveMembers();
            return on ? envelope("S000", "쿠폰이 발급되었습니다.", "", new JsonObject()) : ok(new JsonObject());
        }
        JsonArray coupons = arr(member, "coupons");
        JsonObject held = null;
        for (JsonElement e : coupons) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "couponId").equals(str(def, "couponId")) && !"Y".equals(str(c, "useYn"))) held = c;
        }
        if ("2".equals(call.p("downType"))) {
            if (held == null) return notFound();
            coupons.remove(held);
            def.addProperty("stock", num(def, "stock") + 1);
            save();
            return ok(new JsonObject());
        }
        if (held != null) return envelope("E015", "이미 발급받은 쿠폰입니다.", "", null);
        if (num(def, "stock") <= 0) return envelope("E057", "쿠폰이 모두 소진되었습니다.", "", null);
        def.addProperty("stock", num(def, "stock") - 1);
        JsonObject c = new JsonObject();
        c.addProperty("orderNo", DataFolder.today() + String.format("%06d", data.random.nextInt(1_000_000)));
        c.addProperty("couponId", str(def, "couponId"));
        c.addProperty("brdId", str(brand, "brdId"));
        c.addProperty("bacordNo", str(def, "barcodePrefix") + digits(12 - str(def, "barcodePrefix").length()));
        if ("Y".equals(str(def, "pwYn"))) c.addProperty("bacordPw", digits(4));
        c.addProperty("useYn", "N");
        coupons.add(c);
        save();
        JsonObject d = new JsonObject();
        d.addProperty("orderNo", str(c, "orderNo"));
        d.addProperty("bacordNo", data.encrypt(str(c, "bacordNo")));
        d.addProperty("ecpnCnt", String.valueOf(unused(str(brand, "brdId"))));
        return envelope("S000", "쿠폰이 발급되었습니다.", "", d);
    }

    private JsonObject brandCall(AppApi.Call call) {
        switch (call.path()) {
            case "/api/brand/shopNoti": {
                // the brand's shop notice popup; the screen sends the brand id under mbrId (its memberId
                // holds the brand id) and its shopPmtYn flag under brandCd. The notice's brdId, when it
                // has one, is another brand it links to.
                JsonObject b = data.brand(call.p("mbrId"));
                if (b == null) return envelope("E012", "유효하지 않은 브랜드입니다.", "", null);
                JsonObject d = pick(b, "shopNotiPopInfo");
                JsonObject pop = d.has("shopNotiPopInfo") ? d.getAsJsonObject("shopNotiPopInfo") : new JsonObject();
                pop.entrySet().forEach(e -> d.add(e.getKey(), e.getValue()));
                d.addProperty("shopNotiPopYn", pop.size() > 0 ? "Y" : "N");
                return ok(d);
            }
            case "/api/brand/shopBcd": {
                // a new shop payment barcode of the brand for the member, kept as the member's
                // current one (a new request replaces it)
                JsonObject b = data.brand(call.p("brandId"));
                JsonObject pay = b == null || !b.has("shopPaymentInfo") ? null : b.getAsJsonObject("shopPaymentInfo");
                if (pay == null || !str(pay, "bizcoId").equals(call.p("bizcoId"))) return envelope("E012", "유효하지 않은 브랜드입니다.", "", null);
                String no = digits(16);
                JsonObject held = member.has("shopBcd") ? member.getAsJsonObject("shopBcd") : new JsonObject();
                held.addProperty(str(b, "brdId"), no);
                member.add("shopBcd", held);
                data.saveMembers();
                JsonObject d = pick(b, "addInfoUrl");
                d.addProperty("bacordNo", data.encrypt(no));
                return ok(d);
            }
            case "/api/brand/availablePoint": {
                JsonObject b = data.brand(call.p("brandId"));
                if (b == null) return envelope("E012", "유효하지 않은 브랜드입니다.", "", null);
                JsonObject d = pick(b, "orderUrl", "fastBuyUrl");
                d.add("point", member.get("point"));
                return ok(d);
            }
            case "/api/brand/favorite": {
                // the screen sends the brand id under mbrId
                JsonObject b = data.brand(call.p("mbrId"));
                if (b == null) return envelope("E012", "유효하지 않은 브랜드입니다.", "", null);
                JsonArray fav = arr(member, "favorites");
                fav.remove(b.get("brdId"));
                if ("Y".equals(call.p("favoriteYn"))) {
                    if (fav.size() >= num(data.app(), "maxFavorites")) return envelope("E010", "즐겨찾기는 더 추가할 수 없습니다.", "", null);
                    fav.add(b.get("brdId"));
                }
                data.saveMembers();
                JsonObject d = new JsonObject();
                d.addProperty("favoriteYn", fav.contains(b.get("brdId")) ? "Y" : "N");
                d.addProperty("success", "Y");
                return ok(d);
            }
            case "/api/brand/pointConvert": {
                // member points into the brand's membership points
                JsonObject mbs = null;
                for (JsonElement e : arr(member, "memberships")) {
                    if (call.p("brandId").equals(str(e.getAsJsonObject(), "brdId"))) mbs = e.getAsJsonObject();
                }
                if (mbs == null) return envelope("E018", "멤버십 등록이 필요합니다.", "", null);
                int want = call.p("pntExptCnv").matches("\\d{1,9}") ? Integer.parseInt(call.p("pntExptCnv")) : 0;
                if (want <= 0 || want > num(member, "point")) return envelope("E015", "전환 가능한 포인트가 부족합니다.", "", null);
                member.addProperty("point", String.valueOf(num(member, "point") - want));
                mbs.addProperty("pnt", String.valueOf(num(mbs, "pnt") + want));
                data.saveMembers();
                JsonObject d = pick(member, "point");
                d.addProperty("cnvPsbPnt", str(member, "point"));
                return ok(d);
            }
            default:
                return null;
        }
    }

    private String digits(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) s.append(data.random.nextInt(10));
        return s.toString();
    }

    private void save() {
        data.saveMembers();
        data.save("brands.json", data.brands);
    }

    private static JsonObject notFound() {
        return envelope("E015", "쿠폰을 찾을 수 없습니다.", "", null);
    }
}
