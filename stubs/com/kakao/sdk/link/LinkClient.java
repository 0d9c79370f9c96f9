// Stand-in for the Kakao SDK's LinkClient (not on Maven Central): KakaoTalk sharing is offered when
// the KakaoTalk app is installed, and the result is a plain share intent aimed at it.
package com.kakao.sdk.link;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.kakao.sdk.link.model.LinkResult;
import com.kakao.sdk.template.model.FeedTemplate;

import java.util.Collections;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class LinkClient {
    public static final LinkClient instance = new LinkClient();
    static final String KAKAO_TALK_PACKAGE = "com.kakao.talk";

    public boolean isKakaoLinkAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo(KAKAO_TALK_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void defaultTemplate(Context context, FeedTemplate template, Map<String, String> serverCallbackArgs,
            Function2<? super LinkResult, ? super Throwable, Unit> callback) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .setPackage(KAKAO_TALK_PACKAGE)
                .putExtra(Intent.EXTRA_TEXT, template.toShareText());
        callback.invoke(new LinkResult(intent, Collections.emptyMap(), Collections.emptyMap()), null);
    }
}
