package viewmodel;

/** Marks MainViewModel2 in the graph's view model key set. */
public final class MainViewModel2KeyModule {
    private MainViewModel2KeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
