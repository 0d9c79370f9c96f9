/*
 * Shows chosen contacts as fixed-size tiles in a flexbox list, and tapping a tile passes its
 * contact to onRemove. Submitted lists are diffed by contact id and by equality. The first entry
 * of gap becomes each tile's left and right margin. New tiles take it at creation, and after gap
 * changes, insertGap rebinds existing tiles with a payload so their margins follow.
 */
package app.gift.contact

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.auth.ValueUtils.getDimensionPx
import app.binding.GiftContactSelectedBinding
import app.contact.Contact
import app.image.ImageLoader
import com.google.android.flexbox.FlexboxLayoutManager
import com.sk.benepia.R

class GiftContactAdapter2(
    private val imageLoader: ImageLoader,
    private val onRemove: (Contact) -> Unit,
) :
    ListAdapter<Contact, GiftContactAdapter2.ContactViewHolder>(
        DIFF_CALLBACK,
    ) {
    companion object {
        /**
         * Rows match by id, and a matched row rebinds only when its Contact compares unequal.
         */
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<Contact>() {
                override fun areContentsTheSame(
                    o: Contact,
                    n: Contact,
                ) = o == n

                override fun areItemsTheSame(
                    o: Contact,
                    n: Contact,
                ) = o.id == n.id
            }
    }

    /**
     * Only the first element is read: an empty array means no margin, and intArrayOf(8, 4) gives 8
     * on each side.
     */
    var gap: IntArray = intArrayOf()
    val horizontalGap: Int
        get() = gap.firstOrNull() ?: 0

    /**
     * Call after changing gap so that tiles already bound pick up the new margins.
     */
    fun insertGap() {
        notifyItemRangeChanged(0, itemCount, "GAP_PAYLOAD")
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Margins are also set on a full bind, so recycled holders take the current gap, and the
     * contact is rebound either way.
     */
    override fun onBindViewHolder(holder: ContactViewHolder, position: Int, payloads: MutableList<Any>) {
        // Re-apply the side margins on a gap update or a full bind
        if (payloads.contains("GAP_PAYLOAD") || payloads.isEmpty()) {
            holder.itemView.layoutParams.apply {
                // This cast holds because onCreateViewHolder always installs Flexbox layout
                // params.
                this as FlexboxLayoutManager.LayoutParams
                leftMargin = horizontalGap
                rightMargin = horizontalGap
            }
        }
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ContactViewHolder {
        val binding = GiftContactSelectedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.layoutParams =
            FlexboxLayoutManager.LayoutParams(
                parent.context.getDimensionPx(R.dimen.gift_contact_selected_item_width),
                parent.context.getDimensionPx(R.dimen.gift_contact_selected_item_height),
            ).apply {
                leftMargin = horizontalGap
                rightMargin = horizontalGap
            }
        return ContactViewHolder(binding)
    }

    inner class ContactViewHolder(private val binding: GiftContactSelectedBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(contact: Contact) {
            binding.tvName.text = contact.name
            // Without a photo, a placeholder background shows the name's first character, or ? for
            // an empty name.
            if (contact.photoUri.isNullOrEmpty().not()) {
                imageLoader.load(Uri.parse(contact.photoUri), binding.ivProfile)
                binding.tvInitial.visibility = View.GONE
            } else {
                imageLoader.loadResource(R.drawable.ic_profile_bg, binding.ivProfile)
                binding.tvInitial.text = contact.name.firstOrNull()?.toString() ?: "?"
                binding.tvInitial.visibility = View.VISIBLE
            }
            // Set on every bind so that a recycled tile removes the contact it now shows.
            binding.root.setOnClickListener {
                onRemove(contact)
            }
        }
    }
}
