package app.solritro;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.sk.benepia.viewmodels.BenefitViewModel;
import com.skt.Tmap.TMapView;
import com.skt.Tmap.TmapApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import rg.PoiInfo;
import start.RunApp;
import start.ServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The nearby-shop map over a launched MainActivity, at a fix from the location shadow, searching the server's POIs. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.skt.Tmap", shadows = {MapPoiControllerTest.ConfigAsset.class, MapPoiControllerTest.InfoBoxAsset.class})
public class MapPoiControllerTest {
    private ServerRule server;

    /** The build packs no assets into the resource APK, so the map's config.properties and images are given here. */
    @Implements(TMapView.class)
    public static class ConfigAsset extends org.robolectric.shadows.ShadowGLSurfaceView {
        static String url;

        @Implementation
        protected static Properties loadConfigProperties(Context context) {
            Properties p = new Properties();
            p.setProperty("tileUrl", url);
            p.setProperty("sslTileUrl", url);
            return p;
        }

        @Implementation
        protected Bitmap loadAssetBitmap(String name, boolean optScale) {
            return Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        }
    }

    @Implements(com.skt.Tmap.InfoBoxOverlay.class)
    public static class InfoBoxAsset {
        @Implementation
        protected Bitmap loadBitmap(String name, boolean scale) {
            return Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        }
    }

    @Before
    public void startServer() {
        server = new ServerRule();
        ConfigAsset.url = server.server.baseUrl();
        TmapApiClient.setRootPath(server.server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The controller as the graph makes it, over the activity, opened at the given fix for the brand "카페 베네". */
    private MapPoiController open(double lat, double lon) throws Exception {
        Activity activity = RunApp.launch(0);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        MapPoiController map = new MapPoiController(activity.getApplicationContext(), activity);
        map.setViewModel(new ViewModelProvider((androidx.activity.ComponentActivity) activity).get(BenefitViewModel.class),
                (androidx.lifecycle.LifecycleOwner) activity);
        activity.addContentView(map.getMapPoiLayout(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        map.setTitle("카페 베네");
        map.start();
        return map;
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (PoiInfo poi : ((MapPoiController.PoiAdapter) list.getAdapter()).getItems()) names.add(poi.name);
        return names;
    }

    @Test
    public void shopsNearTheFixAreListedNearestFirst() throws Exception {
        MapPoiController map = open(37.5665, 126.9780);
        RecyclerView list = map.getMapPoiLayout().findViewById(com.sk.benepia.R.id.rvPOIList);
        assertTrue(RunApp.runUntil(() -> list.getAdapter() != null, 10000));
        // within 2 km and of the brand's category, nearest first; the one 3.7 km off is left out
        assertEquals(List.of("카페 베네 시청점", "카페 베네 무교점", "카페 베네 광화문점"), names(list));
    }
}
