// Stand-in for the Kakao SDK (not on Maven Central): a feed template's content block.
package com.kakao.sdk.template.model;

public class Content {
    public final String title;
    public final String imageUrl;
    public final Link link;
    public final String description;
    public final Integer imageWidth;
    public final Integer imageHeight;

    public Content(String title, String imageUrl, Link link, String description, Integer imageWidth,
            Integer imageHeight) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.link = link;
        this.description = description;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }
}
