package callback;

import lifecycle.DefaultChangeListener;

/**
 * Listener handed along with an in-app message. It extends DefaultChangeListener so the
 * handler's casts to it always hold.
 */
public interface ChangeListener extends DefaultChangeListener {

    /** Why a message went away. */
    enum DismissType {
        UNKNOWN_DISMISS_TYPE
    }
}
