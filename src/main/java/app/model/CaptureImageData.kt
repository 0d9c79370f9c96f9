package app.model

import android.net.Uri
import android.webkit.ValueCallback

/**
 * A file chooser request of the web view: what it asks for and the callback that takes the files.
 */
data class CaptureImageData(val type: String?, val callback: ValueCallback<Array<Uri?>>?) {
    class Builder {
        private var type: String? = null
        private var callback: ValueCallback<Array<Uri?>>? = null

        fun type(type: String?) = apply { this.type = type }
        fun callback(callback: ValueCallback<Array<Uri?>>?) = apply { this.callback = callback }
        fun build() = CaptureImageData(type, callback)
    }
}
