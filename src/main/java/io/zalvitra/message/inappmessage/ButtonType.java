package io.zalvitra.message.inappmessage;

/** Which of a message's two buttons was set up or clicked. */
public enum ButtonType {
    POSITIVE,
    NEGATIVE
}
