/*
 * Shows contacts as alphabet-sectioned rows in a RecyclerView and keeps a multi-select of
 * recipients capped at maxSelected. contactsById is the master copy that submitContacts fills and
 * filterContacts reads from. Each pass rebuilds the sectioned list through buildAlphabetSections
 * and hands it to ListAdapter's diffing. Selection is kept by contact id, not by position, so it
 * survives filtering and re-sectioning. Position lookups are recomputed from currentList whenever
 * needed. onSelectionChanged receives the live selectedIds set after each toggle.
 * selectedContactsJson turns that set into a name/phone JSON array. Headers also serve the sticky
 * header decoration through the HeaderCallback methods.
 */
package app.gift.contact

import android.net.Uri
import android.telephony.PhoneNumberUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.auth.StringUtils.toDigitsOnly
import app.auth.ViewUtils.buildAlphabetSections
import app.auth.ViewUtils.layoutInflater
import app.binding.GiftContactHeaderBinding
import app.binding.GiftContactItemBinding
import app.contact.Contact
import app.image.ImageLoader
import com.sk.benepia.R
import giftcontact.StickyHeaderDecoration
import org.json.JSONArray
import org.json.JSONObject

// Renders contact rows grouped by alphabet and tracks the recipient selection limit.
class GiftContactAdapter(
    private val imageLoader: ImageLoader,
    private val onSelectionChanged: (Collection<Long>) -> Unit,
    private val onMaxExceeded: () -> Unit
) : ListAdapter<ContactListItem, RecyclerView.ViewHolder>(DIFF_CALLBACK), StickyHeaderDecoration.HeaderCallback {

    /**
     * Insertion-ordered set (mutableSetOf), so the JSON lists recipients in the order they were
     * picked.
     */
    private val selectedIds = mutableSetOf<Long>()
    private val contactsById = mutableMapOf<Long, Contact>()
    /**
     * Changing the limit does not trim an existing selection. It only blocks further additions
     * once the size reaches the new value.
     */
    private var maxSelected: Int = 20

    fun contactById(id: Long): Contact? = contactsById[id]

    fun setMaxSelected(maxSelected: Int) {
        this.maxSelected = maxSelected
    }

    // 초기 연락처 전체를 기준 목록으로 교체합니다.
    fun submitContacts(contacts: List<Contact>, onCommitted: () -> Unit) {
        // Only the master map is replaced. selectedIds is kept, so ids that are no longer present
        // are skipped later by selectedContactsJson.
        contactsById.clear()
        contacts.forEach { contact ->
            contactsById[contact.id] = contact
        }
        val sections = contacts.buildAlphabetSections()
        submitList(sections, Runnable {
            onCommitted()
        })
    }

    // 검색어에 맞는 연락처만 다시 필터링합니다.
    fun filterContacts(query: String, onCommitted: () -> Unit) {
        // Filtering always starts from the full master map, never from the currently shown list,
        // so widening a query brings rows back.
        val filteredContacts = contactsById.values
            .filter { contact ->
                if (query.isBlank()) {
                    // A blank or whitespace-only query keeps every contact.
                    true
                } else {
                    // The match is a case-insensitive substring of the stored name or phone string
                    // exactly as stored, with no digit normalization.
                    contact.name.contains(query, ignoreCase = true) ||
                        contact.phone.contains(query, ignoreCase = true)
                }
            }
            .sortedWith(ContactComparator())

        // buildAlphabetSections sorts by initial itself, so the filtered list is regrouped as is.
        val sections = filteredContacts.buildAlphabetSections()
        submitList(sections, Runnable {
            onCommitted()
        })
    }

    /**
     * Clears the selection without removing any rows from the list.
     */
    fun removeSelectedItems() {
        if (selectedIds.isEmpty()) {
            return
        }
        // Positions must be collected before clearing, because afterwards the ids are gone. Ids
        // whose rows are hidden by the current filter give -1 and are dropped.
        val positions = selectedIds.mapNotNull { selectedId ->
            currentList.indexOfFirst { item ->
                item is ContactListItem.Row && item.contact.id == selectedId
            }.takeIf { index -> index != -1 }
        }
        selectedIds.clear()
        positions.forEach { position ->
            notifyItemRangeChanged(position, 1)
        }
        onSelectionChanged(emptySet())
    }

    // 선택된 연락처를 JSON 배열 문자열로 직렬화합니다.
    fun selectedContactsJson(): String {
        val jsonArray = JSONArray()
        selectedIds.forEach { selectedId ->
            val contact = contactsById[selectedId] ?: return@forEach
            jsonArray.put(
                JSONObject().apply {
                    put("name", contact.name)
                    put("phone", contact.phone.toDigitsOnly())
                }
            )
        }
        return jsonArray.toString()
    }

    // 연락처 id로 row를 찾아 선택 상태를 토글합니다.
    fun toggleSelectedById(contactId: Long) {
        val rowIndex = currentList.indexOfFirst { item ->
            item is ContactListItem.Row && item.contact.id == contactId
        }
        // -1 means the contact is not in the displayed list, for example because it is filtered
        // out, and the call does nothing.
        if (rowIndex != -1) {
            toggleSelected(rowIndex)
        }
    }

    // 최대 선택 수를 넘지 않는 경우에만 선택 상태를 토글합니다.
    fun toggleSelected(position: Int) {
        // Header positions, or anything that is not a Row, are ignored.
        val item = getItem(position) as? ContactListItem.Row ?: return
        val contactId = item.contact.id
        val isAlreadySelected = selectedIds.contains(contactId)

        // Deselecting is always allowed. Adding is refused once the set holds maxSelected ids.
        // With the default of 20 and 20 picked, the 21st tap calls onMaxExceeded.
        if (!isAlreadySelected && selectedIds.size >= maxSelected) {
            onMaxExceeded()
            // A CheckBox flips its own checked state when clicked, so the refused row is rebound
            // to put the box back to unchecked.
            notifyItemRangeChanged(position, 1)
            return
        }

        if (isAlreadySelected) {
            selectedIds.remove(contactId)
        } else {
            selectedIds.add(contactId)
        }

        // No payload is passed, so onBindViewHolder sees empty payloads and runs a full bind, not
        // just setCheckedState.
        notifyItemRangeChanged(position, 1)
        onSelectionChanged(selectedIds)
    }

    override fun isHeader(position: Int): Boolean {
        // getHeaderView relies on this check: it casts without checking, so it may only be called
        // for positions reported as headers.
        return getItemViewType(position) == VIEW_TYPE_HEADER
    }

    /**
     * Builds a new, unattached view on every call for the decoration to draw. It does not reuse a
     * view holder.
     */
    override fun getHeaderView(parent: ViewGroup, position: Int): View {
        val item = getItem(position) as ContactListItem.Header
        val binding = GiftContactHeaderBinding.inflate(
            android.view.LayoutInflater.from(parent.context),
            parent,
            false
        )
        binding.headerText.text = item.label.toString()
        return binding.root
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ContactListItem.Header -> VIEW_TYPE_HEADER
            else -> VIEW_TYPE_ROW
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An empty payload list routes the plain bind into the full-bind branch below.
        onBindViewHolder(holder, position, ArrayList())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when (holder) {
            is HeaderViewHolder -> {
                val item = getItem(position) as ContactListItem.Header
                holder.bindHeader(item)
            }

            is ContactViewHolder -> {
                val item = getItem(position) as ContactListItem.Row
                val isSelected = selectedIds.contains(item.contact.id)
                // A non-empty payload means only the selection changed, so just the checkbox is
                // updated and the text and image are left alone.
                if (payloads.isEmpty()) {
                    holder.bind(item, isSelected)
                } else {
                    holder.setCheckedState(isSelected)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_HEADER) {
            val binding = GiftContactHeaderBinding.inflate(parent.layoutInflater(), parent, false)
            HeaderViewHolder(binding)
        } else {
            val binding = GiftContactItemBinding.inflate(parent.layoutInflater(), parent, false)
            ContactViewHolder(
                binding,
                imageLoader = imageLoader,
                internalToggle = { adapterPosition -> toggleSelected(adapterPosition) }
            )
        }
    }

    private class HeaderViewHolder(
        private val binding: GiftContactHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindHeader(item: ContactListItem.Header) {
            binding.headerText.text = item.label.toString()
        }
    }

    // holder 내부에서 클릭 시점에 현재 바인딩된 adapter position을 정확히 다시 계산합니다.
    private class ContactViewHolder(
        private val binding: GiftContactItemBinding,
        private val imageLoader: ImageLoader,
        private val internalToggle: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ContactListItem.Row, isSelected: Boolean) {
            binding.secondaryText.text = item.contact.name
            // Korean formatting is for display only; the JSON uses the raw phone passed through
            // toDigitsOnly.
            binding.tertiaryText.text = PhoneNumberUtils.formatNumber(
                item.contact.phone,
                java.util.Locale.KOREA.country
            )

            // With no photo, a placeholder drawable is shown with the name's first character over
            // it, or "?" for an empty name.
            if (item.contact.photoUri.isNullOrEmpty()) {
                imageLoader.loadResource(R.drawable.ic_profile_bg, binding.contactImage)
                binding.primaryText.visibility = View.VISIBLE
                binding.primaryText.text = item.contact.name.firstOrNull()?.toString() ?: "?"
            } else {
                imageLoader.load(Uri.parse(item.contact.photoUri), binding.contactImage)
                binding.primaryText.visibility = View.GONE
            }

            // row와 체크박스 어느 쪽을 눌러도 선택 상태를 토글합니다.
            val handleClick = {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    internalToggle(position)
                }
            }
            binding.root.setOnClickListener {
                handleClick()
            }
            binding.checkbox.setOnClickListener {
                handleClick()
            }
            // Listeners are set again on each full bind. They capture nothing row-specific,
            // because the position is read when the click happens.
            setCheckedState(isSelected)
        }

        fun setCheckedState(isSelected: Boolean) {
            binding.checkbox.isChecked = isSelected
        }
    }

    private class ContactComparator : Comparator<Contact> {
        override fun compare(left: Contact, right: Contact): Int {
            // Natural String order of names, which is case-sensitive. buildAlphabetSections then
            // regroups the result.
            return compareValues(left.name, right.name)
        }
    }

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_ROW = 1

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ContactListItem>() {
            override fun areContentsTheSame(oldItem: ContactListItem, newItem: ContactListItem): Boolean {
                return if (oldItem is ContactListItem.Row && newItem is ContactListItem.Row) {
                    // Contents compare the whole Contact with ==, so any changed field triggers a
                    // rebind of that row.
                    oldItem.contact == newItem.contact
                } else {
                    oldItem == newItem
                }
            }

            override fun areItemsTheSame(oldItem: ContactListItem, newItem: ContactListItem): Boolean {
                return when {
                    oldItem is ContactListItem.Header && newItem is ContactListItem.Header -> {
                        oldItem.label == newItem.label
                    }

                    oldItem is ContactListItem.Row && newItem is ContactListItem.Row -> {
                        // Row identity is the phone string, so two contacts sharing a phone count
                        // as the same item to DiffUtil. A header and a row are never the same
                        // item.
                        oldItem.contact.phone == newItem.contact.phone
                    }

                    else -> false
                }
            }
        }
    }
}
