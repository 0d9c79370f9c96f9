/*
 * Turns an HTML string into a styled Spanned. A freshly configured HtmlTagHandler first rewrites
 * the markup, then Android's Html.fromHtml renders it with that same handler wrapped in a
 * TagHandlerAdapter, and trailing newlines are optionally dropped afterwards.
 */
package app.html

import app.event.ApiEvent
import app.event.AppEvent
import android.text.Html
import android.text.Spanned
import com.sk.benepia.ui.textview.html.handler.HtmlTagHandler
import app.text.CouponSection
import app.listener.TagClickListener
import app.tags.TagHandlerAdapter

object HtmlParser {
    fun parseHtml(
        htmlString: String?,
        imageGetter: Html.ImageGetter?,
        eventHandler: AppEvent?,
        apiEvent: ApiEvent?,
        tagClickListenerProvider: TagClickListenerProvider,
        textSize: Float,
        stripNewlines: Boolean
    ): Spanned {
        // A new handler is built per call, so the event sinks, listener provider and text size set
        // below apply only to this parse.
        val htmlTagHandler = HtmlTagHandler()
        htmlTagHandler.setEventHandler(eventHandler)
        htmlTagHandler.setApiEvent(apiEvent)
        htmlTagHandler.setTagClickListenerProvider(tagClickListenerProvider)
        htmlTagHandler.setTextSize(textSize)

        // Preprocessing must finish before fromHtml runs, and both steps share this one configured
        // handler.
        val processedHtmlString = htmlTagHandler.processHtml(htmlString)

        return if (stripNewlines) {
            val htmlSpansItem =
                Html.fromHtml(processedHtmlString, imageGetter, TagHandlerAdapter(htmlTagHandler))
            trimTrailingNewlines(htmlSpansItem)
        } else {
            Html.fromHtml(processedHtmlString, imageGetter, TagHandlerAdapter(htmlTagHandler))
        }
    }

    private fun trimTrailingNewlines(spanned: Spanned): Spanned {
        var result = spanned
        // Removes one character per pass while CouponSection.lastChar reports a newline, so
        // "Hi\n\n" loses two characters and becomes "Hi"; the length check ends the loop on an
        // empty result.
        while (result.length > 0 && CouponSection.lastChar(result) == '\n') {
            result = result.subSequence(0, result.length - 1) as Spanned
        }
        return result
    }

    interface TagClickListenerProvider {
        fun getTagClickListener(): TagClickListener?
    }
}
