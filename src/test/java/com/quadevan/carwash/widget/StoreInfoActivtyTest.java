/*
 * Checks the shop info screen. It loads the shop with the stored token and fills in the name,
 * phone, hours, address, coordinates and photo grid; each edit row then starts a screen for a
 * result. The hours edit passes the title and current value and takes the info extra back under
 * result code 103. The pictures row passes full image URLs, and the location row takes lat, lng
 * and addr back under 106.
 */
package com.quadevan.carwash.widget;

import android.content.Intent;
import android.widget.GridView;

import com.quadevan.carwash.AppTest;
import com.quadevan.carwash.R;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StoreInfoActivtyTest extends AppTest {
    /**
     * This base is put in front of the relative imgList paths; the pictures intent must carry each
     * path joined to it.
     */
    private static final String URL = "http://203.0.113.1:8086/shareVip/";

    @Test
    public void showsTheShopAndTakesBackEachEdit() {
        loggedIn();
        reply("serviceShopApi/auth/findUserShopInfo.app", ok("{\"headImg\":\"uploadFile/h.jpg\",\"serviceShop\":{"
                + "\"shopName\":\"洁车坊\",\"linkPhone\":\"13800000000\",\"businessTime\":\"8:00-20:00\",\"address\":\"西湖路1号\","
                + "\"lat\":\"30.25\",\"lon\":\"120.16\",\"imgList\":\"uploadFile/a.jpg,uploadFile/b.jpg\"}}"));
        StoreInfoActivty shop = open(StoreInfoActivty.class);
        assertEquals("tok1", sent("serviceShopApi/auth/findUserShopInfo.app").get("token"));
        assertEquals("洁车坊", text(shop, R.id.tv_store_name));
        assertEquals("13800000000", text(shop, R.id.tv_link_phone));
        assertEquals("8:00-20:00", text(shop, R.id.tv_yy_time));
        assertEquals("西湖路1号", text(shop, R.id.tv_store_addr));
        // The location text is lat and lon joined by a comma.
        assertEquals("30.25,120.16", text(shop, R.id.tv_loaction));
        assertEquals(2, ((GridView) shop.findViewById(R.id.gv_pics)).getAdapter().getCount());

        tap(shop, R.id.btn_yy_time);
        Intent edit = shadowOf(shop).getNextStartedActivityForResult().intent;
        // The regex strips everything up to the last dot, so the check ignores the package.
        assertEquals("UpdataInfoActivity", edit.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals("营业时间", edit.getStringExtra("title"));
        assertEquals("8:00-20:00", edit.getStringExtra("contens"));
        shadowOf(shop).receiveResult(edit, 103, new Intent().putExtra("info", "9:00-18:00"));
        assertEquals("9:00-18:00", text(shop, R.id.tv_yy_time));

        tap(shop, R.id.btn_yy_pic);
        Intent pics = shadowOf(shop).getNextStartedActivityForResult().intent;
        // imgList arrives as one comma-separated string; each entry becomes its own full URL, in
        // order.
        assertEquals(Arrays.asList(URL + "uploadFile/a.jpg", URL + "uploadFile/b.jpg"), pics.getStringArrayListExtra("imglist"));

        tap(shop, R.id.btn_store_location);
        Intent map = shadowOf(shop).getNextStartedActivityForResult().intent;
        assertEquals("MapActivity", map.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        shadowOf(shop).receiveResult(map, 106, new Intent().putExtra("lat", "30.3").putExtra("lng", "120.2").putExtra("addr", "湖滨路2号"));
        assertEquals("30.3,120.2", text(shop, R.id.tv_loaction));
        assertEquals("湖滨路2号", text(shop, R.id.tv_store_addr));
    }
}
