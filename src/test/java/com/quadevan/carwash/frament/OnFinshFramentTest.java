/*
 * Checks the main screen's paid tab: tapping it asks the shop-home path for state 1, lists each
 * paid order with its number, price, customer name and pay time, shows a rating bar only on rated
 * orders, and a tapped row opens the order detail.
 */
package com.quadevan.carwash.frament;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;

import com.quadevan.carwash.AppTest;
import com.quadevan.carwash.R;
import com.quadevan.carwash.widget.IndentInfoActivity;
import com.quadevan.carwash.widget.MainActivity;

import org.junit.Test;

import static com.quadevan.carwash.frament.PayoffFramentTest.HOME;
import static com.quadevan.carwash.frament.PayoffFramentTest.list;
import static com.quadevan.carwash.frament.PayoffFramentTest.openMain;
import static com.quadevan.carwash.frament.PayoffFramentTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class OnFinshFramentTest extends AppTest {

    /**
     * Two paid orders: the first has isEvaluate 1 with an average score of 4, the second
     * isEvaluate 0, so only the first row's rating bar must be visible.
     */
    private static final String PAID = ok("{\"totalPage\":\"1\",\"serciceNum\":\"2\",\"listMap\":["
            + "{\"indentId\":\"5\",\"indentNum\":\"N5\",\"serviceNum\":\"S5\",\"typeNames\":\"打蜡\",\"realTotalMoney\":\"80\","
            + "\"nickname\":\"小王\",\"payTime\":\"2026-01-02 10:00\",\"isEvaluate\":\"1\",\"avgScore\":\"4\"},"
            + "{\"indentId\":\"6\",\"indentNum\":\"N6\",\"serviceNum\":\"S6\",\"typeNames\":\"精洗\",\"realTotalMoney\":\"30\","
            + "\"nickname\":\"小李\",\"payTime\":\"2026-01-03 10:00\",\"isEvaluate\":\"0\"}]}");

    @Test
    public void paidTabListsPaidOrdersWithTheirRatingAndARowOpensTheDetail() {
        MainActivity main = openMain();
        reply(HOME, PAID);
        tap(main, R.id.btn_finsh);
        // Tapping the tab must send a new home request with state 1, where the unpaid tab sends 0.
        assertEquals("1", sent(HOME).get("state"));
        ListView list = list(main, OnFinshFrament.class);
        assertEquals(2, list.getCount());
        assertEquals("NO.N5", row(list, 0, R.id.tv_order_num));
        assertEquals("￥80", row(list, 0, R.id.tv_ser_price));
        assertEquals("小王", row(list, 0, R.id.tv_user_name));
        assertEquals("支付时间:2026-01-02 10:00", row(list, 0, R.id.tv_user_time));
        // Each check builds a fresh row view from the adapter with no view to reuse, so the list
        // needs no layout pass.
        RatingBar rated = (RatingBar) list.getAdapter().getView(0, null, list).findViewById(R.id.rb_score);
        assertEquals(View.VISIBLE, rated.getVisibility());
        assertEquals(4f, rated.getRating(), 0.01f);
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.rb_score).getVisibility());

        // Clicking position 1 must open the detail with the second order's id 6 and the finished
        // flag.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(IndentInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("6", detail.getStringExtra("id"));
        assertEquals("已完成", detail.getStringExtra("flag"));
    }
}
