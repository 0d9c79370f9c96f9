package com.sk.benepia.ui.textview.html.handler

import android.text.Editable
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.view.View
import app.event.ApiEvent
import app.event.AppEvent
import app.html.HtmlParser

/**
 * Handles the tags Html.fromHtml does not know: their text takes the set text size and, when a
 * tag click listener is given, becomes tappable.
 */
class HtmlTagHandler {
    private var eventHandler: AppEvent? = null
    private var apiEvent: ApiEvent? = null
    private var tagClickListenerProvider: HtmlParser.TagClickListenerProvider? = null
    private var textSize: Float = 0f

    // Start offsets of the custom tags still open, innermost last.
    private val openTags = ArrayDeque<Int>()

    fun setEventHandler(eventHandler: AppEvent?) {
        this.eventHandler = eventHandler
    }

    fun setApiEvent(apiEvent: ApiEvent?) {
        this.apiEvent = apiEvent
    }

    fun setTagClickListenerProvider(provider: HtmlParser.TagClickListenerProvider) {
        this.tagClickListenerProvider = provider
    }

    fun setTextSize(textSize: Float) {
        this.textSize = textSize
    }

    /** Html.fromHtml drops bare line breaks, so they are turned into <br> first. */
    fun processHtml(htmlString: String?): String =
        htmlString.orEmpty().replace("\r\n", "<br>").replace("\n", "<br>")

    fun handleTag(opening: Boolean, tag: String, output: Editable) {
        if (opening) {
            openTags.addLast(output.length)
            return
        }
        val start = openTags.removeLastOrNull() ?: return
        val end = output.length
        if (start >= end) return
        if (textSize > 0f) {
            output.setSpan(AbsoluteSizeSpan(textSize.toInt()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val listener = tagClickListenerProvider?.getTagClickListener() ?: return
        val text = output.subSequence(start, end).toString()
        output.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener.onTagClick(tag, text)
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
