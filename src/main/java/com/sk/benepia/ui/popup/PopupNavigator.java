/*
 * Declares two ways to show a popup, one keyed by a definition key with post data and a vertical
 * position and one with plain text, plus static helpers that fill in omitted arguments and then
 * forward to an implementation.
 */
package com.sk.benepia.ui.popup;

import com.sk.benepia.data.model.postdata.PostData;

public interface PopupNavigator {

    public void pushPopup(String popupDefinitionKey, PostData msaPostData, int viewY);

    public void pushTextPopup(String title, String message, String confirmButtonLabel);

    public static abstract class PopupNavigatorDefaults {
        /**
         * Bit 4 of mask marks viewY as omitted and replaces it with -1. A non-null superCall is
         * rejected with UnsupportedOperationException before anything is forwarded.
         */
        public static void pushPopup (PopupNavigator popupNavigator, String popupDefinitionKey, PostData msaPostData, int viewY, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: pushPopup");
            }
            if ((mask & 4) != 0) {
                viewY = -1;
            }
            popupNavigator.pushPopup(popupDefinitionKey, msaPostData, viewY);
        }

        public static void pushTextPopup (PopupNavigator popupNavigator, String title, String message, String confirmButtonLabel, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: pushPopup");
            }
            // Bit 2 clears message and bit 4 clears confirmButtonLabel; title is always passed on
            // as given.
            if ((mask & 2) != 0) {
                message = null;
            }

            if ((mask & 4) != 0) {
                confirmButtonLabel = null;
            }
            popupNavigator.pushTextPopup(title, message, confirmButtonLabel);
        }
    }
}
