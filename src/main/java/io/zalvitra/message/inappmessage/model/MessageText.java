package io.zalvitra.message.inappmessage.model;

/** A text of a message with its optional look; null or empty values keep the layout's own. */
public class MessageText {
    private String text;
    private String textColor;
    private Integer textStyle;
    private Integer gravity;

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public Integer getTextStyle() {
        return textStyle;
    }

    public Integer getGravity() {
        return gravity;
    }
}
