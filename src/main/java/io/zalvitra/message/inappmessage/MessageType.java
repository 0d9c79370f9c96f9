package io.zalvitra.message.inappmessage;

/** Layout an in-app message is shown with; each has its own view. */
public enum MessageType {
    POPUP_IMAGE,
    STICKY_DEFAULT,
    STICKY_BUTTON
}
