/*
 * Tests the gift contact picker that opens over a web popup. The test installs 21 address-book
 * contacts, grants contact access, opens a popup with window_open and triggers find_contacts with
 * a callback name. It then selects rows in the picker's RecyclerView to reach the limit of 20,
 * deselects rows down to two, and confirms. It finally checks that the JSON handed to the callback
 * is loaded into the activity's WebView and that the picker is hidden.
 */
package giftcontact;

import android.Manifest;
import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.webbridge.LaunchedMain;

import com.sk.benepia.R;
import com.sk.benepia.ui.popup.WebViewPopup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import start.ContactsProvider;
import start.RunApp;
import start.ServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gift recipient picker a page opens with benepia://find_contacts, over the top web popup. */
@RunWith(RobolectricTestRunner.class)
public class GiftContactScreenTest {
    private ServerRule server;

    @Before
    public void startServer() {
        server = new ServerRule();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void selectsUpToTwentyAndHandsTheChosenBackToThePage() throws Exception {
        // 21 contacts stored flat as name, phone pairs, so 42 slots.
        String[] book = new String[42];
        for (int i = 0; i < 21; i++) {
            // For i = 0..9 this gives 김01..김10, and for i = 10..20 it gives 박11..박21: two
            // initial-consonant groups.
            book[2 * i] = (i < 10 ? "김" : "박") + String.format("%02d", i + 1);
            // Phones 010-2000-0001 to 010-2000-0021; the callback later carries them without
            // dashes.
            book[2 * i + 1] = String.format("010-2000-%04d", i + 1);
        }
        ContactsProvider.install(book);
        Application app0 = ApplicationProvider.getApplicationContext();
        // Access is granted before the picker opens, so it can read the contacts.
        shadowOf(app0).grantPermissions(Manifest.permission.READ_CONTACTS);
        LaunchedMain app = new LaunchedMain(server);
        app.open("benepia://window_open?url=" + URLEncoder.encode(server.server.baseUrl() + "/frnt/mypage/pointInfo.bene", "UTF-8"));
        // Waits until exactly one web popup is on the stack and its view exists; the picker
        // belongs to that popup.
        assertTrue(RunApp.runUntil(() -> app.activity.webViewPopupStack.size() == 1
                && app.activity.webViewPopupStack.peek().getView() != null, 5000));
        WebViewPopup popup = app.activity.webViewPopupStack.peek();

        // giftCb is the JavaScript function the chosen contacts are handed to.
        app.open("benepia://find_contacts?callback=giftCb");
        View picker = popup.giftContactScreen.getView();
        RecyclerView list = picker.findViewById(R.id.rvContacts);
        // 21 rows under the headers ㄱ and ㅂ
        assertTrue(RunApp.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 23, 5000));
        assertEquals(View.VISIBLE, picker.getVisibility());
        // Position 0 is header ㄱ, 1–10 are 김01–김10, 11 is header ㅂ, and 12–22 are 박11–박21, so 21
        // rows are tapped.
        for (int p = 1; p < 23; p++) {
            if (p != 11) click(list, p);
        }
        RunApp.run(100);
        android.widget.TextView count = picker.findViewById(R.id.tvCount);
        // the 21st is refused with the limit's message
        assertEquals("20/20", count.getText().toString());
        assertEquals(app0.getString(R.string.gift_contact_max_selected, 20), ShadowToast.getTextOfLatestToast());

        // keep the first two
        for (int p = 3; p < 22; p++) {
            if (p != 11) click(list, p);
        }
        assertEquals("2/20", count.getText().toString());
        // Confirming hands the selection to the callback and closes the picker.
        picker.findViewById(R.id.btnConfirmGiftContact).performClick();
        // The answer goes to the page the activity answers: the GNB tab on screen.
        assertTrue(RunApp.runUntil(() -> String.valueOf(shadowOf(app.activity.getWebView()).getLastLoadedUrl()).startsWith("javascript:giftCb("), 3000));
        // Names in selection order, phones reduced to digits, all inside a single-quoted JSON
        // array.
        assertEquals("javascript:giftCb('[{\"name\":\"김01\",\"phone\":\"01020000001\"},{\"name\":\"김02\",\"phone\":\"01020000002\"}]');",
                shadowOf(app.activity.getWebView()).getLastLoadedUrl());
        assertEquals(View.GONE, picker.getVisibility());
    }

    /** Lays the whole list out (Robolectric draws no frames) and taps the row at the position. */
    private static void click(RecyclerView list, int position) {
        // A 40000 px tall exact measure gives all 23 rows a view holder;
        // findViewHolderForAdapterPosition returns null for rows that have not been laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
