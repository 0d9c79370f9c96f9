// Stand-in for the Kakao SDK's WebSharerClient (not on Maven Central): the web sharer page URI
// for a template, carrying its text and link.
package com.kakao.sdk.link;

import android.net.Uri;

import com.kakao.sdk.template.model.FeedTemplate;

public class WebSharerClient {
    public static final WebSharerClient instance = new WebSharerClient();

    public Uri defaultTemplateUri(FeedTemplate template) {
        return Uri.parse("https://sharer.kakao.com/talk/friends/picker/link").buildUpon()
                .appendQueryParameter("text", template.toShareText())
                .build();
    }
}
