/*
 * Robolectric tests that drive the app's station and place search screens against the backend that
 * AppHost serves, from the home tabs through each picker and back. A test logs in, reaches a tab,
 * and sends map events straight to the listeners the screens registered on AMap, found by
 * reflection. It feeds place-search answers to a screen's own callback, follows each started
 * screen with nextScreen, and carries a finished screen's result back to its caller with returnTo.
 * Each simulated event is followed by AppHost.settle. The ordered flag links submitOrder to the
 * @After cancel, so an order placed in one test is undone before the next.
 */
package com.ralsaria.wzc;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.ralsaria.wzc.activity.ChooseStoresPoiActivity;
import com.ralsaria.wzc.activity.HUCPoiActivity;
import com.ralsaria.wzc.activity.SearchNetListActivity;
import com.ralsaria.wzc.activity.SearchNetworkActivity;
import com.ralsaria.wzc.activity.SiteDetailsActivity;
import com.ralsaria.wzc.activity.YwxHomeActivity;
import com.ralsaria.wzc.adapter.TabPagerAdapter;
import com.ralsaria.wzc.beans.CompanyStationBean;
import com.ralsaria.wzc.beans.SearchMapBean;
import com.ralsaria.wzc.fragments.HomeRentalFragment;
import com.ralsaria.wzc.fragments.HomeUsingCarFragment;
import com.ralsaria.wzc.fragments.SearchNetMapFragment;
import com.ralsaria.wzc.host.AppHost;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.XcxService;
import com.ralsaria.wzc.utils.PreferencesUtil;
import com.ralsaria.wzc.utils.YwxConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Station and address search: the search host with its map and list pages, station and address pickers, details, place search. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
    /**
     * Latitude at index 0 and longitude at index 1, read in that order by camera and fix.
     */
    private static final double[] HANGZHOU = {30.2741, 120.1551};
    /**
     * The server whose state order() reads, fetched again before each test.
     */
    private BackendServer backend;
    /**
     * Set only after submitOrder sees a successful answer. JUnit makes a new instance per test, so
     * it starts false in each test.
     */
    private boolean ordered;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
        // The user allows the location the map screens ask for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // ButterKnife's click debounce is re-enabled by a runnable posted to the clicked view; a screen of an
        // earlier test that ended before its next frame leaves it off, which a device's next frame never does.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is private and static, so it is opened first and then set with a null owner.
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
    }

    /** An order a test placed is cancelled as the order page does, so the car stands at its station again for later tests. */
    @After
    public void cancelOrder() {
        // Only a test that placed an order has anything to cancel.
        if (ordered) {
            // The outcome is ignored in both callbacks; the settle below lets the call finish
            // before the next test starts.
            XcxService.getInstance().cancleOrder(new HashMap<String, String>(), new YwxOkhttpCallback() {
                @Override
                protected void onSuccess(Call call, String response) {
                }

                @Override
                protected void onFailure(Call call, String msg) {
                }
            });
            AppHost.settle();
        }
    }

    // ---- the station details; a return station chosen on the map goes back to the instant tab ----

    @Test
    public void returnStationChosenInTheInfoWindowGoesBackToTheInstantTab() throws Exception {
        // Each test logs in with its own phone number, so one test's account and order never
        // affect another's.
        AppHost.login("13900000034");
        YwxHomeActivity home = AppHost.home();
        HomeUsingCarFragment tab = instantTab(home);
        // The tab's map reports a camera at rest over Hangzhou before the return-station row is
        // clicked.
        camera(map(tab), HANGZHOU);
        AppHost.click(tab.getView().findViewById(R.id.rela_hcwd));
        SearchNetworkActivity search = nextScreen(home);
        SearchNetMapFragment page = mapPage(search);

        // Looks up station 102 among the stations the page drew and taps its marker. The search
        // field's hint then shows that station's name.
        tapMarker(page, "102");
        assertEquals("湖滨银泰站", ((EditText) search.findViewById(R.id.et_searsh)).getHint().toString());
        // The page keeps the info window in a private field. The same view offers both the details
        // link and the station-name tap below.
        View window = (View) field(page, "infoWindow");
        AppHost.click(window.findViewById(R.id.tv_xiangqing));
        SiteDetailsActivity details = nextScreen(search);
        assertTrue(AppHost.texts(details.getWindow().getDecorView()).containsAll(
                Arrays.asList("湖滨银泰站", "杭州市上城区东坡路湖滨银泰")));

        // Tapping the name chooses the station, so the search screen finishes with a result for
        // home.
        AppHost.click(window.findViewById(R.id.tv_station_name));
        assertTrue(search.isFinishing());
        Intent result = returnTo(home, search);
        assertEquals("102", result.getStringExtra("stationId"));
        assertEquals("湖滨银泰站", ((TextView) tab.getView().findViewById(R.id.tv_return_address)).getText().toString());
    }

    // ---- a pick-up station chosen on the map goes back to the caller ----

    @Test
    public void pickUpStationChosenOnTheMapGoesBack() throws Exception {
        AppHost.login("13900000043");
        PreferencesUtil.saveString(RuntimeEnvironment.getApplication(), YwxConstant.qhtype, "qu");
        // Started directly with string coordinates rather than from a tab, so no caller receives
        // the result and it is read from the shadow.
        SearchNetworkActivity search = AppHost.start(SearchNetworkActivity.class,
                new Intent().putExtra("lat", "30.2741").putExtra("lng", "120.1551"));
        SearchNetMapFragment page = mapPage(search);
        // a pick-up marker holds the company's station, as the page draws it
        tap(page, new Gson().fromJson("{stationId: '102', stationName: '湖滨银泰站'}", CompanyStationBean.DataBean.class),
                new LatLng(30.2575, 120.165));
        assertEquals("湖滨银泰站", ((EditText) search.findViewById(R.id.et_searsh)).getHint().toString());

        AppHost.click(((View) field(page, "infoWindow")).findViewById(R.id.tv_station_name));
        // Choosing in pick-up mode also saves the station id in preferences, beside the result
        // intent.
        assertEquals("102", PreferencesUtil.getString(search, YwxConstant.qcStationId, ""));
        assertTrue(search.isFinishing());
        assertEquals("102", shadowOf(search).getResultIntent().getStringExtra("stationId"));
    }

    // ---- the return station of the current order changed on the map and on the list page ----

    @Test
    public void changedReturnStationIsTheOneTheOrderThenReturnsTo() throws Exception {
        AppHost.login("13900000035");
        // Car 2001 with station 101 as both pick-up and return, so the later changes to 103 and
        // 102 are visible on the server.
        submitOrder("2001", "101");
        YwxHomeActivity home = AppHost.home();
        HomeUsingCarFragment tab = instantTab(home);
        camera(map(tab), HANGZHOU);
        AppHost.click(tab.getView().findViewById(R.id.tv_huanchewd));
        SearchNetworkActivity search = nextScreen(home);
        SearchNetMapFragment page = mapPage(search);

        // Marker 103 is chosen and then confirmed, and the server's order must change before the
        // screen leaves.
        tapMarker(page, "103");
        AppHost.click(search.findViewById(R.id.tv_change_sure));
        assertEquals("103", order("13900000035").get("returnStationId"));
        assertEquals("杭州市滨江区江南大道星光大道", order("13900000035").get("returnCarStationAddress"));
        assertTrue(search.isFinishing());
        // On a change the screen starts home again instead of returning a result.
        assertEquals(YwxHomeActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        // changed again on the list page: a district's station
        AppHost.click(tab.getView().findViewById(R.id.tv_huanchewd));
        // Home's started-activity queue now yields the second search screen.
        search = nextScreen(home);
        ((TabLayout) search.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Selecting the tab only takes effect after settle, so the list fragment has a view.
        AppHost.settle();
        // Fragment index 1 is the list page and index 0 the map page, as mapPage assumes.
        View list = search.getSupportFragmentManager().getFragments().get(1).getView();
        // District row 1, then its first station, gives station 102 as the order's new return
        // station.
        clickRow(list.findViewById(R.id.list_view1), 1, R.id.linear_search);
        clickRow(list.findViewById(R.id.list_view2), 0, 0);
        assertEquals("102", order("13900000035").get("returnStationId"));
        assertTrue(search.isFinishing());
        assertEquals(YwxHomeActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    /** Confirming without a chosen station asks for one and changes nothing. */
    @Test
    public void confirmingWithoutAStationChangesNothing() throws Exception {
        AppHost.login("13900000036");
        submitOrder("2003", "102");
        YwxHomeActivity home = AppHost.home();
        HomeUsingCarFragment tab = instantTab(home);
        camera(map(tab), HANGZHOU);
        AppHost.click(tab.getView().findViewById(R.id.tv_huanchewd));
        SearchNetworkActivity search = nextScreen(home);
        AppHost.click(search.findViewById(R.id.tv_change_sure));
        // Still 102, the station submitOrder set, and the screen stays open.
        assertEquals("102", order("13900000036").get("returnStationId"));
        assertFalse(search.isFinishing());
    }

    // ---- the list page, districts and their stations ----

    @Test
    public void stationPickedOnTheListPageGoesBackToTheInstantTab() throws Exception {
        AppHost.login("13900000037");
        YwxHomeActivity home = AppHost.home();
        HomeUsingCarFragment tab = instantTab(home);
        camera(map(tab), HANGZHOU);
        AppHost.click(tab.getView().findViewById(R.id.rela_hcwd));
        SearchNetworkActivity search = nextScreen(home);
        ((TabLayout) search.findViewById(R.id.tab_layout)).getTabAt(1).select();
        AppHost.settle();
        View page = search.getSupportFragmentManager().getFragments().get(1).getView();

        RecyclerView districts = page.findViewById(R.id.list_view1);
        // Three districts are listed. Row 2 selects the district whose name appears in tv_name and
        // whose single station is 103.
        assertEquals(3, rows(districts));
        clickRow(districts, 2, R.id.linear_search);
        assertEquals("滨江区", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        RecyclerView stations = page.findViewById(R.id.list_view2);
        assertEquals(1, rows(stations));
        clickRow(stations, 0, 0);
        Intent result = returnTo(home, search);
        // The result carries the id, and home's tab shows the station's name once returnTo
        // delivers it.
        assertEquals("103", result.getStringExtra("stationId"));
        assertEquals("滨江星光大道站", ((TextView) tab.getView().findViewById(R.id.tv_return_address)).getText().toString());
    }

    // ---- a pick-up station for a reservation ----

    @Test
    public void stationPickedForAReservationFillsThePickUpField() throws Exception {
        AppHost.login("13900000038");
        YwxHomeActivity home = AppHost.home();
        HomeRentalFragment rental = reservedTab(home);
        // The reserved tab needs its location fix before the pick-up field is clicked; the list
        // screen then titles itself with the fix's city.
        fix(rental);
        AppHost.click(rental.getView().findViewById(R.id.tv_quche_wd));
        SearchNetListActivity list = nextScreen(home);
        assertEquals("杭州市", ((TextView) list.findViewById(R.id.tv_name)).getText().toString());
        RecyclerView districts = list.findViewById(R.id.list_view1);
        assertEquals(3, rows(districts));
        // District row 1 holds one station, 102, the same station the list page gives for row 1 in
        // the order test.
        clickRow(districts, 1, R.id.linear_search);
        RecyclerView stations = list.findViewById(R.id.list_view2);
        assertEquals(1, rows(stations));
        clickRow(stations, 0, 0);
        Intent result = returnTo(home, list);
        assertEquals("102", result.getStringExtra("stationId"));
        assertEquals("湖滨银泰站", ((TextView) rental.getView().findViewById(R.id.tv_quche_wd)).getText().toString());
    }

    // ---- a delivery address, priced before it is taken ----

    @Test
    public void deliveryAddressIsTakenOnlyOnceItsFeeIsAccepted() throws Exception {
        AppHost.login("13900000039");
        YwxHomeActivity home = AppHost.home();
        HomeRentalFragment rental = reservedTab(home);
        fix(rental);
        // With this service switched on, the same pick-up field opens the place chooser instead of
        // the station list opened in the previous test.
        AppHost.click(rental.getView().findViewById(R.id.linear_sc_fuwu));
        AppHost.click(rental.getView().findViewById(R.id.tv_quche_wd));
        ChooseStoresPoiActivity choose = nextScreen(home);
        camera(map(choose), HANGZHOU);
        AppHost.wait(1);
        // The first place lies in Shanghai and is refused; the second lies in Hangzhou and gets a
        // fee dialog.
        answerPoiSearch(choose,
                new PoiItem("1", new LatLonPoint(31.2304, 121.4737), "人民广场", "上海市黄浦区人民大道"),
                new PoiItem("2", new LatLonPoint(30.2750, 120.1600), "文化小区", "杭州市西湖区文一路"));
        RecyclerView places = choose.findViewById(R.id.recycler_poi_list);
        assertEquals(2, rows(places));

        clickRow(places, 0, 0);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("该地点超出送车上门服务范围", ((TextView) refused.findViewById(R.id.tv_msg)).getText().toString());
        AppHost.click(refused.findViewById(R.id.ok_bt));
        // Dismissing the refusal leaves the chooser open for another pick.
        assertFalse(choose.isFinishing());

        clickRow(places, 1, 0);
        Dialog fee = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) fee.findViewById(R.id.tv_msg)).getText().toString().contains("￥22元"));
        // Accepting the fee is what takes the address and finishes the screen.
        AppHost.click(fee.findViewById(R.id.ok_bt));
        Intent result = returnTo(home, choose);
        // 30.2750 comes back as "30.275" because the double's string drops the trailing zero.
        assertEquals("30.275", result.getStringExtra("lat"));
        assertEquals("文化小区", ((TextView) rental.getView().findViewById(R.id.tv_quche_wd)).getText().toString());
    }

    // ---- HUCPoiActivity: a place searched from the instant tab ----

    @Test
    public void placeFoundByKeywordRecentresTheInstantTab() throws Exception {
        AppHost.login("13900000040");
        YwxHomeActivity home = AppHost.home();
        HomeUsingCarFragment tab = instantTab(home);
        camera(map(tab), HANGZHOU);
        AppHost.click(tab.getView().findViewById(R.id.rela_search_network));
        HUCPoiActivity poi = nextScreen(home);
        EditText word = poi.findViewById(R.id.et_huc_poi_search);
        // Typing asks for a search, which sets the query field that answerPoiSearch reads.
        word.setText("西湖");
        AppHost.settle();
        answerPoiSearch(poi, new PoiItem("3", new LatLonPoint(30.2590, 120.1300), "西湖", "杭州市西湖区"));
        RecyclerView places = poi.findViewById(R.id.recycler_huc_poi);
        assertEquals(1, rows(places));
        // An empty word clears the results; typing again searches again.
        word.setText("");
        AppHost.settle();
        // After the empty word no rows remain, so the second answer proves a fresh search was
        // asked.
        assertEquals(0, rows(places));
        word.setText("西湖");
        AppHost.settle();
        answerPoiSearch(poi, new PoiItem("3", new LatLonPoint(30.2590, 120.1300), "西湖", "杭州市西湖区"));

        clickRow(places, 0, 0);
        Intent result = returnTo(home, poi);
        assertEquals("11", result.getStringExtra("poi_type"));
        assertEquals("30.259", result.getStringExtra("lat"));
        // 120.1300 likewise comes back as "120.13".
        assertEquals("120.13", result.getStringExtra("lon"));
    }

    // ---- helpers ----

    private void submitOrder(String carId, String stationId) {
        // The same station serves as pick-up and return.
        Map<String, String> map = new HashMap<>();
        map.put("carId", carId);
        map.put("pickStationId", stationId);
        map.put("returnStationId", stationId);
        // A one-element array lets the anonymous callback hand back the text, whether the call
        // succeeds or fails.
        final String[] answer = new String[1];
        XcxService.getInstance().newOrderSubmitOfPostpaid(map, new YwxOkhttpCallback() {
            @Override
            protected void onSuccess(Call call, String response) {
                answer[0] = response;
            }

            @Override
            protected void onFailure(Call call, String msg) {
                answer[0] = msg;
            }
        });
        // The call completes during settle, so answer[0] is set before it is read.
        AppHost.settle();
        // The answer itself is the failure message, so a rejected order shows the server's text.
        assertTrue(answer[0], answer[0].contains("ic0001"));
        // Reached only when the order was accepted, so the cancel runs only after a real order.
        ordered = true;
    }

    /** The current order of the account of this phone, as the server keeps it. */
    private Map<String, Object> order(String phone) {
        // Reads under the state object's own monitor, so the read does not interleave with other
        // code that locks it.
        synchronized (backend.state) {
            // Orders are keyed by the account's userId. A phone with no account makes this throw a
            // NullPointerException.
            return backend.state.orders.get(backend.state.accounts.get(phone).userId);
        }
    }

    private static HomeUsingCarFragment instantTab(YwxHomeActivity home) {
        ViewPager pager = home.findViewById(R.id.info_viewpager);
        return (HomeUsingCarFragment) ((TabPagerAdapter) pager.getAdapter()).getItem(0);
    }

    private static HomeRentalFragment reservedTab(YwxHomeActivity home) {
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).select();
        AppHost.settle();
        ViewPager pager = home.findViewById(R.id.info_viewpager);
        return (HomeRentalFragment) ((TabPagerAdapter) pager.getAdapter()).getItem(1);
    }

    /** The reserved tab's one-shot location fix in Hangzhou, as the location client reports it. */
    private static void fix(HomeRentalFragment rental) {
        // A successful fix, with error code 0, handed straight to the fragment as the location
        // client would.
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(HANGZHOU[0]);
        location.setLongitude(HANGZHOU[1]);
        location.setCity("杭州市");
        location.setErrorCode(0);
        rental.onLocationChanged(location);
        AppHost.settle();
    }

    private static SearchNetMapFragment mapPage(SearchNetworkActivity search) {
        // The first fragment added is the map page.
        return (SearchNetMapFragment) search.getSupportFragmentManager().getFragments().get(0);
    }

    private static AMap map(Object owner) throws Exception {
        // Screens name their map field either aMap or mAmap, so both are tried in turn. Only when
        // neither exists anywhere in the hierarchy does the test fail.
        for (String name : new String[]{"aMap", "mAmap"}) {
            try {
                return (AMap) field(owner, name);
            } catch (NoSuchFieldException e) {
                // the other name
            }
        }
        throw new AssertionError("no map in " + owner);
    }

    /** The map comes to rest over {@code at}, as AMap tells the camera listener the screen registered. */
    private static void camera(AMap map, double[] at) throws Exception {
        // Zoom 14 with no tilt and no bearing. Only the finish event is sent, which is the one the
        // screens listen for.
        listener(map, AMap.OnCameraChangeListener.class).onCameraChangeFinish(
                new CameraPosition(new LatLng(at[0], at[1]), 14f, 0, 0));
        AppHost.settle();
    }

    /** A tap on the station's marker: the marker that holds the station the page drew, given to the page's listener. */
    @SuppressWarnings("unchecked")
    private static void tapMarker(SearchNetMapFragment page, String stationId) throws Exception {
        // The page's private list of drawn stations. The first match by id is the one tapped.
        for (SearchMapBean.DataBean station : (List<SearchMapBean.DataBean>) field(page, "list")) {
            if (station.getStationId().equals(stationId)) {
                tap(page, station, new LatLng(station.getLatitude(), station.getLongitude()));
                return;
            }
        }
        throw new AssertionError("no marker of station " + stationId);
    }

    /** A tap on a marker at {@code at} that holds {@code station}, given to the page's listener. */
    private static void tap(SearchNetMapFragment page, Object station, LatLng at) throws Exception {
        AMap map = map(page);
        // The bean rides on the marker through setObject, as on the page's own markers, so the
        // listener can read the station back.
        Marker marker = map.addMarker(new MarkerOptions().position(at));
        marker.setObject(station);
        listener(map, AMap.OnMarkerClickListener.class).onMarkerClick(marker);
        AppHost.settle();
    }

    /** The search service's answer to the query the screen asked last. */
    private static void answerPoiSearch(PoiSearch.OnPoiSearchListener screen, PoiItem... items) throws Exception {
        // A null query means the screen never started a search, and the assert below reports that.
        PoiSearch.Query query = (PoiSearch.Query) field(screen, "query");
        assertNotNull("no search asked", query);
        // The items become one page of results. 1000 is the code AMap passes for a successful
        // search.
        screen.onPoiSearched(PoiResult.createPagedResult(query, null, null, null, 1, items.length,
                new ArrayList<>(Arrays.asList(items))), 1000);
        AppHost.settle();
    }

    /** The listener of this type that the screen registered on the map (AMap keeps them in its delegate). */
    @SuppressWarnings("unchecked")
    private static <T> T listener(AMap map, Class<T> type) throws Exception {
        // Walks AMap's delegate: each field typed from the com.amap packages whose own type holds
        // a ConcurrentHashMap of listener holders.
        Object delegate = field(map, "mapDelegate");
        for (Field f : delegate.getClass().getDeclaredFields()) {
            if (!f.getType().getName().startsWith("com.amap")) {
                continue;
            }
            for (Field table : f.getType().getDeclaredFields()) {
                if (table.getType() != ConcurrentHashMap.class) {
                    continue;
                }
                f.setAccessible(true);
                table.setAccessible(true);
                Object manager = f.get(delegate);
                // The table is keyed by the listener interface's hashCode. A missing manager or an
                // absent key moves on to the next field.
                Object holder = manager == null ? null : ((ConcurrentHashMap<?, ?>) table.get(manager)).get(type.hashCode());
                if (holder == null) {
                    continue;
                }
                for (Field list : holder.getClass().getDeclaredFields()) {
                    if (list.getType() == List.class) {
                        list.setAccessible(true);
                        // Returns the first listener in the holder's list, so a second listener of
                        // the same type is never reached.
                        return ((List<T>) list.get(holder)).get(0);
                    }
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " registered");
    }

    private static Object field(Object owner, String name) throws Exception {
        // Searches from the runtime class up through its superclasses, so a field declared in a
        // subclass hides one of the same name above it.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** The screen {@code from} started last (past the system's permission requests), started as the system would. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T nextScreen(Activity from) throws Exception {
        Intent intent;
        // Intents without a component, such as the system's permission requests, are skipped until
        // a screen's intent appears.
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        // The started intent is passed on, so the new screen sees the extras its caller put there.
        return AppHost.start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** The result {@code screen} set, handed back to {@code caller} that started it. */
    private static Intent returnTo(Activity caller, Activity screen) {
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // Robolectric matches the screen's own intent to the request code the caller used, then
        // calls the caller's result method.
        shadowOf(caller).receiveResult(screen.getIntent(), Activity.RESULT_OK, result);
        AppHost.settle();
        return result;
    }

    private static int rows(RecyclerView list) {
        // A list that has no adapter yet counts as empty.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Taps row {@code position} (or the view {@code id} inside it), once the list has laid it out. */
    private static void clickRow(RecyclerView list, int position, int id) {
        // A 1080×1920 measure and layout gives the list its rows. Without it no view holder exists
        // and the assert below fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown", holder);
        // An id of 0 taps the whole row instead of a view inside it.
        AppHost.click(id == 0 ? holder.itemView : holder.itemView.findViewById(id));
    }
}
