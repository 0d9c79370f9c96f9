package res;

import com.sk.benepia.R;

/**
 * Layout ids of the in-app message views.
 */
public final class Layouts {
    private Layouts() {
    }

    public static final int popup_image = R.layout.popup_image;
    public static final int sticky_default = R.layout.sticky_default;
    public static final int sticky_button = R.layout.sticky_button;
}
