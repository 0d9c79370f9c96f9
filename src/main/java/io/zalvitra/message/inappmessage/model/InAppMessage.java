package io.zalvitra.message.inappmessage.model;

import io.zalvitra.message.inappmessage.MessageType;

/** One in-app message: its type, images, texts, buttons and where it sits on screen. */
public class InAppMessage {
    private MessageType messageType;
    private String imgUrl;
    private String closeUrl;
    // 1 rounds the corners.
    private int isRound;
    private String backgroundColor;
    private MessageText title;
    private MessageText body;
    private MessageButton positiveButton;
    private MessageButton negativeButton;
    // A Gravity value, e.g. Gravity.TOP or Gravity.BOTTOM for a sticky bar.
    private int gravity;

    public MessageType getMessageType() {
        return messageType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCloseUrl() {
        return closeUrl;
    }

    public int getIsRound() {
        return isRound;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public MessageText getTitle() {
        return title;
    }

    public MessageText getBody() {
        return body;
    }

    public MessageButton getPositiveButton() {
        return positiveButton;
    }

    public MessageButton getNegativeButton() {
        return negativeButton;
    }

    public int getGravity() {
        return gravity;
    }
}
