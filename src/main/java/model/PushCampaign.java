package model;

import com.google.gson.annotations.SerializedName;

/** One received push campaign; stored and sent under the key "campaignKey". */
public class PushCampaign {
    @SerializedName("campaignKey")
    public String cid;
    public String type;
    public String cnt;
    public String sendDtm;

    public PushCampaign(String cid, String type, String cnt, String sendDtm) {
        this.cid = cid;
        this.type = type;
        this.cnt = cnt;
        this.sendDtm = sendDtm;
    }

    public String getSendDate() {
        return sendDtm;
    }
}
