/*
 * Records the attached in-app view, which counts as showing only while its root view is shown.
 */
package inapp;

import app.log.ZalvitraLog;
import app.inapp.view.BaseInAppView;

public class ViewState {
	public static final String tag = ZalvitraLog.createTag(ViewState.class);

	public boolean isShowing() {
		if (view == null) {
			return false;
		}

		return view.getRootView().isShown();
	}

	public BaseInAppView view;
}
