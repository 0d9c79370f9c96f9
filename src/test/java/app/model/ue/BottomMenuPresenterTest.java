package app.model.ue;

import androidx.recyclerview.widget.RecyclerView;

import com.sk.benepia.R;
import com.sk.benepia.ui.MainActivity;

import filter.SearchBottomSheet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.RunApp;
import start.ServerRule;

import static org.junit.Assert.assertTrue;

/** The footer's tabs come from the start-up data; a popup tab opens its page in a web popup. */
@RunWith(RobolectricTestRunner.class)
public class BottomMenuPresenterTest {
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
    public void footerTabOpensItsPopup() throws Exception {
        MainActivity activity = (MainActivity) RunApp.launch(0);
        RecyclerView tabs = activity.bottomMenuPresenter.getRootView().findViewById(R.id.recyclerMainFooter);
        // Home, then the server's rows; the basket row (linkTyp 02) is the third
        assertTrue(RunApp.runUntil(() -> tabs.findViewHolderForAdapterPosition(2) != null, 15000));

        tabs.findViewHolderForAdapterPosition(2).itemView.performClick();
        String basket = server.server.baseUrl() + "/mypage/myBasket.bene";
        assertTrue(RunApp.runUntil(() -> activity.webViewPopupStack.size() == 1
                && activity.webViewPopupStack.peek().isAdded()
                && RunApp.webUrls(activity.webViewPopupStack.peek().getView()).contains(basket), 10000));

        // the GalmeNex row (linkTyp 05, "mybrgg") opens the GalmeNex page
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        String galmeNex = server.server.baseUrl() + "/main/mainGalmeNex.bene";
        assertTrue(RunApp.runUntil(() -> activity.webViewPopupStack.peek().isAdded()
                && RunApp.webUrls(activity.webViewPopupStack.peek().getView()).contains(galmeNex), 10000));

        // the search row (the start-up data's /disp/allSearch.bene) shows the search sheet with that page
        tabs.findViewHolderForAdapterPosition(4).itemView.performClick();
        String search = server.server.baseUrl() + "/disp/allSearch.bene";
        assertTrue(RunApp.runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("search") instanceof SearchBottomSheet
                && RunApp.webUrls(activity.getSupportFragmentManager().findFragmentByTag("search").requireView()).contains(search), 5000));
    }
}
