package sdk;

/** Names the log tag of the push receiver ("Zalvitra-PushLogTag"). */
public final class PushLogTag {

    private PushLogTag() {
    }
}
