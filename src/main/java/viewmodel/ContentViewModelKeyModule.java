package viewmodel;

/** Marks ContentViewModel in the graph's view model key set. */
public final class ContentViewModelKeyModule {
    private ContentViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
