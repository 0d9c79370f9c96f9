package app.solritro;

import android.Manifest;
import android.app.Application;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.sk.benepia.R;
import com.sk.benepia.ui.MainActivity;
import com.sk.benepia.ui.popup.WebViewPopup;
import com.skt.Tmap.TMapView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import rg.PoiInfo;
import kotlin.Pair;
import start.RunApp;
import start.Screen;
import start.ServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The nearby-shop map a brand screen's my-location shop button opens over its web popup, at a fix
 * from the location shadow, searching the server's POIs (the map SDK's key check refuses: no key).
 */
@RunWith(RobolectricTestRunner.class)
// tall enough for the brand screen to lay out its my-location shop row
@Config(qualifiers = "w400dp-h3000dp")
public class MapPoiControllerTest {
    private ServerRule server;
    private MainActivity activity;
    private WebView web;
    private WebViewPopup popup;

    @Before
    public void startServer() {
        server = new ServerRule();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void fix(double lat, double lon) {
        Application app = ApplicationProvider.getApplicationContext();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The app launched with location permission, kim signed in on the main page. */
    private void launch() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Pair<Activity, WebView> launched = Screen.INSTANCE.launchMain(server);
        activity = (MainActivity) launched.getFirst();
        web = launched.getSecond();
        Screen.INSTANCE.signIn(server, web, "kim", "pass1234");
    }

    /** Opens the brand from a go_branddetail link, as the main page does, and taps its my-location shop button. */
    private View pressMyLocationShop(String brdId, String brdNm) throws Exception {
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "benepia://go_branddetail?brandId=" + brdId);
        assertTrue(RunApp.runUntil(() -> myLocationShop() != null
                && Screen.INSTANCE.withText(popup.brandDetailScreen.getRootView(), brdNm) != null, 10000));
        myLocationShop().performClick();
        RunApp.run(300);
        return popup.mapPoiController.getMapPoiLayout();
    }

    /** The shown my-location shop button of the top popup's brand screen, or null. */
    private View myLocationShop() {
        if (activity.webViewPopupStack.isEmpty()) return null;
        popup = activity.webViewPopupStack.peek();
        if (!popup.isBrandDetailOpen()) return null;
        for (View v : Screen.INSTANCE.all(popup.brandDetailScreen.getRootView())) {
            if (v.getId() == R.id.layoutMyLocationShop && v.isShown()) return v;
        }
        return null;
    }

    /** The back key, as the popup's dialog window receives it. */
    private void back() throws Exception {
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            popup.getDialog().dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        }
        RunApp.run(100);
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (PoiInfo poi : ((MapPoiController.PoiAdapter) list.getAdapter()).getItems()) names.add(poi.name);
        return names;
    }

    private static List<String> listed(View map, int size) throws Exception {
        RecyclerView list = map.findViewById(R.id.rvPOIList);
        assertTrue(RunApp.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == size, 10000));
        return names(list);
    }

    @Test
    public void shopsNearTheFixAreListedNearestFirstAndBackClosesOneLevelAtATime() throws Exception {
        fix(37.5665, 126.9780);
        launch();
        View map = pressMyLocationShop("B001", "카페 베네");
        assertEquals(View.VISIBLE, map.getVisibility());
        assertEquals("카페 베네", ((TextView) map.findViewById(R.id.tvMapViewTitle)).getText().toString());
        // within 2 km and of the brand's category, nearest first; the one 3.7 km off is left out
        assertEquals(List.of("카페 베네 시청점", "카페 베네 무교점", "카페 베네 광화문점"), listed(map, 3));
        // the centre's address, from reverse geocoding at the fix
        TextView address = map.findViewById(R.id.tvMapViewAddress);
        assertTrue(RunApp.runUntil(() -> address.getText().toString().equals("서울 중구 태평로1가"), 5000));

        // tiles come from the app's server
        TMapView mapView = (TMapView) ((android.view.ViewGroup) map.findViewById(R.id.layoutMap)).getChildAt(0);
        assertTrue(mapView.getMap().getTileUrl(0, 0, 8).startsWith(server.server.baseUrl() + "/tms/"));
        // the SDK's key check asked the server, which refused the key; the map works on
        assertTrue(RunApp.runUntil(() -> server.server.mapKeyChecks.size() == 1, 5000));
        assertFalse(rg.SdkConfig.isAuthenticated());

        // back: first the list, then the map, while the brand screen and its popup stay
        back();
        assertEquals(View.GONE, map.findViewById(R.id.layoutMapViewPOIList).getVisibility());
        assertTrue(popup.isLocationMenuOpen());
        back();
        assertEquals(View.GONE, map.getVisibility());
        assertFalse(popup.isLocationMenuOpen());
        assertTrue(popup.isBrandDetailOpen());
        assertTrue(popup.getDialog().isShowing());
    }

    @Test
    public void aLongDragOffersSearchHereWhichSearchesAroundTheNewCentre() throws Exception {
        fix(37.5665, 126.9780);
        launch();
        View map = pressMyLocationShop("B001", "카페 베네");
        listed(map, 3);
        View searchHere = map.findViewById(R.id.btnMapViewSearch);
        assertEquals(View.GONE, searchHere.getVisibility());

        // drag the point of the 광화문 shop (1.5 km north) to the centre of the map
        TMapView mapView = (TMapView) ((android.view.ViewGroup) map.findViewById(R.id.layoutMap)).getChildAt(0);
        float fromX = mapView.lonLatToScreenX(126.9780, 37.5800), fromY = mapView.lonLatToScreenY(126.9780, 37.5800);
        float toX = mapView.getCenterPointX(), toY = mapView.getCenterPointY();
        long t = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 4; i++) {
            mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 4, fromY + (toY - fromY) * i / 4, 0));
        }
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, toY, 0));
        assertTrue(RunApp.runUntil(() -> searchHere.getVisibility() == View.VISIBLE, 3000));

        searchHere.performClick();
        assertEquals(View.GONE, searchHere.getVisibility());
        // searched again around the new centre: the 광화문 shop comes first
        RecyclerView list = map.findViewById(R.id.rvPOIList);
        assertTrue(RunApp.runUntil(() -> list.getAdapter() != null && names(list).get(0).equals("카페 베네 광화문점"), 10000));
    }

    @Test
    public void aBrandOutsideTheCategoriesIsFoundByNameAndNoShopInReachShowsTheEmptyMessage() throws Exception {
        fix(37.5665, 126.9780);
        launch();
        // no POI has the category "베네 마트": the keyword search finds it by name
        View map = pressMyLocationShop("B002", "베네 마트");
        assertEquals(List.of("베네 마트 을지로점"), listed(map, 1));
        back();
        back();
        assertFalse(popup.isLocationMenuOpen());

        // far from every sample shop: neither search finds one
        fix(35.1796, 129.0756);
        myLocationShop().performClick();
        RunApp.run(300);
        String msg = ApplicationProvider.getApplicationContext().getString(R.string.bdetail_my_location_shop_empty_msg);
        assertTrue(RunApp.runUntil(() -> msg.equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(View.VISIBLE, map.findViewById(R.id.tvMapViewPOIEmpty).getVisibility());
        assertNull(((RecyclerView) map.findViewById(R.id.rvPOIList)).getAdapter());
    }

    @Test
    public void aTappedShopShowsItsDetailAndItsNumberCallsIt() throws Exception {
        fix(37.5665, 126.9780);
        launch();
        View map = pressMyLocationShop("B001", "카페 베네");
        listed(map, 3);
        RecyclerView list = map.findViewById(R.id.rvPOIList);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        View detail = map.findViewById(R.id.layoutMapViewDetailPOI);
        assertTrue(RunApp.runUntil(() -> detail.getVisibility() == View.VISIBLE, 3000));
        assertEquals(View.GONE, map.findViewById(R.id.layoutMapViewPOIList).getVisibility());
        assertEquals("카페 베네 시청점", text(map, R.id.tvMapViewDetailPOIName));
        // a "0" second building number is left out; under 1 km the distance is in metres
        assertEquals("서울 중구 세종대로 110", text(map, R.id.tvMapViewDetailPOIAddress));
        assertEquals("71m", text(map, R.id.tvMapViewDetailPOIRadius));
        assertEquals(View.VISIBLE, map.findViewById(R.id.ivMapViewDetailPOIProximity).getVisibility());
        assertEquals("02-1234-5602", text(map, R.id.tvMapViewDetailPOITelNo));

        // the number asks for the call permission, then calls the shop
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).clearNextStartedActivities();
        map.findViewById(R.id.tvMapViewDetailPOITelNo).performClick();
        RunApp.run(300);
        Intent dexter = shadowOf(app).getNextStartedActivity();
        assertNotNull(dexter);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        Robolectric.buildActivity(Class.forName(dexter.getComponent().getClassName()).asSubclass(Activity.class), dexter).setup();
        assertTrue(RunApp.runUntil(() -> {
            Intent call = shadowOf(app).peekNextStartedActivity();
            return call != null && Intent.ACTION_CALL.equals(call.getAction());
        }, 3000));
        assertEquals("tel:0212345602", shadowOf(app).getNextStartedActivity().getDataString());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
