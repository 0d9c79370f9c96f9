package app.brand

import android.graphics.drawable.Drawable
import android.os.Environment
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import app.binding.BrandDetailDiscountBarcodesBinding
import app.binding.BrandIntroBinding
import app.binding.FixedOnlineGuideItemBinding
import app.binding.ItemBranddetailGuideBinding
import app.model.FileInfoData
import app.util.AppUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.sk.benepia.viewmodels.MainViewModel
import com.sk.benepia.viewmodels.ScreenEvent
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.withContext

class IntroImageLayoutListener(
    private val binding: BrandIntroBinding,
    private val screen: BrandDetailScreen
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removing itself first makes this run once; the height change below triggers another
        // layout pass that would otherwise call it again.
        binding.ivIntro.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // For example, at density 2, 300dp is 600px and 5dp is 10px, so a 605px image (595 < 600)
        // counts as short.
        val height = binding.ivIntro.height
        val utils = AppUtils
        // Short images need no "more" button; the frame takes the full image height
        if (height - utils.dpToPx(screen.hostContext, 5.0f) < utils.dpToPx(screen.hostContext, 300.0f)) {
            binding.btnMore.visibility = View.GONE
            val layoutParams = binding.layoutIntroFrame.layoutParams
            layoutParams.height = height
            binding.layoutIntroFrame.layoutParams = layoutParams
        } else {
            binding.btnMore.visibility = View.VISIBLE
        }
    }
}

class IntroImageRequestListener(
    private val binding: BrandIntroBinding,
    private val screen: BrandDetailScreen
) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        binding.layoutIntro.visibility = View.VISIBLE
        // The listener is attached only once the image is ready, so the measured height reflects
        // the loaded drawable.
        binding.ivIntro.viewTreeObserver.addOnGlobalLayoutListener(IntroImageLayoutListener(binding, screen))
        // False lets Glide still put the drawable into the target.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        binding.layoutEmpty.visibility = View.VISIBLE
        binding.layoutIntroFrame.visibility = View.GONE
        binding.btnMore.visibility = View.GONE
        binding.layoutIntro.visibility = View.GONE
        // False leaves failure handling to Glide as well; this only swaps the intro area for the
        // empty layout.
        return false
    }
}

/**
 * These listeners change visibility only when the animation ends, not when it starts.
 */
class GuideHideAnimationListener(
    private val binding: ItemBranddetailGuideBinding
) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation) {
        binding.layoutGuide.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationStart(animation: Animation) {}
}

class GuideShowAnimationListener(
    private val binding: ItemBranddetailGuideBinding
) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation) {
        binding.layoutGuide.visibility = View.VISIBLE
    }

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationStart(animation: Animation) {}
}

class BarcodeGuideHideAnimationListener(
    private val binding: BrandDetailDiscountBarcodesBinding
) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation) {
        binding.layoutBarcodeGuide.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationStart(animation: Animation) {}
}

class BarcodeGuideShowAnimationListener(
    private val binding: BrandDetailDiscountBarcodesBinding
) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation) {
        binding.layoutBarcodeGuide.visibility = View.VISIBLE
    }

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationStart(animation: Animation) {}
}

class BenefitPageChangeListener(
    private val screen: BrandDetailScreen,
    private val itemCount: Int
) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageSelected(position: Int) {
        // The callee gets one less than the pager position, so position 0 arrives as -1.
        screen.onBenefitPageSelected(position - 1, itemCount)
    }
}

class BarcodePageChangeListener(
    private val screen: BrandDetailScreen,
    private val selectedPage: Ref.IntRef
) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageSelected(position: Int) {
        // The ref is read at selection time, so updates made after this listener is built are
        // seen.
        screen.onBarcodePageSelected(position - 1, selectedPage.element)
    }
}

class GuidePageChangeListener(
    private val screen: BrandDetailScreen,
    private val itemCount: Int
) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageSelected(position: Int) {
        screen.onGuidePageSelected(position - 1, itemCount)
    }
}

class OnlineGuideHideAnimationListener(
    private val binding: FixedOnlineGuideItemBinding
) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation) {
        binding.layoutGuide.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationStart(animation: Animation) {}
}

class OnlineGuideShowAnimationListener(
    private val binding: FixedOnlineGuideItemBinding
) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation) {
        binding.layoutGuide.visibility = View.VISIBLE
    }

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationStart(animation: Animation) {}
}

internal suspend fun expandMeasureViewAfterDelay(screen: BrandDetailScreen) {
    // The delay is a suspension point, so cancelling here skips the resize.
    delay(200L)
    // Layout params are changed on the main thread.
    withContext(Dispatchers.Main) {
        if (screen.measureView != null) {
            val view = screen.measureView!!
            val params = view.layoutParams as LinearLayout.LayoutParams
            // Fixed height, e.g. 488dp is 1464px at density 3.
            params.height = AppUtils.dpToPx(screen.hostContext, 488.0f)
            screen.measureView!!.layoutParams = params
        }
    }
}

internal suspend fun collectScreenEvents(model: MainViewModel, screen: BrandDetailScreen) {
    // Events arriving while canHandleEvents is false are dropped, not held for later.
    model.screenEvents
        .filter { screen.canHandleEvents }
        .collect { event ->
            when (event) {
                is ScreenEvent.BrandDetail -> screen.showBrandDetail(event.data)
                is ScreenEvent.Coupons -> screen.showCoupons(event.data)
                is ScreenEvent.Barcodes -> screen.showBarcodes(event.data)
                is ScreenEvent.Favorite -> screen.updateFavorite(event.data)
                is ScreenEvent.Banners -> screen.showBanners(event.data)
                is ScreenEvent.Error -> screen.showError(event.data)
                is ScreenEvent.Guide -> screen.showGuide(event.data)
                is ScreenEvent.Notice -> screen.showNotice(event.data)
                is ScreenEvent.Link -> screen.openLink(event.data)
                is ScreenEvent.Toast -> screen.showToast(event.data)
                is ScreenEvent.SaveFile -> screen.saveFile(event.data)
                is ScreenEvent.Close -> screen.closeScreen()
                is ScreenEvent.Popup -> {
                    // The flag is set before the factory lookup, so it is set even when no factory
                    // matches the key.
                    model.preferences.setAppUpdatePopupBrandCheck(true)
                    val factory = screen.popupFactories[event.key]
                    if (factory != null) {
                        val dialog = factory.invoke(event.data)
                    }
                }
            }
        }
}

internal suspend fun saveImageToPictures(fileInfo: FileInfoData, screen: BrandDetailScreen) {
    withContext(Dispatchers.IO) {
        val input = ByteArrayInputStream(fileInfo.data)
        // This is the MEDIA_MOUNTED state. In any other state nothing is written.
        if (Environment.getExternalStorageState() == "mounted") {
            try {
                val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                val file = File(picturesDir, fileInfo.fileName!!)
                // The separator suffix stops a sibling such as "Pictures2" from passing the prefix
                // test. It also rejects names like "../x" and names that resolve to the directory
                // itself.
                if (!file.canonicalPath.startsWith(picturesDir.canonicalPath + File.separator)) {
                    throw IOException("File name resolves outside the pictures directory")
                }
                // canonicalPath works on paths that do not exist yet, so the check can run before
                // the directory is created.
                if (!picturesDir.exists()) {
                    picturesDir.mkdirs()
                }
                // An existing file with the same name is overwritten.
                val output = FileOutputStream(file)
                val buffer = ByteArray(4096)
                var read: Int
                // Copies in 4096-byte chunks; 10,000 bytes take 4096 + 4096 + 1808.
                while (input.read(buffer).also { read = it } != -1) {
                    output.write(buffer, 0, read)
                }
                output.close()
                input.close()
                // Reached only after every byte is written; any failure above skips it.
                screen.viewModel.onImageSaved(file.absolutePath)
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine still stops. Other errors, including a
                // null file name, are only printed.
                if (e is CancellationException) {
                    throw e
                }
                e.printStackTrace()
            }
        } else {
            println("External storage is not mounted")
        }
    }
}
