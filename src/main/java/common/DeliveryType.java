package common;

/** How the message that asks for an action reached the app. */
public enum DeliveryType {
    PUSH
}
