// Stand-in for the Kakao SDK's KakaoCustomTabsClient (not on Maven Central): opens the URI in a
// browser; openWithDefault and open differ only in that the real one prefers Chrome custom tabs.
package com.kakao.sdk.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class KakaoCustomTabsClient {
    private KakaoCustomTabsClient() {
    }

    public static void openWithDefault(Context context, Uri uri) {
        open(context, uri);
    }

    public static void open(Context context, Uri uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
