package io.zalvitra.message.inappmessage.model;

import android.view.View;

import io.zalvitra.message.inappmessage.ButtonType;

/** A button of a message: what it opens and how it looks. */
public class MessageButton {
    // Stamped by the handler when the message is shown, not read from the message.
    private transient ButtonType buttonType;
    private String eventUrl;
    private String deepLinkAS;
    private String trackingId;
    // Set by the app in code; a listener cannot come from the message.
    private transient View.OnClickListener onClickListener;
    private String activityName;
    private String text;
    private String textColor;
    private String backgroundColor;
    private Integer textStyle;

    public ButtonType getButtonType() {
        return buttonType;
    }

    public void setButtonType(ButtonType buttonType) {
        this.buttonType = buttonType;
    }

    public String getEventUrl() {
        return eventUrl;
    }

    public String getDeepLinkAS() {
        return deepLinkAS;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public Integer getTextStyle() {
        return textStyle;
    }
}
