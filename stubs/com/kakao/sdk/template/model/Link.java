// Stand-in for the Kakao SDK (com.kakao.sdk is served only from Kakao's own repository, not Maven
// Central): a template link, the members the app calls.
package com.kakao.sdk.template.model;

import java.util.Map;

public class Link {
    public final String webUrl;
    public final String mobileWebUrl;
    public final Map<String, String> androidExecutionParams;
    public final Map<String, String> iosExecutionParams;

    public Link(String webUrl, String mobileWebUrl, Map<String, String> androidExecutionParams,
            Map<String, String> iosExecutionParams) {
        this.webUrl = webUrl;
        this.mobileWebUrl = mobileWebUrl;
        this.androidExecutionParams = androidExecutionParams;
        this.iosExecutionParams = iosExecutionParams;
    }
}
