/*
 * Shows a map panel centred on the device's location, searches for points of interest near it, and
 * presents the results as map markers, a scrollable list and a detail card. start() asks for fine
 * location permission. initMap() then builds the map view and wires its touch and button handlers,
 * and startLocationUpdates() passes a position to updateMyLocation(), which reverse-geocodes the
 * centre and may call findAroundPoi(). findAroundPoi() runs a category search and falls back to
 * searchPoiByTitle(); both draw the search circle, reset marker icons and hand the results to
 * PoiAdapter. setViewModel() must run before start(), because the callbacks read the lateinit
 * viewModel and lifecycleOwner, and setTitle() supplies the search keyword.
 */
package app.solritro

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sk.benepia.R
import com.sk.benepia.viewmodels.BenefitViewModel
import com.skt.Tmap.TMapView
import com.skt.Tmap.TmapApiClient
import app.auth.ViewUtils.setTopInsetListener
import app.binding.MapViewPoiBinding
import app.binding.MyLocationShopMenuBinding
import app.dialog.DialogFactory
import app.model.IntentData
import app.util.AppUtils
import app.util.PermissionHelper
import app.util.ServerUrls
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import rg.AddressInfo
import rg.GeoPoint
import rg.PoiInfo
import rg.TMapCircle

class MapPoiController(applicationContext: Context, private val context: Context)
{

    /**
     * Used for permission checks, system services and PermissionHelper, while context is used for
     * inflating, resources, toasts and dialogs.
     */
    private val appContext: Context = applicationContext

    private val apiKey: String = "YOUR_TMAP_API_KEY"

    /**
     * When set and non-empty, every finished search calls viewModel.fetchBrandInfo() with it.
     */
    private var brandId: String? = null
    /**
     * Serves as both the panel heading shown by initMap() and the keyword for both searches;
     * findAroundPoi() does nothing while it is null.
     */
    private var title: String? = null

    /**
     * Both are assigned only by setViewModel(); reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: BenefitViewModel
    private lateinit var lifecycleOwner: LifecycleOwner

    /**
     * Created on the first permission request and reused by the phone-number click handlers in the
     * detail card and the list rows.
     */
    private var permissionHelper: PermissionHelper? = null

    companion object

    /**
     * Point that searches run around and that onTouchUp() measures drags from. It comes from a
     * location fix, or from the map centre in searchAtCenter().
     */
    private var myLocation: GeoPoint? = null
    /**
     * True from start() until closePanel() hides the whole panel; start() checks it so a second
     * call does not repeat the permission request and map setup.
     */
    var isTracking: Boolean = false
        private set
    /**
     * Created once in initMap() and added to layoutMap. Before that it is null, so the ?. calls
     * below are skipped and the !! reads throw.
     */
    private var mapView: TMapView? = null

    /**
     * Marker currently drawn orange; selectPoi() turns it back to black before marking another.
     */
    private var selectedPoi: PoiInfo? = null

    /** setOnClickListenerCallBack */
    private var selectedName: String? = null
    /**
     * Press time in milliseconds, set in onTouchDown().
     */
    private var lastTapTime: Long = 0
    /**
     * Press position in screen coordinates from the touch callback, compared with the release
     * position in onTouchUp().
     */
    private var touchX: Float = 0f
    private var touchY: Float = 0f

    /**
     * Inflated in init, so every !! read after construction finds it set; PoiAdapter reads it too.
     */
    private var binding: MyLocationShopMenuBinding? = null

    /**
     * Enabled from creation. Each back press runs closePanel(), so the first press closes the list
     * overlay when it is open and a later press closes the whole panel.
     */
    val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            closePanel()
        }
    }

    /**
     * Root of the panel's layout, available as soon as the constructor has run because init
     * inflates it.
     */
    val mapPoiLayout: View
        get() = binding!!.root

    /**
     * Inflation happens during construction so that mapPoiLayout and every method below can rely
     * on binding.
     */
    init {
        binding = MyLocationShopMenuBinding.inflate(LayoutInflater.from(context))
        binding!!.root.setTopInsetListener()
    }

    /**
     * Closing takes two steps. While the POI list overlay is visible, only that overlay is hidden.
     * Otherwise tracking stops, the root goes GONE and location updates are removed, so the next
     * start() runs the full setup again.
     */
    fun closePanel() {
        if (binding!!.layoutMapViewPOIList.visibility == View.VISIBLE) {
            hideSearchPanel()
        } else {
            isTracking = false
            binding!!.root.visibility = View.GONE
            removeLocationUpdates()
        }
    }

    fun onBackAction() {
        closePanel()    }

    fun hideSearchPanel() {
        binding!!.layoutMapViewPOIList.visibility = View.GONE
    }

    /**
     * Recentres on the last known position without searching (isFindPOI is false) and shows the
     * search button so the user can search there. When no cached fix exists, the listener's later
     * fix still searches, because locationListener always passes true.
     */
    fun showPoiList() {
        startLocationUpdates(false)

        // The visibility change goes through the owner's lifecycleScope, so it is dropped once
        // that owner is destroyed.
        if (binding!!.btnMapViewSearch.visibility != View.VISIBLE) {
            lifecycleOwner.lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    binding!!.btnMapViewSearch.visibility = View.VISIBLE
                }
            }

        }
    }

    /**
     * Opening the list closes the detail card, so the two are never left open together by this
     * path.
     */
    fun showSearchPanel() {
        binding!!.layoutMapViewPOIList.visibility = View.VISIBLE
        hidePoiPanel()
    }

    /**
     * Searches around the current map centre and replaces myLocation with that point, so later
     * drag checks in onTouchUp() measure from the centre just searched; the 2 is passed on as the
     * search radius and to drawRadiusCircle().
     */
    fun searchAtCenter() {
        binding!!.btnMapViewSearch.visibility = View.GONE

        myLocation = mapView?.centerPoint

        hidePoiPanel()
        findAroundPoi(2, myLocation!!)
    }

    /**
     * Bound to the zoom-in button in initMap().
     */
    fun resumeMap() {
        mapView?.zoomIn()
    }

    /**
     * Bound to the zoom-out button in initMap().
     */
    fun pauseMap() {
        mapView?.zoomOut()
    }

    /**
     * Only the first call after construction, or after closePanel() has reset isTracking, does
     * anything.
     */
    fun start() {
        if (!this.isTracking) {
            binding!!.root.visibility = View.VISIBLE

            this.isTracking = true
            requestLocationPermission()
        }
    }

    /**
     * With fine location granted, the map is built and a position is read with a search to follow.
     * On refusal a toast is shown and closePanel() runs. The same two steps run whether the
     * permission was already held or is granted through PermissionHelper.
     */
    private fun requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)
        {
            initMap()
            startLocationUpdates(true)
        } else {
            permissionHelper = PermissionHelper(appContext);

            permissionHelper!!.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                object : PermissionHelper.PermissionCallback {
                    override fun onResult(isGranted: Boolean) {
                        if (isGranted) {
                            initMap()
                            startLocationUpdates(true)
                        } else {
                            Toast.makeText(context, "권한이 없으면 사용하실 수 없습니다.", Toast.LENGTH_SHORT).show()
                            closePanel()
                        }
                    }
                }
            )
        }
    }

    /**
     * Sets the heading on every call, but creates the map view only once; the touch callback and
     * button handlers are attached again on each call, replacing the earlier ones.
     */
    fun initMap()
    {
        binding!!.tvMapViewTitle.text = this.title

        if (mapView == null) {
            // The SDK's POI search and reverse geocoding are the app's server's /tmap/ paths.
            TmapApiClient.setRootPath(ServerUrls.baseUrl())
            mapView = TMapView(context)
            // Its tiles (/tms/) too: the view took them from config.properties' fixed address.
            TMapView.tileUrl = ServerUrls.baseUrl()
            TMapView.sslTileUrl = TMapView.tileUrl
            // Called after both tile URLs are assigned, so the refresh runs with the new addresses
            // in place.
            mapView!!.refreshMap()

            mapView!!.setSKTMapApiKey(apiKey)
            binding!!.layoutMap.addView(mapView)
        }

        // Moves these controls to the top of their parent's drawing order after the map view has
        // been added.
        binding!!.btnMapViewSearch.bringToFront()
        binding!!.layoutMapViewZoom.bringToFront()
        binding!!.btnMapViewDetailPOIList.bringToFront()

        // The press handler only records time, position and the POI under the finger; the release
        // handler decides whether the gesture was a tap or a drag.
        mapView?.setOnClickListenerCallBack(object : TMapView.TouchListener {
            override fun onTouchDown(
                list: ArrayList<*>?,
                pointIDs: ArrayList<*>?,
                gp: GeoPoint?,
                pt: PointF?
            ): Boolean {
                // Time and position of the press, read back in onTouchUp() to tell a tap from a drag.
                lastTapTime = System.currentTimeMillis()

                if (pt != null) {
                    touchX = pt.x
                    touchY = pt.y
                }
                // This keeps the first POI's name from the press for the check in onTouchUp(). It is left
                // untouched when pointIDs is null, and reset to null when the list is empty.
                if (pointIDs != null) selectedName =
                    if (pointIDs.size > 0) (pointIDs[0] as PoiInfo).name else null

                return false
            }

            override fun onTouchUp(
                list: ArrayList<*>?,
                pointIDs: ArrayList<*>?,
                gp: GeoPoint?,
                pt: PointF?
            ): Boolean {
                val currentTime = System.currentTimeMillis()
                val duration = currentTime - lastTapTime
                // A gesture counts as a tap when release comes under 1000 ms after the press and
                // AppUtils.distanceDp() between press and release is below 15. For example, a
                // release 300 ms after the press at a measured distance of 6 is a tap; a release 2
                // s later counts as a drag even if the finger did not move.
                val threshold = 15f

                if (pt != null) {
                    if (duration < 1000 && AppUtils.distanceDp(appContext, touchX, touchY, pt.x, pt.y) < threshold) {
                        if (pointIDs != null && pointIDs.size > 0) {
                            // The detail card opens only when the same non-empty POI name was
                            // under the finger at both press and release; a tap that ends on a
                            // different marker only clears selectedName.
                            if (selectedName != null && !selectedName!!.isEmpty() && selectedName == (pointIDs[0] as PoiInfo).name) {
                                showPoiDetail(pointIDs[0] as PoiInfo)
                            } else {
                                selectedName = null
                            }
                        } else {
                            // A tap on empty map clears the remembered name and slides the detail
                            // card away.
                            selectedName = null
                            hidePoiPanel()
                        }
                    } else {
                        // Every non-tap is handled as a drag: the address line is refreshed for
                        // the new map centre, and the search button is shown or hidden by how far
                        // the release point is from myLocation.
                        val tmapApiClient = TmapApiClient()
                        tmapApiClient.reverseGeocode(
                            mapView!!.centerPoint.latitude,
                            mapView!!.centerPoint.longitude,
                            "A10"
                        ) { e: AddressInfo? ->
                            lifecycleOwner.lifecycleScope.launch {
                                withContext(Dispatchers.Main) {
                                    binding!!.tvMapViewAddress.text = formatPoiText(e)
                                }
                            }
                        }

                        if (myLocation != null) {
                            // Distance in metres, from Location.distanceTo(), between myLocation
                            // and the release point gp; gp is assumed non-null here.
                            val distance = myLocation!!.latitude.let {
                                myLocation!!.longitude.let { it1 ->
                                    gp!!.latitude.let { it2 ->
                                        gp.longitude.let { it3 ->
                                            distanceBetween(it,
                                                it1, it2, it3)
                                        }
                                    }
                                }
                            }
                            // Beyond 100 m the search button appears; within 100 m it is hidden.
                            // The early returns skip work when the button is already in the wanted
                            // state. For example, a release 250 m from the last search point shows
                            // the button, and a later release 40 m away hides it.
                            if (distance > 100) {
                                if (binding!!.btnMapViewSearch.visibility == View.VISIBLE) {
                                    return false
                                }

                                lifecycleOwner.lifecycleScope.launch {
                                    withContext(Dispatchers.Main) {
                                        binding!!.btnMapViewSearch.visibility = View.VISIBLE
                                    }
                                }
                            } else {
                                if (binding!!.btnMapViewSearch.visibility != View.VISIBLE) {
                                    return false
                                }

                                lifecycleOwner.lifecycleScope.launch {
                                    withContext(Dispatchers.Main) {
                                        binding!!.btnMapViewSearch.visibility = View.GONE
                                    }
                                }
                            }
                        }
                    }
                }
                return false
            }
        })

        // The back arrow goes through the same two-step closePanel() as the system back button.
        binding!!.ivMapViewBack.setOnClickListener(View.OnClickListener { view: View? -> onBackAction() })

        binding!!.btnMapViewMyLocation.setOnClickListener(View.OnClickListener({ v: View? -> showPoiList() }))
        binding!!.btnMapViewSearch.setOnClickListener(View.OnClickListener { view: View? -> searchAtCenter() })

        binding!!.btnMapViewZoomIn.setOnClickListener(View.OnClickListener { v: View? -> resumeMap() })
        binding!!.btnMapViewZoomOut.setOnClickListener(View.OnClickListener({ v: View? -> pauseMap() }))

        binding!!.btnMapView.setOnClickListener(View.OnClickListener { view: View? -> hideSearchPanel() })
        binding!!.btnMapViewDetailPOIList.setOnClickListener(View.OnClickListener { view: View? -> showSearchPanel() })
    }

    /**
     * Unregisters locationListener from the location service, stopping the GPS and network
     * subscriptions made in startLocationUpdates().
     */
    fun removeLocationUpdates() {
        Logger.debug("removeLocationListener")

        val locationManager: LocationManager =
            appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        locationManager.removeUpdates(this.locationListener)
    }

    /**
     * isFindPOI decides whether a POI search follows a cached fix. Nothing happens without fine
     * location permission.
     */
    private fun startLocationUpdates(isFindPOI: Boolean) {
        Logger.debug("myLocation isFindPOI : $isFindPOI")

        if (ContextCompat.checkSelfPermission(
                appContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val locationManager: LocationManager =
                appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

            // Lookup order is the cached GPS fix, then the cached network fix, then a live
            // request.
            var location: Location? = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)

            if (location != null) {
                Logger.debug("GPS_PROVIDER getLastKnownLocation")
            } else {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)

                if (location != null) {
                    Logger.debug("NETWORK_PROVIDER getLastKnownLocation")
                } else {
                    // With no cached fix and GPS switched off, a confirm dialog offers the
                    // location settings screen. Confirming hands the settings intent to
                    // viewModel.handleIntentData() and closes the panel; cancelling only closes
                    // the panel.
                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        DialogFactory.showConfirmCancelAlert(
                            context,
                            context.getString(R.string.alert),
                            "GPS 설정 화면으로 이동하시겠습니까?",
                            {
                                val gpsIntent =
                                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                gpsIntent.addCategory(Intent.CATEGORY_DEFAULT)

                                viewModel.handleIntentData(
                                    IntentData.Builder()
                                        .setIntent(gpsIntent)
                                        .build()
                                )

                                closePanel()
                            },
                            { closePanel() }
                        )
                    } else {
                        Logger.debug("LocationUpdates Listener Add..")

                        // Subscribes to both providers with 0 ms and 0 m minimums. Whichever
                        // delivers first reaches locationListener, which unsubscribes and runs a
                        // search.
                        locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER, 0, 0f, locationListener
                        )
                        locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER, 0, 0f, locationListener
                        )
                    }

                    // Returns without updating the location; the dialog or the listener finishes
                    // the flow.
                    return
                }
            }

            // At this point location holds a cached fix from one of the two providers.
            updateMyLocation(
                location.latitude,
                location.longitude,
                isFindPOI
            )
        }
    }

    fun setBrandId(brandId: String) {
        this.brandId = brandId
    }

    /**
     * Stores the point, recentres the map on it, draws the own-location icon, refreshes the
     * address line and searches when isFindPOI is set. The map calls take longitude before
     * latitude. Without a map view only myLocation changes.
     */
    fun updateMyLocation(latitude: Double, longitude: Double, isFindPOI: Boolean) {
        Logger.debug("setMyLocation latitude : $latitude, longitude : $longitude, isFindPOI : $isFindPOI")

        myLocation = GeoPoint(latitude, longitude)

        mapView?.let { mtMap ->
            mtMap.setCenter(longitude, latitude)
            mtMap.setLocationPoint(longitude, latitude)
            mtMap.setIcon(BitmapFactory.decodeResource(context.resources, R.drawable.icon_my_location))
            mtMap.setIconVisibility(true)

            val tmapApiClient = TmapApiClient()
            // Geocodes the centre that was just set, so the address line matches the stored
            // location.
            tmapApiClient.reverseGeocode(
                mtMap.centerPoint.latitude,
                mtMap.centerPoint.longitude,
                "A10"
            ) { e: AddressInfo? ->
                lifecycleOwner.lifecycleScope.launch {
                    withContext(Dispatchers.Main) {
                        binding!!.tvMapViewAddress.text = formatPoiText(e)
                    }
                }
            }

            if (isFindPOI) {
                findAroundPoi(2, myLocation!!)
            }
        }
    }

    /**
     * Keeps at most one orange marker: the previous selection goes back to black before the new
     * item is marked, and a null argument only clears. The icons are set on the same PoiInfo
     * objects that were given to addPoiItems().
     */
    fun selectPoi(item: PoiInfo?) {
        if (selectedPoi != null) {
            selectedPoi!!.icon =
                BitmapFactory.decodeResource(context.resources, R.drawable.icon_marker_black)
            selectedPoi = null
        }
        if (item != null) {
            selectedPoi = item
            selectedPoi!!.icon =
                BitmapFactory.decodeResource(context.resources, R.drawable.icon_marker_orange)
        }
    }

    fun setTitle(title: String) {
        this.title = title
    }

    /**
     * The cast throws ClassCastException for any ViewModel other than BenefitViewModel. This must
     * run before start(), because the location, search and call callbacks use both fields.
     */
    fun setViewModel(viewModel: ViewModel, lifecycleOwner: LifecycleOwner) {
        this.viewModel = viewModel as BenefitViewModel
        this.lifecycleOwner = lifecycleOwner
    }

    /**
     * Fills the detail card using the same address, distance and phone rules as
     * PoiAdapter.onBindViewHolder(), then slides the card up when it is not yet visible.
     */
    fun showPoiDetail(tMapPOIItem: PoiInfo) {
        selectPoi(tMapPOIItem)

        binding!!.tvMapViewDetailPOIName.text = tMapPOIItem.name

        val addressBuilder = StringBuilder()

        addressBuilder.append(tMapPOIItem.upperAddrName)

        addressBuilder.append(" ").append(tMapPOIItem.middleAddrName)

        addressBuilder.append(" ").append(tMapPOIItem.roadName)

        addressBuilder.append(" ").append(tMapPOIItem.firstBuildNo)

        // The second building number is added only when present and not "0". It is joined with a
        // space when the road name ends in 길 and with "-" otherwise; first "12" and second "3"
        // give "12 3" or "12-3".
        if (tMapPOIItem.secondBuildNo != null && tMapPOIItem.secondBuildNo != "0") {
            addressBuilder.append(if (tMapPOIItem.roadName.last().toString() == "길") " " else "-").append(tMapPOIItem.secondBuildNo)
        }

        binding!!.tvMapViewDetailPOIAddress.text = addressBuilder.toString()

        // 500m 미만은 주황색, 그 외는 회색
        val distance = tMapPOIItem.radius.toDouble()
        // The radius string is parsed and written back with three decimals, so the card and the
        // list row share the rewritten value. For example, "0.347" becomes ".347" (the pattern
        // needs no integer digit) and "2.5" becomes "2.500".
        val formatDistance = DecimalFormat("##.000").format(distance)

        tMapPOIItem.radius = formatDistance

        // A value of 1.0 or more is always gray. Below 1.0 the three digits after the point
        // decide: ".347" gives 347 < 500, which means orange text and the proximity icon; ".800"
        // gives gray.
        if (distance >= 1.0) {
            binding!!.ivMapViewDetailPOIProximity.visibility = View.GONE
            binding!!.tvMapViewDetailPOIRadius.setTextColor(AppUtils.getColorCompat(context!!, R.color.gray_9e9e9f))
        } else {
            val decimalPart = tMapPOIItem.radius.substring(tMapPOIItem.radius.indexOf(".") + 1)
            if (decimalPart.toInt() < 500) {
                binding!!.ivMapViewDetailPOIProximity.visibility = View.VISIBLE
                binding!!.tvMapViewDetailPOIRadius.setTextColor(AppUtils.getColorCompat(context!!, R.color.orange_ff6c00))
            } else {
                binding!!.ivMapViewDetailPOIProximity.visibility = View.GONE
                binding!!.tvMapViewDetailPOIRadius.setTextColor(AppUtils.getColorCompat(context!!, R.color.gray_9e9e9f))
            }
        }

        binding!!.tvMapViewDetailPOIRadius.text = AppUtils.formatDistance(tMapPOIItem.radius)

        // With no phone number the placeholder text is shown and the click listener is removed, so
        // a previous POI's call handler is not left attached.
        if (tMapPOIItem.telNo == null || tMapPOIItem.telNo.isEmpty()) {
            binding!!.tvMapViewDetailPOITelNo.text = "전화번호 없음"
            binding!!.tvMapViewDetailPOITelNo.setOnClickListener(null)
        } else {
            binding!!.tvMapViewDetailPOITelNo.text = AppUtils.formatPhoneNumber(tMapPOIItem.telNo)

            // Each click requests CALL_PHONE. When it is granted, an ACTION_CALL intent for the
            // number goes to viewModel.handleIntentData() instead of being started here; a refusal
            // shows a toast.
            binding!!.tvMapViewDetailPOITelNo.setOnClickListener(View.OnClickListener { view ->
                (permissionHelper ?: PermissionHelper(appContext).also { permissionHelper = it }).requestPermission(
                    Manifest.permission.CALL_PHONE,
                    object : PermissionHelper.PermissionCallback {
                        override fun onResult(isGranted: Boolean) {
                            if (isGranted) {
                                val callIntent = Intent(
                                    Intent.ACTION_CALL, Uri.parse("tel:" + tMapPOIItem.telNo)
                                )

                                viewModel.handleIntentData(
                                    IntentData.Builder()
                                        .setIntent(callIntent).build()
                                )
                            } else {
                                Toast.makeText(
                                    context,
                                    "전화걸기 권한이 없습니다.",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    })
            })
        }

        // The card becomes VISIBLE only when the slide-up ends, so until then this check and
        // hidePoiPanel() both still treat it as hidden.
        if (binding!!.layoutMapViewDetailPOI.visibility != View.VISIBLE) {
            val bottomUpAnimation = AnimationUtils.loadAnimation(context, R.anim.bottom_up)
            binding!!.layoutMapViewDetailPOI.clearAnimation()
            bottomUpAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    binding!!.layoutMapViewDetailPOI.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })

            binding!!.layoutMapViewDetailPOI.startAnimation(bottomUpAnimation)
        }
    }

    /**
     * Clears the orange selection first, then slides the card down only if it is fully shown,
     * setting GONE when the animation ends.
     */
    fun hidePoiPanel() {
        selectPoi(null)

        if (binding!!.layoutMapViewDetailPOI.visibility == View.VISIBLE) {
            val bottomDownAnimation =
                AnimationUtils.loadAnimation(context, R.anim.bottom_down)
            binding!!.layoutMapViewDetailPOI.clearAnimation()
            bottomDownAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    binding!!.layoutMapViewDetailPOI.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })

            binding!!.layoutMapViewDetailPOI.startAnimation(bottomDownAnimation)
        }
    }

    /**
     * radius is passed both to the search and to drawRadiusCircle(). The category search uses
     * title as its keyword and the 20 passed with it. Nothing is searched while title is null.
     */
    fun findAroundPoi(radius: Int, point: GeoPoint) {
        Logger.debug("findAroundPOI radius : $radius, GeoPoint : $point")

        val keyword = title
        if (keyword != null) {
            val tmapApiClient = TmapApiClient()

            tmapApiClient.searchPoiByCategory(
                point, "", "Y", keyword, radius, 20
            ) { list: ArrayList<PoiInfo>? ->
                drawRadiusCircle(radius, point)

                if (list != null && !list.isEmpty()) {
                    // Earlier markers are removed before the new ones are added, so the map shows
                    // only this result set.
                    mapView!!.clearPoiItems()

                    setMarkerIcons(list)
                    mapView!!.addPoiItems(list)

                    // List updates are sent through lifecycleScope on the main dispatcher.
                    lifecycleOwner.lifecycleScope.launch {
                        withContext(Dispatchers.Main) {
                            binding!!.tvMapViewPOIEmpty.visibility = View.GONE

                            val dividerItemDecoration = DividerItemDecoration(
                                context,
                                LinearLayoutManager.VERTICAL
                            )
                            val dividerDrawable: Drawable =
                                ContextCompat.getDrawable(context, R.drawable.divider_gray_f5)!!
                            dividerItemDecoration.setDrawable(dividerDrawable)

                            // The divider is added only while the list has no decoration, so
                            // repeated searches do not stack dividers; each search installs a
                            // fresh PoiAdapter.
                            if (binding!!.rvPOIList.itemDecorationCount == 0) {
                                binding!!.rvPOIList.addItemDecoration(dividerItemDecoration)
                            }
                            binding!!.rvPOIList.layoutManager = LinearLayoutManager(
                                context, LinearLayoutManager.VERTICAL, false
                            )

                            binding!!.rvPOIList.adapter = PoiAdapter(list)
                        }
                    }
                } else {
                    // A null or empty category result falls back to the keyword search, which also
                    // handles the empty state.
                    searchPoiByTitle(radius, point)
                }

                // Brand info is fetched whatever the search returned.
                if (brandId != null && brandId!!.isNotEmpty()) {
                    viewModel.fetchBrandInfo(brandId!!)
                }
            }
        }
    }

    /**
     * Keyword search with title, used when the category search finds nothing. Results are handled
     * as in findAroundPoi(). With no results, the empty text is shown, the list adapter is cleared
     * and a toast appears; clearPoiItems() runs only on success, so markers from an earlier search
     * stay.
     */
    fun searchPoiByTitle(radius: Int, point: GeoPoint) {
        val tmapApiClient = TmapApiClient()

        tmapApiClient.searchPoiByKeyword(
            point,
            title,
            radius,
            20
        ) { list: ArrayList<PoiInfo>? ->
            drawRadiusCircle(radius, point)

            if (list != null && list.size > 0) {
                mapView!!.clearPoiItems()

                setMarkerIcons(list)

                mapView!!.addPoiItems(list)

                lifecycleOwner.lifecycleScope.launch {
                    withContext(Dispatchers.Main) {
                        binding!!.tvMapViewPOIEmpty.visibility = View.GONE

                        val dividerItemDecoration =
                            DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
                        val dividerDrawable =
                            ContextCompat.getDrawable(context!!, R.drawable.divider_gray_f5)
                        dividerItemDecoration.setDrawable(dividerDrawable!!)

                        if (binding!!.rvPOIList.itemDecorationCount == 0) {
                            binding!!.rvPOIList.addItemDecoration(dividerItemDecoration)
                        }
                        binding!!.rvPOIList.layoutManager = LinearLayoutManager(
                            context,
                            LinearLayoutManager.VERTICAL,
                            false
                        )

                        binding!!.rvPOIList.adapter = PoiAdapter(list)
                    }
                }
            } else {
                lifecycleOwner.lifecycleScope.launch {
                    withContext(Dispatchers.Main) {
                        binding!!.tvMapViewPOIEmpty.visibility = View.VISIBLE
                        binding!!.rvPOIList.adapter = null

                        Toast.makeText(
                            context,
                            R.string.bdetail_my_location_shop_empty_msg,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            if (brandId != null && brandId!!.isNotEmpty()) {
                viewModel.fetchBrandInfo(brandId!!)
            }
        }
    }

    /**
     * clearCalloutItems() runs first, then a circle is added under the key "circle" around the
     * search point; the radius argument is multiplied by 1000, so 2 becomes 2000.0.
     */
    fun drawRadiusCircle(radius: Int, point: GeoPoint) {
        mapView?.clearCalloutItems()

        val tmPopupItem = TMapCircle()
        tmPopupItem.setCenterPoint(point)
        tmPopupItem.setRadius((radius * 1000).toDouble())
        tmPopupItem.setCircleWidth(2f)
        tmPopupItem.setLineColor(Color.BLUE)
        tmPopupItem.setAreaColor(Color.parseColor("#55D8DFE7"))
        tmPopupItem.setAreaAlpha(100)

        mapView?.addPopupItem("circle", tmPopupItem)
    }

    /**
     * Sets every result's marker to the black icon before the list goes to addPoiItems(), so a
     * fresh result set starts with none highlighted.
     */
    fun setMarkerIcons(pois: ArrayList<PoiInfo>?) {
        if (pois != null && !pois.isEmpty()) {
            val iterator: Iterator<PoiInfo> = pois.iterator()

            while (iterator.hasNext()) {
                val poi: PoiInfo = iterator.next()
                poi.icon = BitmapFactory.decodeResource(context.resources, R.drawable.icon_marker_black)
            }
        }
    }

    /**
     * Returns the distance in metres from Location.distanceTo(); the provider names given to
     * Location are labels only.
     */
    fun distanceBetween(
        latitude: Double,
        longitude: Double,
        destLatitude: Double,
        destLongitude: Double
    ): Double {
        val locationA = Location("point A").apply {
            this.latitude = latitude
            this.longitude = longitude
        }

        val locationB = Location("point B").apply {
            this.latitude = destLatitude
            this.longitude = destLongitude
        }

        val distance = locationA.distanceTo(locationB)
        Logger.debug("getDistance distance : $distance")

        return distance.toDouble()
    }

    /**
     * Gives "" for null input. A null legalDong only drops the last part, and the trailing space stays.
     */
    fun formatPoiText(e: AddressInfo?): String {
        return (if (e != null) e.cityDo + " " + e.guGun + " " + (e.legalDong ?: "") else "")
    }

    /**
     * Acts once: the first fix from either provider removes all updates and then runs
     * updateMyLocation() with a search.
     */
    val locationListener = object : LocationListener {
        override fun onLocationChanged( location : Location) {
            Logger.debug("onLocationChanged location : $location")

            removeLocationUpdates()

            updateMyLocation(
                location.latitude,
                location.longitude,
                true
            )
        }

        // The remaining callbacks only log.
        @Deprecated("Deprecated in Java")
        override fun onStatusChanged(provider: String, status: Int, extras: Bundle?) {
            Logger.debug("onStatusChanged provider : $provider, status : $status, extras : $extras")
        }

        override fun onProviderEnabled(provider: String) {
            Logger.debug("onProviderEnabled provider : $provider")
        }

        override fun onProviderDisabled(provider: String) {
            Logger.debug("onProviderDisabled provider : $provider")
        }
    }

    /**
     * Inner class so that rows can read mapView, binding, viewModel and permissionHelper, and can
     * call showPoiDetail() of the enclosing controller.
     */
    inner class PoiAdapter(itemList: List<PoiInfo>) :
        RecyclerView.Adapter<PoiAdapter.PoiViewHolder>() {
        var items: List<PoiInfo> = itemList

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiViewHolder {
            val binding = MapViewPoiBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return PoiViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Applies the same address, distance-colour and phone rules as showPoiDetail() to one row.
         */
        override fun onBindViewHolder(holder: PoiViewHolder, position: Int) {
            val item = items[position]
            holder.nameView.text = item.name

            val addressBuilder = StringBuilder()

            addressBuilder.append(item.upperAddrName)

            addressBuilder.append(" ").append(item.middleAddrName)

            addressBuilder.append(" ").append(item.roadName)

            addressBuilder.append(" ").append(item.firstBuildNo)

            if (item.secondBuildNo != null && item.secondBuildNo != "0") {
                addressBuilder.append(if (item.roadName.last().toString() == "길") " " else "-").append(item.secondBuildNo)
            }

            holder.addressView.text = addressBuilder.toString()

            // 500m 미만은 주황색, 그 외는 회색
            val distance = item.radius.toDouble()
            val formatDistance = DecimalFormat("##.000").format(distance)

            // The rewrite is stable: on a rebind ".347" parses back to 0.347 and formats to ".347"
            // again.
            item.radius = formatDistance

            if (distance >= 1.0) {
                holder.proximityView.visibility = View.GONE
                holder.radiusView.setTextColor(AppUtils.getColorCompat(context!!, R.color.gray_9e9e9f))
            } else {
                val decimalPart = item.radius.substring(item.radius.indexOf(".") + 1)
                if (decimalPart.toInt() < 500) {
                    holder.proximityView.visibility = View.VISIBLE
                    holder.radiusView.setTextColor(AppUtils.getColorCompat(context!!, R.color.orange_ff6c00))
                } else {
                    holder.proximityView.visibility = View.GONE
                    holder.radiusView.setTextColor(AppUtils.getColorCompat(context!!, R.color.gray_9e9e9f))
                }
            }

            holder.radiusView.text = AppUtils.formatDistance(item.radius)

            // View holders are recycled, so the listener must be cleared for rows without a
            // number; otherwise the previous row's call handler would remain.
            if (item.telNo == null || item.telNo.isEmpty()) {
                holder.telView.text = "전화번호 없음"
                holder.telView.setOnClickListener(null)
            } else {
                holder.telView.text = AppUtils.formatPhoneNumber(item.telNo)

                holder.telView.setOnClickListener(View.OnClickListener { view ->
                    (permissionHelper ?: PermissionHelper(appContext).also { permissionHelper = it }).requestPermission(
                        Manifest.permission.CALL_PHONE,
                        object : PermissionHelper.PermissionCallback {
                            override fun onResult(isGranted: Boolean) {
                                if (isGranted) {
                                    val callIntent = Intent(
                                        Intent.ACTION_CALL, Uri.parse("tel:" + item.telNo)
                                    )

                                    viewModel.handleIntentData(
                                        IntentData.Builder().setIntent(callIntent).build()
                                    )
                                } else {
                                    Toast.makeText(
                                        context,
                                        "전화걸기 권한이 없습니다.",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                    )
                })
            }

            // Tapping a row moves the map to that POI and opens its detail card.
            holder.itemView.setOnClickListener(View.OnClickListener { view -> moveToPoi(item) })
        }

        /**
         * Centres on the POI's front coordinates (longitude first), closes the list overlay and
         * opens the detail card for the same item.
         */
        fun moveToPoi(item: PoiInfo) {
            mapView!!.setCenter(item.frontLon.toDouble(), item.frontLat.toDouble())

            binding!!.layoutMapViewPOIList.visibility = View.GONE

            showPoiDetail(item)
        }

        /**
         * Holds the row's views, looked up once from the binding when the holder is created.
         */
        inner class PoiViewHolder(binding: MapViewPoiBinding) :
            RecyclerView.ViewHolder(binding.root) {
            val addressView: TextView

            val nameView: TextView

            val radiusView: TextView

            val telView: TextView

            val proximityView: ImageView

            init {
                this.nameView = binding.tvPOIName
                this.addressView = binding.tvPOIAddress
                this.radiusView = binding.tvPOIRadius
                this.telView = binding.tvPOITelNo
                this.proximityView = binding.ivPOIProximity
            }
        }
    }
}
