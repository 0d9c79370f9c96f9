package viewmodel;

/** Marks BenefitViewModel in the graph's view model key set. */
public final class BenefitViewModelKeyModule {
    private BenefitViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
