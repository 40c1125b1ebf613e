/*
 * A Robolectric test of the map screen saving the shop's location. The network provider is enabled
 * and a fix is simulated, while the Geocoder inside the screen's GeocodeSearch is given the
 * address to return. The save button must post lat, lon, address and token to the update endpoint,
 * then toast, and set result code 106 with an intent holding the coordinates and address.
 */
package com.quadevan.carwash.widget;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.amap.api.services.geocoder.GeocodeSearch;
import com.quadevan.carwash.AppTest;
import com.quadevan.carwash.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MapActivityTest extends AppTest {
    private static final String UPDATE = "serviceShopApi/auth/updateShopInfo.app";

    /**
     * Reads a private field by reflection from the class that declares it; it reaches the screen's
     * search object and then the Geocoder inside it.
     */
    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void myLocationsAddressIsSavedWithItsCoordinates() throws Exception {
        loggedIn();
        reply(UPDATE, ok("{\"shopName\":\"洁车坊\"}"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        MapActivity map = open(MapActivity.class);

        Address found = new Address(Locale.CHINA);
        found.setAddressLine(0, "杭州市西湖区湖滨路2号");
        GeocodeSearch search = (GeocodeSearch) field(map, MapActivity.class, "geocoderSearch");
        // The address is set before the fix is simulated, so the reverse lookup for that fix
        // returns it.
        shadowOf((Geocoder) field(search, GeocodeSearch.class, "geocoder")).setFromLocation(Collections.singletonList(found));
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(30.25);
        here.setLongitude(120.16);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(here);
        // Settling lets the location update and the lookup result reach the screen before the save
        // tap.
        settle();

        tap(map, R.id.btn_getPoint);
        Map<String, String> form = sent(UPDATE);
        // Coordinates go out as decimal strings as given: 30.25 becomes "30.25" and 120.16 becomes
        // "120.16".
        assertEquals("30.25", form.get("lat"));
        assertEquals("120.16", form.get("lon"));
        assertEquals("杭州市西湖区湖滨路2号", form.get("address"));
        assertEquals("tok1", form.get("token"));
        assertTrue(toasted("修改成功"));
        // The same coordinates and address also go back in the result intent, as "lat" and "addr".
        assertEquals(106, shadowOf(map).getResultCode());
        assertEquals("30.25", shadowOf(map).getResultIntent().getStringExtra("lat"));
        assertEquals("杭州市西湖区湖滨路2号", shadowOf(map).getResultIntent().getStringExtra("addr"));
    }
}
