package io.zalvitra.message.inappmessage;

/** Logged as the click's contents, by name, so the constants stay lower case. */
public enum ClickType {
    close,
    banner
}
