/*
 * Gathers Android helpers for insets, animation, RecyclerView state, a Compose loading spinner,
 * navigation and popup checks, plus a builder that turns contacts into a sectioned list. The
 * insets listener copies the system-bar top inset into a view's top margin. awaitAnimationEnd
 * hands its continuation to AnimatorEndListener. buildAlphabetSections sorts with
 * ChainedComparator over AlphabeticalComparator, then emits headers and rows in one pass.
 */
package app.auth

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.contact.Contact
import app.gift.contact.ContactListItem
import com.sk.benepia.R
import com.sk.benepia.ui.popup.PopupStack
import com.sk.benepia.ui.popup.WebViewPopup
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Centralized view & utility helpers.
 */
object ViewUtils {

    // ----------------- Insets-related helpers -----------------

    /**
     * Apply the top system bars inset as the view's top margin.
     */
    fun applyTopInsetMargin(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Only the top inset is used; if the layout params aren't margin params the safe cast
        // yields null and nothing changes.
        val sb = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = sb.top
        // Insets are returned unconsumed, so child views still receive them.
        return insets
    }

    fun View.setTopInsetListener() {
        // Replaces any listener already set on this view; the margin is rewritten each time insets
        // are dispatched.
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            applyTopInsetMargin(v, insets)
        }
    }

    // ----------------- Animation helpers -----------------

    /** Suspend until a ViewPropertyAnimator ends or is cancelled */
    suspend fun awaitAnimationEnd(animator: ViewPropertyAnimator) =
        suspendCancellableCoroutine<Unit> { cont ->
            animator.setListener(AnimatorEndListener(animator, cont))
        }

    // ----------------- RecyclerView & Adapter helpers -----------------

    /** ItemDecoration presence check */
    fun RecyclerView.hasItemDecoration(dec: RecyclerView.ItemDecoration): Boolean {
        for (i in 0 until itemDecorationCount) {
            // Identity comparison, so an equal but distinct decoration instance doesn't count.
            if (getItemDecorationAt(i) === dec) return true
        }
        return false
    }

    fun RecyclerView.toggleEmptyView(emptyView: View) {
        // A missing adapter counts as empty.
        val isEmpty = (adapter?.itemCount ?: 0) == 0
        emptyView.isVisible = isEmpty
        // A clickable empty view consumes taps so they don't reach views beneath it.
        emptyView.isClickable = true
        this.isVisible = !isEmpty
    }

    // ----------------- Layout helpers -----------------

    /** LayoutInflater from ViewGroup */
    fun ViewGroup.layoutInflater(): LayoutInflater = LayoutInflater.from(context)

    // ----------------- Compose helpers -----------------

   @Composable
   fun loadingIndicator(
      modifier: Modifier = Modifier,
      size: Dp = 20.dp,
      strokeWidth: Dp = 3.dp,
      color: Color = androidx.compose.ui.graphics.Color(0xFFF88800),
      backgroundColor: Color = androidx.compose.ui.graphics.Color.Unspecified
   ) {
      // Composable background wrapper
      Box(
         modifier = modifier.fillMaxSize().background(backgroundColor),
         contentAlignment = Alignment.Center
      ) {
         // The indicator keeps its fixed size while the wrapper fills the available space and
         // centers it over the background.
         CircularProgressIndicator(
            modifier = Modifier.size(size),
            color = color,
            strokeWidth = strokeWidth
         )
      }
   }

    fun AppCompatActivity.isOnSplashScreen(): Boolean {
        val fragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
        // False when the host fragment is missing or has no current destination, since the null
        // chain never equals the splash id.
        return fragment?.navController?.currentDestination?.id == R.id.splashFragment
    }

    // ----------------- PopupStack helpers -----------------

    fun PopupStack.peekPopup(): WebViewPopup? =
        if (this.isEmpty()) null else this.peek() as WebViewPopup

    // ----------------- Contact list builders -----------------

    /**
     * Build a flat list of ContactListItem grouped by alphabetical initial.
     * Sorted by name within each letter group.
     */
    fun List<Contact>.buildAlphabetSections(showHeaders: Boolean = true): List<ContactListItem> {
        // Empty input returns early, skipping the sort and allocation.
        if (this.isEmpty()) return emptyList()

        val comparator = ChainedComparator(
            primary = AlphabeticalComparator()
        )

        // Sorting by initial, then by name, makes each initial's contacts contiguous, which the
        // single-pass header logic below relies on.
        val sorted = this.sortedWith(comparator)

        val items = mutableListOf<ContactListItem>()
        // Holds the initial of the last emitted header; null means none has been emitted yet.
        var currentHeader: Char? = null
        for (c in sorted) {
            val initial = c.nameInitial
            // Example: initials A, A, B yield Header(A), Row, Row, Header(B), Row. With
            // showHeaders false, only rows are emitted and currentHeader stays null.
            if (showHeaders && (currentHeader == null || initial != currentHeader)) {
                items += ContactListItem.Header(initial)
                currentHeader = initial
            }
            items += ContactListItem.Row(c)
        }
        return items
    }


}
