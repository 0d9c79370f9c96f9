package viewmodel;

/** Marks AuthViewModel in the graph's view model key set. */
public final class AuthViewModelKeyModule {
    private AuthViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
