/*
 * Tests the shop picture editor. It opens with full image URLs and shows them in a grid with a
 * trailing add cell while there are fewer than six; cells can be deleted, or pictures picked from
 * the gallery. Saving posts picked files as imgListFile parts and deleted server pictures as a
 * thinkDelPath list, then hands back the remaining list. Leaving by the back button hands the list
 * back without a request.
 */
package com.quadevan.carwash.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.quadevan.carwash.AppTest;
import com.quadevan.carwash.R;
import com.yancy.gallerypick.activity.GalleryPickActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import static android.view.View.MeasureSpec.AT_MOST;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdataInfoPicActivityTest extends AppTest {
    private static final String UPDATE = "serviceShopApi/auth/updateShopInfo.app";
    private static final String URL = "http://203.0.113.1:8086/shareVip/uploadFile/";

    private static UpdataInfoPicActivity open(String... names) {
        ArrayList<String> urls = new ArrayList<>();
        // Each name becomes a full URL under the upload base; thinkDelPath later carries only the
        // relative part, such as uploadFile/a.jpg.
        for (String n : names) urls.add(URL + n);
        loggedIn();
        return open(UpdataInfoPicActivity.class, new Intent().putStringArrayListExtra("imglist", urls));
    }

    private static GridView grid(Activity activity) {
        GridView grid = activity.findViewById(R.id.gv_pics);
        // AT_MOST lets the grid take its natural height, and laying it out at that height creates
        // a child view per cell, which getChildCount and getChildAt read.
        grid.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        return grid;
    }

    private static void delete(Activity activity, int cell) {
        // Lays the grid out again first, so cell indexes follow the current order after earlier
        // deletes.
        grid(activity).getChildAt(cell).findViewById(R.id.btn_del).performClick();
    }

    @Test
    public void picturesAreAddedDeletedAndUploaded() throws Exception {
        reply(UPDATE, ok("{\"shopName\":\"洁车坊\"}"));
        UpdataInfoPicActivity pics = open("a.jpg", "b.jpg");
        GridView grid = grid(pics);
        assertEquals(3, grid.getChildCount());
        delete(pics, 0);
        grid = grid(pics);
        // After a.jpg is deleted, b.jpg is cell 0 and the add cell is 1.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent gallery = shadowOf(pics).getNextStartedActivity();
        assertEquals(GalleryPickActivity.class.getName(), gallery.getComponent().getClassName());
        GalleryPickActivity picker = Robolectric.buildActivity(GalleryPickActivity.class, gallery).setup().get();
        File png = pickPicture(picker, "shop.png");
        assertEquals(3, grid(pics).getChildCount());

        tap(pics, R.id.btn_title_right2);
        // The picked file goes up as imgListFile, and the deleted a.jpg goes as its relative path
        // with a trailing comma.
        assertEquals("file", part(UPDATE, "imgListFile"));
        assertEquals("uploadFile/a.jpg,", part(UPDATE, "thinkDelPath"));
        assertTrue(toasted("图片上传成功"));
        assertEquals(105, shadowOf(pics).getResultCode());
        // The list handed back keeps the remaining URL and the picked file's local path, in grid
        // order.
        assertEquals(Arrays.asList(URL + "b.jpg", png.getPath()), shadowOf(pics).getResultIntent().getStringArrayListExtra("imglist"));
    }

    /** Taps the add cell and picks a picture of this name in the gallery it opens. */
    private static void pick(UpdataInfoPicActivity pics, String name) throws IOException {
        GridView grid = grid(pics);
        // While there are fewer than six pictures, the add cell is the last child.
        int add = grid.getChildCount() - 1;
        grid.performItemClick(grid.getChildAt(add), add, add);
        Intent gallery = shadowOf(pics).getNextStartedActivity();
        pickPicture(Robolectric.buildActivity(GalleryPickActivity.class, gallery).setup().get(), name);
    }

    @Test
    public void everyPictureOfEveryPickStillInTheGridIsUploaded() throws Exception {
        reply(UPDATE, ok("{\"shopName\":\"洁车坊\"}"));
        UpdataInfoPicActivity pics = open("a.jpg");
        pick(pics, "one.png");
        pick(pics, "two.png");
        pick(pics, "three.png");
        // Cell 3 is three.png, after a.jpg, one.png and two.png. Only that pick is dropped and no
        // server picture is deleted, so thinkDelPath is empty.
        delete(pics, 3);
        tap(pics, R.id.btn_title_right2);
        String body = body(UPDATE);
        assertTrue(body.contains("filename=\"one.png\""));
        assertTrue(body.contains("filename=\"two.png\""));
        assertFalse(body.contains("three.png"));
        assertEquals("", part(UPDATE, "thinkDelPath"));
    }

    @Test
    public void deletedServerPicturesAloneAreSentAsThinkDelPath() {
        reply(UPDATE, ok("{\"shopName\":\"洁车坊\"}"));
        UpdataInfoPicActivity pics = open("a.jpg", "b.jpg", "c.jpg");
        // Deleting cell 2 before cell 0 keeps both indexes pointing at the intended pictures and
        // puts them in thinkDelPath as c then a.
        delete(pics, 2);
        delete(pics, 0);
        tap(pics, R.id.btn_title_right2);
        assertEquals("uploadFile/c.jpg,uploadFile/a.jpg,", sent(UPDATE).get("thinkDelPath"));
        assertTrue(toasted("删除成功"));
        assertEquals(Arrays.asList(URL + "b.jpg"), shadowOf(pics).getResultIntent().getStringArrayListExtra("imglist"));
    }

    @Test
    public void theAddCellShowsOnlyBelowSixAndDeleteKeepsTheOrder() {
        UpdataInfoPicActivity pics = open("a.jpg", "b.jpg", "c.jpg", "d.jpg", "e.jpg", "f.jpg");
        GridView grid = grid(pics);
        // Six pictures fill the grid with no add cell, and every cell shows its delete button.
        assertEquals(6, grid.getChildCount());
        for (int i = 0; i < 6; i++) assertEquals(View.VISIBLE, grid.getChildAt(i).findViewById(R.id.btn_del).getVisibility());
        grid.performItemClick(grid.getChildAt(5), 5, 5);
        assertNull(shadowOf(pics).getNextStartedActivity());
        delete(pics, 2);
        grid = grid(pics);
        assertEquals(6, grid.getChildCount());
        // After one delete, the add cell comes back as the sixth child, with no delete button.
        assertEquals(View.GONE, grid.getChildAt(5).findViewById(R.id.btn_del).getVisibility());
        tap(pics, R.id.btn_title_left);
        assertEquals(Arrays.asList(URL + "a.jpg", URL + "b.jpg", URL + "d.jpg", URL + "e.jpg", URL + "f.jpg"),
                shadowOf(pics).getResultIntent().getStringArrayListExtra("imglist"));
        assertNull(sent(UPDATE));
    }
}
