package app.tags

import android.text.Editable
import android.text.Html
import com.sk.benepia.ui.textview.html.handler.HtmlTagHandler
import org.xml.sax.XMLReader

/**
 * Lets Html.fromHtml hand the tags it does not know to an HtmlTagHandler.
 */
class TagHandlerAdapter(private val handler: HtmlTagHandler) : Html.TagHandler {
    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        handler.handleTag(opening, tag, output)
    }
}
