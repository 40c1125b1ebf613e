/*
 * Robolectric tests of the main screen of a logged-in shop. On start it calls two endpoints: the
 * unread counts per message group, which drive the message flag, and the shop home, which fills
 * the name, the served count and the score. openMain grants the location and storage permissions
 * before opening. The tests then use the side drawer and its menu buttons, the two order tabs, the
 * message hub whose return triggers a new count request, the double back press to leave, and the
 * failure cases.
 */
package com.quadevan.carwash.widget;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.quadevan.carwash.AppTest;
import com.quadevan.carwash.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    static final String COUNTS = "messageApi/auth/findCountListMessage.app", HOME = "userApi/auth/findShopHome.app";

    /** The main screen of a logged-in shop whose location and storage permissions are granted. */
    static MainActivity openMain() {
        loggedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        return open(MainActivity.class);
    }

    /** Lets a second pass and draws the screen, as a frame would, so the drawer's slide comes to its end. */
    private static void frame(MainActivity main) {
        settle();
        View root = main.getWindow().getDecorView();
        // Settling first gives the decor view its size; Bitmap.createBitmap throws on a zero width
        // or height.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        settle();
    }

    /**
     * One entry per group, "platform" and "sys", each with its unread count as a string.
     */
    private static String counts(String platform, String sys) {
        return ok("{\"listMap\":[{\"UNRead\":\"" + platform + "\",\"type\":\"platform\"},{\"UNRead\":\"" + sys + "\",\"type\":\"sys\"}]}");
    }

    @Test
    public void drawerTabsMenuAndUnreadFlag() {
        reply(COUNTS, counts("0", "2"));
        reply(HOME, ok("{\"userState\":\"0\",\"shopName\":\"洁车坊\",\"headImg\":\"h.jpg\",\"serviceScore\":\"8\","
                + "\"serciceNum\":\"12\",\"totalPage\":\"1\",\"listMap\":[]}"));
        MainActivity main = openMain();
        assertEquals("洁车坊", text(main, R.id.tv_store_name));
        // The served count comes from the "serciceNum" key as spelled, so 12 shows inside the
        // served text.
        assertEquals("已服务：12次", text(main, R.id.tv_ser_num));
        // A score of 8 shows as 4 stars, half as on the order detail.
        assertEquals(4f, ((RatingBar) main.findViewById(R.id.rb_score)).getRating(), 0.01f);
        // Two unread messages in one group are enough to show the flag.
        assertEquals(View.VISIBLE, main.findViewById(R.id.message_flag).getVisibility());

        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.swipemenu);
        tap(main, R.id.btn_menu);
        frame(main);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        // The state button shows for userState "0", and tapping it opens the reason screen.
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_state).getVisibility());
        tap(main, R.id.btn_state);
        assertEquals("ReasonActivity", started(main));
        // Each button starts the screen at the same index, compared by name with the spelling as
        // it stands.
        int[] buttons = {R.id.btn_store_info, R.id.btn_ser_manage, R.id.btn_shar_price, R.id.btn_fix_psw, R.id.btn_sys_seting, R.id.btn_add};
        String[] screens = {"StoreInfoActivty", "SverManageActivity", "SharedMoneyActivity", "ModifyPasswordActivity", "SetingsActivity", "AddIndentActivity"};
        for (int i = 0; i < buttons.length; i++) {
            tap(main, buttons[i]);
            assertEquals(screens[i], started(main));
        }

        tap(main, R.id.btn_finsh);
        // The finished tab is page 1, and checking it unchecks the unpaid tab.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_content)).getCurrentItem());
        assertTrue(((CheckedTextView) main.findViewById(R.id.ctv_onfinsh)).isChecked());
        assertFalse(((CheckedTextView) main.findViewById(R.id.ctv_daizhifu)).isChecked());
        tap(main, R.id.btn_daizhifu);
        assertTrue(((CheckedTextView) main.findViewById(R.id.ctv_daizhifu)).isChecked());

        // coming back from the messages hub reads the counts again
        tap(main, R.id.btn_msg);
        Intent hub = shadowOf(main).getNextStartedActivity();
        assertEquals(SystemMessageActivity.class.getName(), hub.getComponent().getClassName());
        reply(COUNTS, counts("0", "0"));
        // Returning from the hub with result 0 makes the screen ask for the counts again, and with
        // both at 0 the flag goes.
        shadowOf(main).receiveResult(hub, 0, null);
        settle();
        assertEquals(View.GONE, main.findViewById(R.id.message_flag).getVisibility());
    }

    @Test
    public void backClosesTheDrawerThenLeavesOnlyWhenPressedTwiceWithinASecond() throws Exception {
        MainActivity main = openMain();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.swipemenu);
        tap(main, R.id.btn_menu);
        frame(main);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        // With the drawer open, back only closes it and the screen stays.
        main.onBackPressed();
        frame(main);
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        assertFalse(main.isFinishing());
        // The first back press with the drawer closed only toasts and starts a one-second window.
        main.onBackPressed();
        assertTrue(toasted("再按一次回到桌面"));
        // Waiting 1.1 s puts the next press past that window, so it only starts a new one, and the
        // press right after it finishes the screen.
        Thread.sleep(1100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aNetworkFailureIsToastedAndARefusalKeepsTheStoredShop() {
        MainActivity main = openMain();
        // With no replies set, both calls fail: the network toast shows and the list stays empty.
        assertTrue(toasted("网络异常！"));
        assertEquals(0, ((ListView) main.findViewById(R.id.lv_list)).getCount());

        // The shop name is stored before reopening, and toasts are reset so that the earlier
        // network toast can't count; a refusal must show neither that toast nor an empty name.
        SharedPreferencesUtils.setParam("user_name", "洁车坊");
        reply(COUNTS, fail("登录已失效"));
        reply(HOME, fail("登录已失效"));
        ShadowToast.reset();
        main = openMain();
        assertFalse(toasted("网络异常！"));
        assertEquals("洁车坊", text(main, R.id.tv_store_name));
        assertEquals(0, ((ListView) main.findViewById(R.id.lv_list)).getCount());
    }

    @Test
    public void aSingleMessageGroupSetsTheUnreadFlagAlone() {
        // With only the platform group, at 0, the flag stays gone, so an absent group counts as no
        // unread.
        reply(COUNTS, ok("{\"listMap\":[{\"UNRead\":\"0\",\"type\":\"platform\"}]}"));
        assertEquals(View.GONE, openMain().findViewById(R.id.message_flag).getVisibility());
    }
}
