/*
 * Keeps the open WebView popup dialogs as a stack tied to one activity context, with the top popup
 * as the one in front. Each opener builds a WebViewPopup, shows it through the activity's fragment
 * manager, and pushes it only if showing succeeded. The overridden push and pop switch the host's
 * footer on or off through ApiEvent, depending on whether the popup underneath shows brand detail.
 * Back handling first steps through the top popup's own page history and closes the popup only
 * when that history runs out. attachContext must run first, since the openers do nothing while the
 * context is null.
 */
package com.sk.benepia.ui.popup

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import com.sk.benepia.data.model.postdata.PostData
import app.auth.ContextUtils
import kotlinx.coroutines.launch
import logging.Logger
import main.ApiEvent
import org.json.JSONException
import org.json.JSONObject
import app.util.AppFlags
import app.util.AppUtils
import java.util.EmptyStackException
import java.util.Stack

class PopupStack constructor() : Stack<WebViewPopup>(), PopupNavigator {

    /**
     * Compared by identity in attachContext, so a different activity instance empties the stack.
     */
    private var context: Context? = null
    /**
     * Fallback target for evaluateJavascript when no popup is open.
     */
    var webView: WebView? = null

    fun attachContext(context: Context) {
        // The popups of an earlier activity went with it
        if (this.context !== context) clear()
        this.context = context
    }

    /**
     * If the top popup already shows this url (case ignored) with equal post data, it is reloaded
     * instead of being stacked twice. Any other case opens a new popup.
     */
    override fun pushPopup(url: String, data: PostData?, i: Int) {
        Logger.log("${PopupStack::class.simpleName} >> pushPopup posturl :$url")
        if (size > 0) {
            val current = peek().resolveCurrentUrl()
            if (current != null && current.compareTo(url, true) == 0) {
                try {
                    // Uses equals, so a null data matches a top popup that also has null postData.
                    val samePostData = data == peek().postData
                    if (samePostData) {
                        Logger.log("pushPopup2 just return")
                        peek().reloadWebView()
                        if (peek().isMyMenuOpen()) {
                            peek().hideFooterIfOpen()
                        }
                        return
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }
        }

        // A null or empty mType and "post" build the same popup. Any other mType flattens the JSON
        // data into the url.
        val popup = when {
            data?.mType.isNullOrEmpty() -> {
                val ctx = context ?: return
                val h = ContextUtils.findFragmentActivity(ctx) ?: return
                // The return inside also leaves pushPopup, so a popup that fails to show is never
                // pushed.
                WebViewPopup.newInstance(
                    url = url,
                    postData = data,
                    webFragmentType = i
                ).also { popup ->
                    if (!popup.showPopup(h.supportFragmentManager)) return
                }
            }

            data?.mType == "post" -> {
                val ctx = context ?: return
                val h = ContextUtils.findFragmentActivity(ctx) ?: return
                WebViewPopup.newInstance(
                    url = url,
                    postData = data,
                    webFragmentType = i
                ).also { popup ->
                    if (!popup.showPopup(h.supportFragmentManager)) return
                }
            }

            else -> {
                AppFlags.setPopupPending(true)
                // Non-post data is sent as a query string
                var props = "?"
                data?.let {
                    try {
                        it.data?.let {
                            // For data {"a":"1","b":"x y"}, props becomes "?a=1&b=x%20y". With no
                            // data, the url just gains a trailing "?". If the JSON is malformed,
                            // the pairs already added are kept.
                            val jsonObject = JSONObject(it)
                            val iter = jsonObject.keys()
                            while (iter.hasNext()) {
                                val key = iter.next()
                                val value = jsonObject.getString(key)
                                props += "${Uri.encode(key)}=${Uri.encode(value)}"
                                if (iter.hasNext()) {
                                    props += "&"
                                }
                            }

                        }
                    } catch (e1: JSONException) {
                        e1.printStackTrace()
                    }
                }
                val ctx = context ?: return
                val h = ContextUtils.findFragmentActivity(ctx) ?: return
                WebViewPopup.newInstance(
                    url = url + props,
                    postData = data,
                    webFragmentType = i
                ).also { popup ->
                    if (!popup.showPopup(h.supportFragmentManager)) return
                }
            }
        }
        push(popup)
    }

    override fun pushTextPopup(url: String, placeholder: String?, searchType: String?) {
        Logger.log("${PopupStack::class.simpleName} >> pushPopup url :$url")
        val ctx = context
        ctx?.let { c ->
            ContextUtils.findFragmentActivity(c)?.let {
                val popup = WebViewPopup.newInstance(
                    url,
                    placeholder,
                    searchType
                )
                if (popup.showPopup(it.supportFragmentManager)) {
                    push(popup)
                }
            }
        }
    }

    /**
     * Hides the footer before a new popup covers a brand-detail popup. This only happens when the
     * context implements ApiEvent.
     */
    override fun push(item: WebViewPopup): WebViewPopup {
        if (size > 0){
            if (peek().isBrandDetailOpen()) {
                (context as? ApiEvent)?.setFooterVisible(false)
            }
        }
        return super.push(item)
    }

    /**
     * Throws EmptyStackException on an empty stack. The footer is shown again when a brand-detail
     * popup comes back on top, and hidden once the stack is empty.
     */
    override fun pop(): WebViewPopup {
        val popup = super.pop()
        if (size > 0) {
            if (peek().isBrandDetailOpen()) {
                (context as? ApiEvent)?.setFooterVisible(true)
            }
        } else {
            (context as? ApiEvent)?.setFooterVisible(false)
        }
        return popup
    }

    /**
     * Returns the top popup's remaining history count, and closes that popup once the count is 0
     * or less. Returns 0 when nothing is open.
     */
    fun popHistory(): Int {
        if (size > 0) {
            val count = peek().popHistory()
            Logger.log("${PopupStack::class.simpleName} >> popHistory :$count")
            if (count <= 0) {
                popPopup2()
            }
            return count
        }
        return 0
    }

    fun pushHistory(url: String): Int {
        if (size > 0) {
            val count = peek().pushHistory(url)
            Logger.log("${PopupStack::class.simpleName} >> pushHistory :$count")
            return count
        }
        return 0
    }

    /**
     * While the top popup has page history, one page is stepped back. If that leaves a count of 0
     * or less, the method runs again to recheck. With no history, the popup is popped and
     * dismissed.
     */
    fun popPopup2(){
        Logger.log("popPopup()")
        if (!isEmpty()) {
            if (peek().pageHistorySize > 0 ){
                val count = peek().popHistory()
                if(count  <=  0 ){
                    popPopup2()
                }
            }else{
               val  toRemove =  pop()
                toRemove.dismiss()
            }
            // A walk page revealed on top is told to run reloadPage().
            if (!isEmpty() && !TextUtils.isEmpty(peek().resolveCurrentUrl())) {
                if ((peek().resolveCurrentUrl()?.endsWith("/frnt/walk")) == true
                    || (peek().resolveCurrentUrl()?.endsWith("/frnt/walk.bene")) == true) {
                    callJSCallback(AppUtils.buildJavascriptCall("reloadPage()"))
                }
            }
        }
    }

    /**
     * The script string goes to loadUrl of the top popup, so it runs there. Nothing happens when
     * the stack is empty.
     */
    fun callJSCallback(s: String) {
        if (size > 0) {
            val url = s
            Logger.log("${PopupStack::class.simpleName} >> callJSCallback :$url")
            val popupF: WebViewPopup = peek()
            popupF.loadUrl(url)
        }
    }


    /**
     * Like pushPopup, but an open same-url popup is reloaded whatever its post data.
     */
    fun pushPopupFromWidget(  url: String,    displayType:  Int,  isNative:  Boolean) {
        Logger.log("${PopupStack::class.simpleName} >> pushPopupFromWidget url : $url")
        if (size > 0 && !TextUtils.isEmpty(peek().resolveCurrentUrl())) {
            if (peek().resolveCurrentUrl()!!.compareTo(url, ignoreCase = true) == 0) {
                try {
                    Logger.log("pushPopupFromWidget just return")
                    peek().reloadWebView()
                    return
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }
        }
        // Display type 1 opens without post data; 3 and 4 force the nav type
        val postData = if (displayType == 1) null else PostData.Builder()
            .setPopType("popup")
            .setNavType(
                when {
                    displayType == 3 -> "native"
                    displayType == 4 -> "web"
                    url.isNotEmpty() && url.contains("/myGalmeNex/myGalmeNexWidget.bene") -> "native"
                    else -> "web"
                }
            )
            .build()
        // isNative only reaches the popup for displayType 1. Every other type passes null.
        val isHttp =
            if (displayType == 1) isNative
            else null
        context?.let { ContextUtils.findFragmentActivity(it) }?.let {
            val popup = WebViewPopup.newInstance(
                url = url,
                postData = postData,
                isHttp = isHttp
            )
            if (popup.showPopup(it.supportFragmentManager)) {
                push(popup)
            }
        }
    }

    /**
     * Removes every popup whose footerSelectedPosition is 0 or more, and only closes the footer
     * menu of the rest. iter.remove bypasses the overridden pop, so the footer is not adjusted.
     * Dismissal waits until the walk is done.
     */
    fun dismissStalePopups() {
        val iter = iterator()
        val stale = mutableListOf<WebViewPopup>()
        while (iter.hasNext()) {
            val popup = iter.next()
            when {
                popup.footerSelectedPosition >= 0 -> {
                    stale.add(popup)
                    iter.remove()
                }
                popup.isMyMenuOpen() -> {
                    popup.hideFooterIfOpen()
                }
            }
        }
        stale.forEach { it.dismissAllowingStateLoss() }
    }

    /**
     * Works the same way but always spares the top popup. With one or no popups it does nothing.
     */
    fun dismissBelowTop() {
        if (size <= 1) return
        val top = peek()
        val iter = iterator()
        val stale = mutableListOf<WebViewPopup>()
        while (iter.hasNext()) {
            val popup = iter.next()
            when {
                popup !== top && popup.footerSelectedPosition >= 0 -> {
                    stale.add(popup)
                    iter.remove()
                }
                popup !== top && popup.isMyMenuOpen() -> {
                    popup.hideFooterIfOpen()
                }
            }
        }
        stale.forEach { it.dismissAllowingStateLoss() }
    }

    // Closes every popup at once, top first.
    fun clearStack() = clearOnLifecycle()

    // The top popup's page runs the script, or the main page when no popup is open.
    fun evaluateJavascript(script: String) {
        (if (isEmpty()) webView else peek().webView)?.evaluateJavascript(script, null)
    }

    // Back on the top popup.
    fun goBack() {
        if (!isEmpty()) peek().handleBack()
    }

    /**
     * Goes through the overridden pop, so the footer rules apply.
     */
    fun dismissTop() {
        if (!isEmpty()) {
            pop().dismissAllowingStateLoss()
        }
    }

    /**
     * On an empty stack, peek throws and the warning is logged, so the call is a no-op. The search
     * type and placeholder are changed only when given.
     */
    fun updateTopPopup(
        url: String,
        searchType: String? = null,
        placeholder: String? = null
    ) {
        try {
            val p = peek()
            p.loadUrl(url)
            searchType?.let { p.setSearchType(it) }
            placeholder?.let { p.setPlaceholder(it) }
        } catch (e: EmptyStackException) {
            Logger.warn(e)
        }
    }

    /**
     * With an owner, the popups are emptied inside its lifecycleScope once it is at least RESUMED.
     * The run branch is reached only when owner is null and empties the stack at once. Each pop
     * uses the override, so the footer is hidden when the last popup goes.
     */
    fun clearOnLifecycle(owner: LifecycleOwner? = null) {
        owner?.lifecycleScope?.launch {
           owner.withStateAtLeast(Lifecycle.State.RESUMED){
                if (!isEmpty()) {
                    while (size > 0) {
                        pop().dismiss()
                    }
                }
            }
        } ?: run {
            if (!isEmpty()) {
                while (size > 0) {
                    pop().dismiss()
                }
            }
        }
    }
}
