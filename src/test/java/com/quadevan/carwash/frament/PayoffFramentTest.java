/*
 * Checks the main screen's unpaid tab and holds helpers the paid-tab test reuses: the home path, a
 * logged-in main screen, the list of a given tab, a row's text and a drag over the refresh layout.
 * One test walks page one, a load-more, a pull past the last page, a refresh and a refused
 * refresh; the other follows a row and its code icon to their screens.
 */
package com.quadevan.carwash.frament;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quadevan.carwash.AppTest;
import com.quadevan.carwash.R;
import com.quadevan.carwash.widget.IndentInfoActivity;
import com.quadevan.carwash.widget.MainActivity;
import com.quadevan.carwash.widget.QRcodeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayoffFramentTest extends AppTest {

    /**
     * Path after /shareVip/ that both the unpaid and the paid tab request, told apart by their
     * state field.
     */
    static final String HOME = "userApi/auth/findShopHome.app";

    /** A page of n unpaid orders numbered from first, of total pages. */
    private static String page(int first, int n, int total) {
        StringBuilder rows = new StringBuilder();
        // Ids run on from first, so page(21, 5, 2) gives indentIds 21 to 25 numbered N21 to N25.
        for (int i = first; i < first + n; i++) {
            rows.append(i > first ? "," : "").append("{\"indentId\":\"").append(i).append("\",\"indentNum\":\"N").append(i)
                    .append("\",\"serviceNum\":\"S").append(i).append("\",\"typeNames\":\"精洗\",\"realTotalMoney\":\"30\"}");
        }
        return ok("{\"userState\":\"1\",\"shopName\":\"洁车坊\",\"serviceScore\":\"8\",\"serciceNum\":\"3\",\"totalPage\":\""
                + total + "\",\"listMap\":[" + rows + "]}");
    }

    /** The list on the given tab of the main screen. */
    static ListView list(MainActivity main, Class<? extends Fragment> tab) {
        // Searches the added fragments by class; a tab with no fragment added fails with an
        // AssertionError.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return (ListView) f.getView().findViewById(R.id.lv_list);
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    /** The main screen of a logged-in shop whose location and storage permissions are granted. */
    static MainActivity openMain() {
        loggedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        return open(MainActivity.class);
    }

    /** Drags a finger dy pixels over the list's refresh layout (down > 0 refreshes, up < 0 loads more). */
    static void pull(ListView list, int dy) {
        // Scrolls to the edge the drag needs, the top for down and the last row for up, and
        // settles so the list is laid out there.
        list.setSelection(dy > 0 ? 0 : list.getCount() - 1);
        settle();
        // Walks up to the ancestor with id refresh, which gets the touches instead of the list.
        View refresh = list;
        while (refresh.getId() != R.id.refresh) refresh = (View) refresh.getParent();
        long t = SystemClock.uptimeMillis();
        float y = refresh.getHeight() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        // The move spreads dy over four steps: with dy = -200 the finger passes y-50, y-100, y-150
        // and y-200, then lifts at y-200.
        for (int step = 1; step <= 4; step++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, 50, y + dy * step / 4f, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, y + dy, 0));
        settle();
    }

    static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void pagesOfTwentyLoadMoreToTheEndAndPullToRefresh() {
        // Page one of two with 20 rows; the first request must ask state 0, pageIndex 1 and
        // pageSize 20.
        reply(HOME, page(1, 20, 2));
        MainActivity main = openMain();
        ListView list = list(main, PayoffFrament.class);
        Map<String, String> form = sent(HOME);
        assertEquals("0", form.get("state"));
        assertEquals("1", form.get("pageIndex"));
        assertEquals("20", form.get("pageSize"));
        assertEquals(20, list.getCount());
        assertEquals("NO.N1", row(list, 0, R.id.tv_order_num));
        assertEquals("服务编号:S1", row(list, 0, R.id.tv_ser_num));
        assertEquals("精洗", row(list, 0, R.id.tv_ser_type));
        assertEquals("￥30", row(list, 0, R.id.tv_ser_price));

        // Page two holds five rows, so the list grows from 20 to 25 by appending.
        reply(HOME, page(21, 5, 2));
        pull(list, -200);
        assertEquals("2", sent(HOME).get("pageIndex"));
        assertEquals(25, list.getCount());
        assertEquals("NO.N25", row(list, 24, R.id.tv_order_num));

        // Without a new reply, a pull after page 2 of 2 toasts that there is no more data and adds
        // no rows.
        pull(list, -200);
        assertTrue(toasted("没有数据了"));
        assertEquals(25, list.getCount());

        // A refresh asks pageIndex 1 again and replaces the rows, so the count drops back to 20.
        reply(HOME, page(1, 20, 2));
        pull(list, 200);
        assertEquals("1", sent(HOME).get("pageIndex"));
        assertEquals(20, list.getCount());
        // a refused refresh keeps the rows shown
        reply(HOME, fail("登录已失效"));
        pull(list, 200);
        assertEquals(20, list.getCount());
    }

    @Test
    public void aRowOpensTheUnpaidDetailAndItsCodeIconTheQrCode() {
        reply(HOME, page(7, 2, 1));
        MainActivity main = openMain();
        ListView list = list(main, PayoffFrament.class);
        View second = list.getAdapter().getView(1, null, list);
        list.performItemClick(second, 1, 1);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(IndentInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("8", detail.getStringExtra("id"));
        assertEquals("待支付", detail.getStringExtra("flag"));

        // Advances the clock a second, as tap does, so the double-tap guard lets the icon click
        // through right after the row click.
        SystemClock.sleep(1000);
        second.findViewById(R.id.iv_qcode).performClick();
        Intent qr = shadowOf(main).getNextStartedActivity();
        assertEquals(QRcodeActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("8", qr.getStringExtra("id"));
    }
}
