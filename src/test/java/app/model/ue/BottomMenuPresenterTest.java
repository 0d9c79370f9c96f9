package app.model.ue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sk.benepia.R;
import com.sk.benepia.ui.MainActivity;

import filter.SearchBottomSheet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.RunApp;
import start.ServerRule;

import static org.junit.Assert.assertTrue;

/** The footer's tabs come from the start-up data; a popup tab opens its page in a web popup. */
@RunWith(RobolectricTestRunner.class)
// the server's icons are read by their pixels, which only the native graphics decode
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BottomMenuPresenterTest {
    // the sample icons' colours, unselected and selected
    private static final int GRAY = 0xff9e9e9e, ORANGE = 0xffff6d00;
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
        assertTrue(RunApp.runUntil(() -> tabs.findViewHolderForAdapterPosition(3) != null, 15000));
        // the rows' icons from the server; on the home page none of them is the selected one
        assertTrue(RunApp.runUntil(() -> icon(tabs, 1) == GRAY && icon(tabs, 3) == GRAY, 10000));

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

        // the MY row opens my page and shows its selected icon meanwhile
        tabs.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertTrue(RunApp.runUntil(() -> activity.bottomMenuPresenter.myMenu.isMyMenuVisible() && icon(tabs, 3) == ORANGE, 10000));
    }

    /** The centre pixel of a row's icon once an image has loaded, else 0. */
    private static int icon(RecyclerView tabs, int position) {
        Drawable d = ((ImageView) tabs.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imgMainFooter)).getDrawable();
        if (!(d instanceof BitmapDrawable)) return 0;
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }
}
