/*
 * Builds the friend-add screen in Compose: a header, a remaining-count line, a search bar with
 * active and idle forms, a total count, and a contact list that asks for more entries near its
 * end. FriendMenuScreen holds no state of its own. It reads everything from FriendMenuUiState and
 * displayContacts and passes user actions out through the callbacks it receives, handing them on
 * to ContactList and the search composables. ContactList watches its LazyListState through
 * snapshotFlow to report two things: when the list nears its end, and when it gains room to scroll
 * forward. It also jumps to the top whenever scrollToTopTrigger changes.
 */
package app.friend.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.auth.ValueUtils.toSp
import app.auth.ViewUtils
import app.model.FriendContactUi
import com.sk.benepia.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * Text colours shared by the composables below. GrayText holds the darkest value and is used for
 * the title and counts, PrimaryText for the empty-list message, and LightText for the highlighted
 * number.
 */
val GrayText = Color(0xFF212121)
val PrimaryText = Color(0xFF666666)
val LightText = Color(0xFFFF5757)


/**
 * Stacks the back button and the title in one 44dp Box. Both children align to CenterStart, so
 * only their start padding sets where they sit horizontally.
 */
@Composable
fun FriendMenuHeader(
    onBackClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(Color.White)
    ) {

        // The 28dp tap target starts at 15dp and ends at 43dp, which is why the title below starts
        // at 45dp; change these values together.
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 15.dp)
                .size(28.dp)
                .clickable { onBackClick() },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.icon_back_friendmenu),
                contentDescription = "뒤로가기",
            )
        }

        Text(
            text = "친구추가",
            color = GrayText,
            fontSize = with(LocalDensity.current) { 17.dp.toSp() },
            maxLines = 1,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 45.dp)
        )
    }
}

@Composable
fun FriendAddInfoText(
    remainCount: Int,
    modifier: Modifier = Modifier
) {
    // With remainCount 3, the result is "3명" in bold LightText followed by the resource text,
    // which takes the Text's GrayText colour.
    val annotatedString = buildAnnotatedString {
        withStyle(SpanStyle(color = LightText, fontWeight = FontWeight.Bold)) {
            append("${remainCount}명")
        }
        append(stringResource(R.string.friend_menu_add_text))
    }

    Text(
        text = annotatedString,
        color = GrayText,
        fontSize = with(LocalDensity.current) { 15.dp.toSp() },
        fontWeight = FontWeight.Bold,
        modifier = modifier
    )
}

@Composable
fun EmptyContactsView(
    modifier: Modifier = Modifier
) {
    // Centres the message inside whatever area the caller's modifier gives; FriendMenuScreen
    // pushes it down with 90dp top padding.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "등록된 연락처가 없습니다.",
            color = PrimaryText,
            fontSize = with(LocalDensity.current) { 14.dp.toSp() }
        )
    }
}
@Composable
fun ContactList(
    contacts: List<FriendContactUi>,
    isLoadingMore: Boolean,
    scrollToTopTrigger: Int,
    onContactClick: (Int) -> Unit,
    onReachEndOfList: () -> Unit,
    onScroll: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Scroll position lives only while ContactList is composed, so it is lost when the list
    // empties and FriendMenuScreen shows EmptyContactsView instead.
    val listState = rememberLazyListState()
    val currentOnScroll by rememberUpdatedState(onScroll)
    rememberUpdatedState(onReachEndOfList)
    // Keyed on the trigger value, so it runs on first composition and again each time the number
    // changes, jumping to the first item without animation.
    LaunchedEffect(scrollToTopTrigger) {
        listState.scrollToItem(0)
    }

    // Emits only when canScrollForward flips from false to true, for example when the content
    // first grows taller than the viewport. Each flip calls the latest onScroll, which
    // FriendMenuScreen uses to clear focus and leave search mode.
    LaunchedEffect(listState) {
        snapshotFlow { listState.canScrollForward }
            .distinctUntilChanged()
            .filter { canScrollForward -> canScrollForward }
            .collect {
                currentOnScroll()
            }
    }
    // derivedStateOf recomputes on layout changes but notifies readers only when the Boolean
    // changes. With 20 items, a last visible index of 17 gives 17 >= 17, which is true, while 16
    // gives false. The loading_more row counts toward totalItemsCount, and an empty list never
    // counts as being at the end.
    val isAtEnd by remember {
        derivedStateOf {
            val lastVisibleItemIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            val totalItemsCount = listState.layoutInfo.totalItemsCount
            lastVisibleItemIndex >= totalItemsCount - 3 && totalItemsCount > 0
        }
    }
    // distinctUntilChanged plus filter make onReachEndOfList fire once per arrival near the end.
    // Staying there does not repeat the call; isAtEnd must turn false first, for example after new
    // items raise totalItemsCount.
    LaunchedEffect(Unit) {
        snapshotFlow { isAtEnd }
            .distinctUntilChanged()
            .filter { it }
            .collect {
                onReachEndOfList()
            }
    }

    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        state = listState
    ) {
        // Keys are phone numbers, so every contact needs a distinct phoneNumber, because
        // LazyColumn throws on duplicate keys.
        items(
            count = contacts.size,
            key = { index -> contacts[index].phoneNumber },
            contentType = { index -> null }
        ) { index ->
            val contact = contacts[index]
            // The index passed up is the position in contacts, the displayed list, so the caller
            // must resolve it against that same list.
            FriendContactItem(
                contact = contact,
                onButtonClick = { onContactClick(index)}
            )
        }
        // Appended after the contacts only while isLoadingMore is true, under a fixed string key.
        if (isLoadingMore) {
            item(key = "loading_more") {
                FriendMenuItemLambda.Content(this)
            }
        }
    }
}
/**
 * Lays out the parts top to bottom. The list Box takes weight 1f, so it fills whatever height the
 * fixed elements above leave.
 */
@Composable
fun FriendMenuScreen(
    uiState: FriendMenuUiState,
    displayContacts: List<FriendContactUi>,
    onBackClick: () -> Unit,
    onSearchModeOpen: () -> Unit,
    onSearchQueryChange: (String) -> Unit,
    onSearchSubmit: () -> Unit,
    onSearchClose: () -> Unit,
    onSearchDeactivate: () -> Unit,
    onContactClick: (Int) -> Unit,
    onLoadMore: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .pointerInput(Unit) {
                // Observes every pointer event in the initial pass without consuming it
                awaitPointerEventScope {
                    while (true) {
                        awaitPointerEvent(PointerEventPass.Initial)
                    }
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FriendMenuHeader(onBackClick = onBackClick)
        // Before contacts have loaded, and while nothing is loading, only the header is shown;
        // return@Column leaves the content lambda early.
        if (!uiState.isContactsLoaded && !uiState.isLoading) {
            return@Column
        }
        Spacer(modifier = Modifier.height(15.dp))
        FriendAddInfoText(
            remainCount = uiState.remainingFriendCount,
            modifier = Modifier.padding(start = 25.dp)
        )
        Spacer(modifier = Modifier.height(10.dp))
        // Both forms show uiState.searchQuery, so the query text carries over when switching
        // between the active and idle forms.
        if (uiState.isSearchMode) {
            FriendMenuSearchActive(
                query = uiState.searchQuery,
                onQueryChange = onSearchQueryChange,
                onSearch = onSearchSubmit,
                onClose = onSearchClose
            )
        } else {
            FriendMenuSearchIdle(
                displayText = uiState.searchQuery,
                onClick = onSearchModeOpen
            )
        }
        Spacer(modifier = Modifier.height(45.dp))
        Text(
            text = "총 ${uiState.totalCount}명",
            color = GrayText,
            fontSize = with(LocalDensity.current) { 15.dp.toSp() },
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(start = 24.dp)
        )

        Spacer(modifier = Modifier.height(20.dp))
        Box(modifier = Modifier.weight(1f)) {
            // If the list is empty and not loading, the empty message shows. If it is empty while
            // loading, only the indicator shows. If it is non-empty, the list shows whatever the
            // loading state.
            when {
                displayContacts.isEmpty() && !uiState.isLoading -> {
                    EmptyContactsView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 90.dp)
                    )
                }
                displayContacts.isNotEmpty() -> {
                    // The onScroll lambda reads uiState from this composition; ContactList's
                    // rememberUpdatedState makes sure the newest lambda is the one invoked.
                    ContactList(
                        contacts = displayContacts,
                        isLoadingMore = uiState.isLoadingMore,
                        scrollToTopTrigger = uiState.scrollToTopTrigger,
                        onContactClick = onContactClick,
                        onReachEndOfList = onLoadMore,
                        onScroll = {
                            focusManager.clearFocus()
                            if (uiState.isSearchMode) {
                                onSearchDeactivate()
                            }
                        },
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }
            // Placed after the when block, so the Box draws it over the list while isLoading is
            // true.
            if (uiState.isLoading) {
                ViewUtils.loadingIndicator()
            }
        }
    }
}
