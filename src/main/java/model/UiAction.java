/*
 * Collects the fields of an SDK request in one flat object, nesting ClientInfo, MemberData and
 * TouchData; the constructor copies its 27 arguments into the public fields of the same name, in
 * declaration order, and adds no logic.
 */
package model;

import java.util.List;

/** One request body of the SDK; Gson writes the fields by name, unset ones left out. */
public class UiAction {
    public String serviceKey;
    public String appType;
    public String platform;
    public String osType;
    public String deviceId;
    public String userId;
    public String cookie;
    public String ui;
    public String logType;
    public String memberId;
    public String pageName;
    public String referrer;
    public String url;
    public ClientInfo clientInfo;
    /**
     * MemberData is a HashMap, so it is written as a JSON object of its entries.
     */
    public MemberData memberData;
    /**
     * A raw List declares no element type, so Gson writes each element by its runtime type.
     */
    public List campaigns;
    /**
     * Boxed Boolean, like agreed, so an unset flag stays null and is left out rather than sent as
     * false.
     */
    public Boolean direct;
    public String agreedType;
    public String contents;
    public Boolean agreed;
    public String eventId;
    public String eventType;
    public String campaignId;
    public String variantId;
    /**
     * The touched message's ids travel here, apart from the top-level campaignId and variantId.
     */
    public TouchData touchData;
    public String sdkVersion;
    public String timestamp;

    /**
     * 27 positional arguments, many of them Strings side by side, so an argument in the wrong slot
     * still compiles; null leaves that field out of the request.
     */
    public UiAction(String serviceKey, String appType, String platform, String osType, String deviceId,
                    String userId, String cookie, String ui, String logType, String memberId,
                    String pageName, String referrer, String url, ClientInfo clientInfo, MemberData memberData,
                    List campaigns, Boolean direct, String agreedType, String contents, Boolean agreed,
                    String eventId, String eventType, String campaignId, String variantId, TouchData touchData,
                    String sdkVersion, String timestamp) {
        this.serviceKey = serviceKey;
        this.appType = appType;
        this.platform = platform;
        this.osType = osType;
        this.deviceId = deviceId;
        this.userId = userId;
        this.cookie = cookie;
        this.ui = ui;
        this.logType = logType;
        this.memberId = memberId;
        this.pageName = pageName;
        this.referrer = referrer;
        this.url = url;
        this.clientInfo = clientInfo;
        this.memberData = memberData;
        this.campaigns = campaigns;
        this.direct = direct;
        this.agreedType = agreedType;
        this.contents = contents;
        this.agreed = agreed;
        this.eventId = eventId;
        this.eventType = eventType;
        this.campaignId = campaignId;
        this.variantId = variantId;
        this.touchData = touchData;
        this.sdkVersion = sdkVersion;
        this.timestamp = timestamp;
    }
}
