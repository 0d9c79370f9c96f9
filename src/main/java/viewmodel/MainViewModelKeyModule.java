package viewmodel;

/** Marks MainViewModel in the graph's view model key set. */
public final class MainViewModelKeyModule {
    private MainViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
