/*
 * Defines int view ids as aliases of R.id constants, so the in-app message views can name their
 * layout views as Ids.x instead of R.id.x. Each value only identifies a view and is meant for
 * findViewById on an inflated layout.
 */
package res;

import com.sk.benepia.R;

/**
 * View ids the in-app message views look up in their layouts.
 */
public final class Ids {
    /**
     * No instances; the class only holds static ids.
     */
    private Ids() {
    }

    public static final int layoutRoot = R.id.layoutRoot;
    public static final int cardContainer = R.id.cardContainer;
    public static final int imgPopupContents = R.id.imgPopupContents;
    public static final int imgClose = R.id.imgClose;
    public static final int layoutContainer = R.id.layoutContainer;
    public static final int txtStickyBody = R.id.txtStickyBody;
    public static final int txtStickyTitle = R.id.txtStickyTitle;
    public static final int cardButton = R.id.cardButton;
    public static final int imgThumbnail = R.id.imgThumbnail;
    public static final int btnEventAction = R.id.btnEventAction;
}
