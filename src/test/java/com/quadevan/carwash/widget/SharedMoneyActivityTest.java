/*
 * Tests the balance log screen, which pages through order and top-up rows and filters them by kind
 * and by start or end date. openLog answers the log request with a balance, two pages and the
 * given rows; list forces a layout so row holders exist; popup returns the content of the latest
 * popup window. The tests check the filter values in each request, how each kind of row renders,
 * that a rebound row hides the remark, and that paging carries the filters forward.
 */
package com.quadevan.carwash.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quadevan.carwash.AppTest;
import com.quadevan.carwash.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SharedMoneyActivityTest extends AppTest {
    private static final String LOG = "payFeesLogApi/auth/findShopUserPayFeesLogList.app";
    /**
     * ORDER is a type 0 row with an order number, service names, shop money and an evaluated flag;
     * TOP_UP is a type 1 row with a pay way, an amount and a remark.
     */
    private static final String ORDER = "{\"type\":\"0\",\"indentNum\":\"N7\",\"serviceTypeNames\":\"洗车\",\"shopRealMoney\":\"25\",\"isEvaluate\":1,\"createTime\":\"01-02\"}";
    private static final String TOP_UP = "{\"type\":\"1\",\"payWay\":\"wechat\",\"money\":\"100\",\"discription\":\"月初充值\",\"createTime\":\"01-01\"}";

    private static SharedMoneyActivity openLog(String rows) {
        loggedIn();
        // totalPage 2 lets one pull-up load a second page before the screen reports that there is
        // no more data.
        reply(LOG, ok("{\"totalBalance\":\"128.50\",\"totalPage\":2,\"listMap\":[" + rows + "]}"));
        return open(SharedMoneyActivity.class);
    }

    private static RecyclerView list(SharedMoneyActivity screen) {
        RecyclerView rv = screen.findViewById(R.id.recycler_view);
        // Measuring and laying out at a fixed 1080 by 1920 binds the rows, so
        // findViewHolderForAdapterPosition can return their holders. Every row a test reads must
        // fit in that height.
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static String cell(SharedMoneyActivity screen, int position, int id) {
        // Lays the list out again on each call, so the text read comes from the current rows after
        // any reload.
        return ((TextView) list(screen).findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static View popup() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return pop.getContentView();
    }

    @Test
    public void balanceAndLogFilteredByKindAndDateThenMore() {
        SharedMoneyActivity money = openLog(ORDER + "," + TOP_UP);
        assertEquals("￥128.50", text(money, R.id.tale_money));
        assertEquals(2, list(money).getAdapter().getItemCount());

        tap(money, R.id.radio_liushui_type);
        popup().findViewById(R.id.xiaofie).performClick();
        settle();
        assertEquals("0", sent(LOG).get("type"));
        assertEquals("订单消费", text(money, R.id.radio_liushui_type));

        // The next answer holds one ORDER row, so the count of 1 below shows the date pick
        // reloaded the list instead of appending to it.
        reply(LOG, ok("{\"totalBalance\":\"128.50\",\"totalPage\":2,\"listMap\":[" + ORDER + "]}"));
        tap(money, R.id.radio_start_time);
        ((DatePicker) popup().findViewById(R.id.dp_pop_date)).updateDate(2024, 0, 5);
        popup().findViewById(R.id.btn_pop_date_ok).performClick();
        settle();
        Map<String, String> form = sent(LOG);
        assertEquals("2024-01-05", form.get("startTime"));
        assertEquals("0", form.get("type"));
        assertEquals(1, list(money).getAdapter().getItemCount());

        // The pull-up asks for page 2 with the same startTime and type. Its answer is the same
        // one-row reply, so the list grows to 2. Page 2 equals totalPage, so a second pull-up ends
        // in the no-more-data toast.
        pullUp(money.findViewById(R.id.refresh));
        form = sent(LOG);
        assertEquals("2", form.get("pageIndex"));
        assertEquals("2024-01-05", form.get("startTime"));
        assertEquals(2, list(money).getAdapter().getItemCount());
        pullUp(money.findViewById(R.id.refresh));
        assertTrue(toasted("没有数据了"));
    }

    @Test
    public void orderAndTopUpRowsShowTheirOwnFields() {
        SharedMoneyActivity money = openLog(ORDER + "," + TOP_UP
                + ",{\"type\":\"1\",\"payWay\":\"alipay\",\"createTime\":\"01-03\"},{\"type\":\"0\",\"indentNum\":\"N8\",\"isEvaluate\":0}");
        assertEquals("NO.N7", cell(money, 0, R.id.shared_name));
        assertEquals("已评价", cell(money, 0, R.id.tag));
        assertEquals("服务类型：洗车", cell(money, 0, R.id.type_content));
        // Order amounts get a minus sign and top-ups a plus; a missing amount shows as 0 with the
        // same sign.
        assertEquals("-25", cell(money, 0, R.id.money_tag));
        assertEquals("创建时间：01-02", cell(money, 0, R.id.shared_time));
        assertEquals("平台充值", cell(money, 1, R.id.shared_name));
        View topUp = list(money).findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.GONE, topUp.findViewById(R.id.tag).getVisibility());
        assertEquals("支付方式：微信", cell(money, 1, R.id.type_content));
        assertEquals("+100", cell(money, 1, R.id.money_tag));
        assertEquals("月初充值", cell(money, 1, R.id.content));
        // The remark block shows for a top-up that has a discription; row 2 has none and hides it.
        assertEquals(View.VISIBLE, topUp.findViewById(R.id.info_fontent_parent).getVisibility());
        assertEquals("支付方式：支付宝", cell(money, 2, R.id.type_content));
        assertEquals("+0", cell(money, 2, R.id.money_tag));
        assertEquals(View.GONE, list(money).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.info_fontent_parent).getVisibility());
        assertEquals("未评价", cell(money, 3, R.id.tag));
        assertEquals("-0", cell(money, 3, R.id.money_tag));
    }

    @Test
    public void anOrderRowInAReusedTopUpViewHidesTheRemark() {
        SharedMoneyActivity money = openLog(TOP_UP);
        // The first load is a single top-up row, so position 0 shows the remark. Reloading with an
        // order rebinds that position, and binding an order row must set the remark to hidden
        // rather than leave it as it was.
        View row = list(money).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.info_fontent_parent).getVisibility());
        reply(LOG, ok("{\"totalBalance\":\"128.50\",\"totalPage\":1,\"listMap\":[" + ORDER + "]}"));
        tap(money, R.id.radio_liushui_type);
        popup().findViewById(R.id.xiaofie).performClick();
        settle();
        assertEquals("NO.N7", cell(money, 0, R.id.shared_name));
        assertEquals(View.GONE, list(money).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.info_fontent_parent).getVisibility());
    }

    private static void pick(SharedMoneyActivity money, int button, int day) {
        tap(money, button);
        ((DatePicker) popup().findViewById(R.id.dp_pop_date)).updateDate(2024, 0, day);
        popup().findViewById(R.id.btn_pop_date_ok).performClick();
        settle();
    }

    @Test
    public void eachFirstPageKeepsTheOtherFiltersAndAllLogClearsTheDates() {
        SharedMoneyActivity money = openLog(ORDER);
        pick(money, R.id.radio_start_time, 5);
        pick(money, R.id.radio_end_time, 20);
        Map<String, String> form = sent(LOG);
        assertEquals("2024-01-05", form.get("startTime"));
        assertEquals("2024-01-20", form.get("endTime"));
        // Changing only the start date keeps the earlier end date in the request.
        pick(money, R.id.radio_start_time, 8);
        assertEquals("2024-01-20", sent(LOG).get("endTime"));

        tap(money, R.id.radio_liushui_type);
        popup().findViewById(R.id.chongzhi).performClick();
        settle();
        form = sent(LOG);
        assertEquals("1", form.get("type"));
        assertEquals("2024-01-08", form.get("startTime"));
        assertEquals("2024-01-20", form.get("endTime"));

        tap(money, R.id.radio_liushui_type);
        // The all-log entry clears both dates, so the next page request sends them as empty
        // strings instead of leaving them out.
        popup().findViewById(R.id.liushui).performClick();
        settle();
        pullUp(money.findViewById(R.id.refresh));
        form = sent(LOG);
        assertEquals("2", form.get("pageIndex"));
        assertEquals("", form.get("startTime"));
        assertEquals("", form.get("endTime"));
    }
}
