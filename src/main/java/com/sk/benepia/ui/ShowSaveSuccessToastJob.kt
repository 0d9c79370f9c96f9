/*
 * Shows a short toast with the coupon image saved message; SaveImageToGalleryJob launches it on
 * the main thread.
 */
package com.sk.benepia.ui

import android.widget.Toast
import com.sk.benepia.R

/** 저장 성공 토스트 표시 Job. */
class ShowSaveSuccessToastJob(private val activity: MainActivity) : Runnable {
    override fun run() {
        Toast.makeText(activity, activity.getString(R.string.coupon_image_save_success), Toast.LENGTH_SHORT).show()
    }
}
