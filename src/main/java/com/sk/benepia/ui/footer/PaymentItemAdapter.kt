/*
 * Binds a fixed list of BrggBottomList entries to RecyclerView rows. Each entry's itemType chooses
 * both the layout that is inflated and the branch its taps take. onBindViewHolder gives each
 * binding its entry and the one shared click handler, then reports the entry to the footer
 * callback. Taps go three ways: a popup on the web view stack, the footer callback, or the view
 * model's brand detail.
 */
package com.sk.benepia.ui.footer

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.auth.StringUtils
import app.auth.StringUtils.toAbsoluteUrl
import app.binding.BrandBottomBinding
import app.binding.PaymentLogoBinding
import app.binding.PaymentLogoBinding2
import app.image.ImageLoader
import app.model.BrandDetailPageState
import app.util.ValueCallback2
import com.sk.benepia.R
import com.sk.benepia.data.model.BrggBottomList
import com.sk.benepia.data.model.postdata.PostData
import com.sk.benepia.ui.popup.PopupStack
import com.sk.benepia.viewmodels.MainViewModel

/**
 * The payment shortcut grid: brand items, then the add and edit buttons, told apart by itemType
 * (the ItemType ordinal). A brand tap opens its brand screen, an edit tap goes to the footer; the
 * add button opens the brand list to pick one.
 */
class PaymentItemAdapter(
    private val context: Context,
    private val webViewPopupStack: PopupStack,
    private val viewModel: MainViewModel,
    private val items: List<BrggBottomList>,
    private val callback: FooterValueCallback<BrggBottomList>,
    private val scale: Float
) : RecyclerView.Adapter<PaymentItemAdapter.ItemViewHolder>() {

    /**
     * The ordinals are the values that itemType holds, so reordering these constants changes which
     * layout and which tap branch a stored itemType selects.
     */
    enum class ItemType {
        PAYMENT_DEFAULT_ITEM,
        PAYMENT_ADD_ITEM,
        PAYMENT_EDIT_ITEM
    }

    class ItemViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    private val imageLoader = ImageLoader(context)

    /**
     * One handler instance serves every row and gets the tapped entry as its value; a null value
     * ends the tap with no action.
     */
    private val clickHandler = ValueCallback2 { value ->
        val item = value as BrggBottomList? ?: return@ValueCallback2
        if (item.itemType == ItemType.PAYMENT_ADD_ITEM.ordinal) {
            val postData = PostData.Builder().setPopType("popup").setNavType("native").build()
            webViewPopupStack.pushPopup("/brand/brandList.bene?type=all".toAbsoluteUrl(), postData, -1)
        } else if (item.itemType == ItemType.PAYMENT_EDIT_ITEM.ordinal) {
            callback.onValue(item)
        } else {
            // A brand opens its screen as go_branddetail does.
            viewModel.resetBrandDetail()
            // The detail is reset before it is opened. The new page state carries the brand id, a
            // null second field, and whether barcodeYn reads as yes.
            viewModel.openBrandDetail(BrandDetailPageState(item.brdId, null, StringUtils.isYes(item.barcodeYn)))
        }
    }

    /**
     * A null itemType falls back to PAYMENT_DEFAULT_ITEM's ordinal. Such an entry gets the plain
     * brand layout, and because null matches neither the add nor the edit ordinal, its taps also
     * take the brand branch.
     */
    override fun getItemViewType(position: Int): Int = items[position].itemType ?: ItemType.PAYMENT_DEFAULT_ITEM.ordinal

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Any other view type, including one with no matching constant, inflates
        // item_footer_payment.
        val layoutId = when (viewType) {
            ItemType.PAYMENT_ADD_ITEM.ordinal -> R.layout.item_footer_payment_add
            ItemType.PAYMENT_EDIT_ITEM.ordinal -> R.layout.item_footer_payment_edit
            else -> R.layout.item_footer_payment
        }
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), layoutId, parent, false, DataBindingUtil.getDefaultComponent())
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        // The binding class follows from the layout inflated for this view type. Each class names
        // its handler setter differently, but all receive the same clickHandler. A binding of none
        // of these classes gets no item, yet it is still executed and reported.
        when (val binding = holder.binding) {
            is BrandBottomBinding -> {
                binding.setBottomList(item)
                binding.setClickHandler(clickHandler)
                // the binding only shows or hides the logo view; the logo itself is loaded here
                imageLoader.load(item.newDispImgPath, binding.firstImage)
            }
            is PaymentLogoBinding -> {
                binding.setBottomList(item)
                binding.setViewModel(clickHandler)
            }
            is PaymentLogoBinding2 -> {
                binding.setBottomList(item)
                binding.setHandler(clickHandler)
            }
        }
        // Applies the new variables right away, so a recycled row shows this entry rather than
        // waiting for the next frame.
        holder.binding.executePendingBindings()
        // Called for every bound position, including add and edit rows, and called again each time
        // a row is rebound.
        callback.onItemBound(item)
    }
}
