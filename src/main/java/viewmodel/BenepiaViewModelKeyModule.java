package viewmodel;

/** Marks BenepiaViewModel in the graph's view model key set. */
public final class BenepiaViewModelKeyModule {
    private BenepiaViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
