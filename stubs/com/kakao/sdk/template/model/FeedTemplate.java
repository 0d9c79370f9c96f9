// Stand-in for the Kakao SDK (not on Maven Central): a feed message template; the item content,
// social counts and button list the app passes as null are kept as given.
package com.kakao.sdk.template.model;

import java.util.List;

public class FeedTemplate {
    public final Content content;
    public final Object itemContent;
    public final Object social;
    public final List<Object> buttons;
    public final String buttonTitle;

    public FeedTemplate(Content content, Object itemContent, Object social, List<Object> buttons,
            String buttonTitle) {
        this.content = content;
        this.itemContent = itemContent;
        this.social = social;
        this.buttons = buttons;
        this.buttonTitle = buttonTitle;
    }

    /** The text a plain share carries: title and link. */
    public String toShareText() {
        String url = content.link == null ? "" : content.link.mobileWebUrl;
        return content.title + "\n" + url;
    }
}
