/*
 * Tracks a selected label as an analytics event, and for one label runs a page script that resets
 * a hot-deal view.
 */
package com.sk.benepia.ui

import com.sk.benepia.BenepiaApplication
import app.util.AppUtils

internal class LabelSelectedAction(private val activity: MainActivity) : (String) -> Unit by { curLabel ->
    if (!activity.isRedirecting) {
        AppUtils.trackEvent(BenepiaApplication.getContext(), "MO_Main 홈", "GNB", curLabel)
    } else {
        // A selection caused by a redirect is not tracked, and clearing the flag lets the next
        // selection be tracked.
        activity.isRedirecting = false
    }

    if (curLabel == "화끈딜") {
        activity.webView?.loadUrl(AppUtils.buildJavascriptCall("resetHotdealTypeB();"))
    }
}
