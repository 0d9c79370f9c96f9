package style;

/** The one notification style factory, created lazily by the push receiver. */
public final class StyleFactory {

    public static volatile StyleFactory instance;
}
