package res;

import com.sk.benepia.R;

/**
 * Corner radii of the in-app message views.
 */
public final class Dimens {
    private Dimens() {
    }

    public static final int round_4 = R.dimen.round_4;
    public static final int round_5 = R.dimen.round_5;
    public static final int round_10 = R.dimen.round_10;
}
