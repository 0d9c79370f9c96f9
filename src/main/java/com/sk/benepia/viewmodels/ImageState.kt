/*
 * Sealed, so a when over these cases can be exhaustive; image cases pair styled text with a
 * resource ID or nullable URL.
 */
package com.sk.benepia.viewmodels

import android.text.Spanned

/**
 * Image and new-message states.
 */
sealed class ImageState {
    data class LocalImage(val imgResId: Int, val spanned: Spanned) : ImageState()
    data class RemoteImage(val imgUrl: String?, val spanned: Spanned) : ImageState()
    data class HasNewMessage(val visibility: Int) : ImageState()
}
