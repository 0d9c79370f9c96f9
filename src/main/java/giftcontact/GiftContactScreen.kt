/*
 * Shows the gift recipient picker as a view inside the activity. init() wires the contact list,
 * chip list, search and buttons once; open() resets the count and loads contacts on the owner's
 * coroutine scope; close() hides the view and clears search and selection. GiftContactAdapter
 * keeps the selection and passes each change to onSelectionChanged, which mirrors it into the
 * chips, the counter and the confirm button.
 */
package giftcontact

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth.ValueUtils
import app.auth.ValueUtils.parseIntOr
import app.auth.ViewUtils.toggleEmptyView
import app.binding.GiftContactBinding
import app.gift.contact.GiftContactAdapter
import app.gift.contact.GiftContactAdapter2
import app.image.ImageLoader
import app.util.AppUtils
import com.google.android.flexbox.FlexboxLayoutManager
import com.sk.benepia.R
import com.sk.benepia.viewmodels.MainViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The gift recipient picker the web page opens with find_contacts: contacts grouped by initial
 * under sticky headers, a search field, the chosen ones as chips; confirm hands
 * selectedContactsJson() to the page's callback. init() must run before open().
 */
class GiftContactScreen(
    private val context: Context,
    private val activity: Activity
) {
    /**
     * Must be set before init(), which builds both adapters from it; reading this lateinit earlier
     * throws.
     */
    @Inject
    lateinit var imageLoader: ImageLoader

    private val binding: GiftContactBinding = GiftContactBinding.inflate(LayoutInflater.from(activity))
    val view: View get() = binding.root

    private lateinit var viewModel: MainViewModel
    private lateinit var lifecycleOwner: LifecycleOwner
    private var contactAdapter: GiftContactAdapter? = null
    /**
     * Lazy, so imageLoader is first read inside init(); a tapped chip asks the contact adapter to
     * toggle that id.
     */
    private val selectedAdapter: GiftContactAdapter2 by lazy {
        GiftContactAdapter2(imageLoader) { contact -> contactAdapter?.toggleSelectedById(contact.id) }
    }
    /**
     * Kept from open() until confirm; when it is null, confirm only closes.
     */
    private var callback: String? = null
    private var maxSelected = 20

    var isOpen = false
        private set

    fun init(viewModel: ViewModel, lifecycleOwner: LifecycleOwner) {
        // Throws ClassCastException for any other ViewModel: the answer goes through MainViewModel.
        this.viewModel = viewModel as MainViewModel
        this.lifecycleOwner = lifecycleOwner
        // A repeated init() only swaps the view model and owner; adapters, decoration and
        // listeners are added once.
        if (contactAdapter != null) return

        // The toast reads maxSelected when shown, so it reflects the latest open().
        val adapter = GiftContactAdapter(imageLoader, ::onSelectionChanged) {
            Toast.makeText(context, context.getString(R.string.gift_contact_max_selected, maxSelected), Toast.LENGTH_SHORT).show()
        }
        contactAdapter = adapter
        binding.rvContacts.layoutManager = LinearLayoutManager(activity)
        binding.rvContacts.adapter = adapter
        binding.rvContacts.addItemDecoration(StickyHeaderDecoration(adapter))

        binding.rvSelected.layoutManager = FlexboxLayoutManager(activity)
        binding.rvSelected.adapter = selectedAdapter

        binding.etSearchGiftContact.doAfterTextChanged { text ->
            adapter.filterContacts(text?.toString().orEmpty()) { binding.rvContacts.toggleEmptyView(binding.layoutEmpty) }
        }
        binding.layoutBtnReset.setOnClickListener { adapter.removeSelectedItems() }
        binding.layoutBtnBack.setOnClickListener { close() }
        binding.layoutBtnClose.setOnClickListener { close() }
        // The JSON is built before close() clears the selection; with no callback, confirm just
        // closes.
        binding.btnConfirmGiftContact.setOnClickListener {
            callback?.let { viewModel.executeCallback(AppUtils.buildJavascriptCall(it, adapter.selectedContactsJson())) }
            close()
        }
        view.visibility = View.GONE
    }

    /** Shows the picker for one find_contacts request; maxCount defaults to 20. */
    fun open(maxCount: String?, callback: String?) {
        this.callback = callback
        maxSelected = maxCount.parseIntOr()
        contactAdapter?.setMaxSelected(maxSelected)
        // With maxCount "5" this shows no chips, "0/5" and a disabled confirm before anything
        // loads.
        onSelectionChanged(emptySet())
        view.visibility = View.VISIBLE
        isOpen = true

        // Without READ_CONTACTS the list stays empty; the page asks again once it is granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_CONTACTS), 0)
            binding.rvContacts.toggleEmptyView(binding.layoutEmpty)
            return
        }
        binding.progressOverlay.visibility = View.VISIBLE
        // lifecycleScope runs on the main thread and stops with the owner; the overlay hides only
        // once submitContacts calls back.
        lifecycleOwner.lifecycleScope.launch {
            val contacts = ValueUtils.loadContacts(context.contentResolver)
            contactAdapter?.submitContacts(contacts) {
                binding.progressOverlay.visibility = View.GONE
                binding.rvContacts.toggleEmptyView(binding.layoutEmpty)
            }
        }
    }

    /**
     * Clearing the text fires the search listener, which refilters; the callback and the loaded
     * contacts are not cleared here.
     */
    fun close() {
        view.visibility = View.GONE
        isOpen = false
        binding.etSearchGiftContact.setText("")
        contactAdapter?.removeSelectedItems()
    }

    /**
     * Ids the adapter cannot resolve are dropped from the chips but still counted: with a limit of
     * 20, ids {3, 7} with only 3 found give one chip and "2/20".
     */
    private fun onSelectionChanged(selectedIds: Collection<Long>) {
        val adapter = contactAdapter ?: return
        // A copy: the adapter hands over its live set.
        selectedAdapter.submitList(selectedIds.mapNotNull { adapter.contactById(it) })
        binding.tvCount.text = "${selectedIds.size}/$maxSelected"
        binding.btnConfirmGiftContact.isEnabled = selectedIds.isNotEmpty()
    }
}
