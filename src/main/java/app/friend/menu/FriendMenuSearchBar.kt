/*
 * Two states of a friend-menu search bar: an expanded editable field and a collapsed tappable bar.
 * Both use the same 15dp side inset, hint text, 16dp text size, search icon and bottom divider, so
 * swapping one for the other keeps the layout steady. The active state keeps its own text state,
 * reports each edit through onQueryChange, and signals onSearch or onClose after dropping focus.
 * The idle state only shows the text it is given and reports a tap, so the caller decides which
 * state is shown and what the query holds.
 */
package app.friend.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalDensity
import com.sk.benepia.R

/**
 * Colour of the bottom divider line in both bars.
 */
private val DividerColor = Color(0xFFEEEEEE)
/**
 * Placeholder colour, used only while the text is empty.
 */
private val HintColor = Color(0xFF999999)

// Expanded search field; takes focus when first shown and clears it on search or close.
@Composable
fun FriendMenuSearchActive(
    query: String,
    onQueryChange: (String) -> Unit,
    onSearch: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // Seeded once with the cursor at the end, e.g. query "kim" gives selection 3..3. Because
    // remember has no key, a later change to query from the caller does not reach the field; after
    // the first composition this local value is what the field shows.
    var textFieldValue by remember {
        mutableStateOf(TextFieldValue(query, TextRange(query.length)))
    }

    // The Unit key runs this only when the bar enters composition, not on every recomposition, so
    // focus is taken each time the bar is shown.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(46.dp)
            .padding(horizontal = 15.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterStart),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Local state is updated before the caller is told. Only the plain text is passed out,
            // so selection and composition stay inside this field.
            BasicTextField(
                value = textFieldValue,
                onValueChange = { newValue ->
                    textFieldValue = newValue
                    onQueryChange(newValue.text)
                },
                modifier = Modifier
                    .weight(1f)
                    .focusRequester(focusRequester)
                    .padding(start = 13.dp),
                singleLine = true,
                textStyle = TextStyle(
                    color = Color.Black,
                    fontSize = with(LocalDensity.current) { 16.dp.toSp() }
                ),
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Search
                ),
                keyboardActions = KeyboardActions(
                    onSearch = {
                        focusManager.clearFocus()
                        onSearch()
                    }
                ),
                decorationBox = { innerTextField ->
                    Box {
                        // The hint is checked against the local text, not query, and is drawn
                        // beneath innerTextField in the same Box.
                        if (textFieldValue.text.isEmpty()) {
                            Text(
                                text = "이름, 전화번호 검색",
                                color = HintColor,
                                fontSize = with(LocalDensity.current) { 16.dp.toSp() }
                            )
                        }
                        innerTextField()
                    }
                }
            )

            Image(
                painter = painterResource(R.drawable.btn_x_friend_menu),
                contentDescription = "검색 닫기",
                modifier = Modifier
                    .size(16.dp)
                    .clickable {
                        // Focus is dropped before onClose, while this field is still composed.
                        focusManager.clearFocus()
                        onClose()
                    }
            )

            Spacer(Modifier.width(13.dp))

            Image(
                painter = painterResource(R.drawable.icon_search_friendmenu),
                contentDescription = "검색",
                modifier = Modifier
                    .size(18.dp)
                    .clickable {
                        // Same steps as the keyboard's search action, so both routes behave alike.
                        focusManager.clearFocus()
                        onSearch()
                    }
            )

            Spacer(Modifier.width(10.dp))
        }

        // The divider sits at the Box bottom, over the centred Row, inset 8dp further than the
        // Row.
        Divider(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 8.dp),
            thickness = 1.dp,
            color = DividerColor
        )
    }
}

// Collapsed search bar showing the current query, or a hint when it is empty.
@Composable
fun FriendMenuSearchIdle(
    displayText: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The whole bar is the tap target, including the search icon, which has no handler of its own.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(45.dp)
            .padding(horizontal = 15.dp)
            .clickable {
                onClick()
            },
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterStart),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An empty displayText shows the same hint as the active field. A long query is cut to
            // one line.
            val shownText = if (displayText.isEmpty()) "이름, 전화번호 검색" else displayText
            Text(
                text = shownText,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 13.dp, end = 8.dp),
                color = if (displayText.isEmpty()) HintColor else Color.Black,
                fontSize = with(LocalDensity.current) { 16.dp.toSp() },
                maxLines = 1
            )

            Image(
                painter = painterResource(R.drawable.icon_search_friendmenu),
                contentDescription = "검색",
                modifier = Modifier.size(18.dp)
            )

            Spacer(Modifier.width(10.dp))
        }

        Divider(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 8.dp),
            thickness = 1.dp,
            color = DividerColor
        )
    }
}
