package viewmodel;

/** Marks AppAuthViewModel in the graph's view model key set. */
public final class AppAuthViewModelKeyModule {
    private AppAuthViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
