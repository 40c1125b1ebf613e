/*
 * Drives the add-order screen through its service dialog: services load grouped by type, ticking
 * an option adds an order row and unticking removes it, one dialog button keeps the round's ticks
 * and the other takes them back, and deleting a row unticks its service. Saving needs a service
 * number and a service, posts the number with a JSON array of project id and price, finishes the
 * screen, and its result makes main reload its unpaid list.
 */
package com.quadevan.carwash.widget;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quadevan.carwash.AppTest;
import com.quadevan.carwash.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddIndentActivityTest extends AppTest {
    private static final String SAVE = "serviceIndentApi/auth/saveIndent.app";

    private static View row(RecyclerView rv, int position) {
        // Measures and lays out at a fixed 1080 by 1920 so the recycler has bound the holder for
        // position before it is looked up.
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The tappable line of service `son` under type `type` in the open dialog. */
    private static ViewGroup option(int type, int son) {
        // Reads the latest dialog, so it must be called while the service dialog is the one last
        // shown.
        RecyclerView pop = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // Each type row holds its services as children of item_content; the child at son is the
        // line whose first child is the CheckBox that ticked reads.
        return (ViewGroup) ((ViewGroup) row(pop, type).findViewById(R.id.item_content)).getChildAt(son);
    }

    private static boolean ticked(int type, int son) {
        return ((CheckBox) option(type, son).getChildAt(0)).isChecked();
    }

    /**
     * Joins the shown names of the order rows, each followed by ';', so no rows give an empty
     * string.
     */
    private static String chosen(AddIndentActivity add) {
        RecyclerView rv = add.findViewById(R.id.recycler_view);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            names.append(((TextView) row(rv, i).findViewById(R.id.list_name)).getText()).append(';');
        }
        return names.toString();
    }

    private static AddIndentActivity openWithServices() {
        loggedIn();
        // Two types: the first with p1 at 30 and p2 at 60, the second with p3 at 100; option(type,
        // son) indexes this nesting.
        reply("ServiceProjectApi/auth/findShopUserProjectListGroupBy.app", ok("[{\"parentTypeName\":\"洗车\",\"sonList\":["
                + "{\"projectId\":\"p1\",\"serviceName\":\"普洗\",\"servicePrice\":\"30\",\"imgTag\":\"a.jpg\"},"
                + "{\"projectId\":\"p2\",\"serviceName\":\"精洗\",\"servicePrice\":\"60\",\"imgTag\":\"b.jpg\"}]},"
                + "{\"parentTypeName\":\"美容\",\"sonList\":[{\"projectId\":\"p3\",\"serviceName\":\"打蜡\",\"servicePrice\":\"100\",\"imgTag\":\"c.jpg\"}]}]"));
        return open(AddIndentActivity.class);
    }

    private static void keep() {
        ShadowDialog.getLatestDialog().findViewById(R.id.cance).performClick(); // labelled 确定
        settle();
    }

    @Test
    public void tickedServicesAreSavedWithEditedPricesAndTheUnpaidListReloads() {
        loggedIn();
        reply("messageApi/auth/findCountListMessage.app", ok("{\"listMap\":[{\"UNRead\":\"0\",\"type\":\"platform\"},{\"UNRead\":\"0\",\"type\":\"sys\"}]}"));
        reply("userApi/auth/findShopHome.app", ok("{\"userState\":\"1\",\"totalPage\":\"1\",\"listMap\":[]}"));
        MainActivity main = open(MainActivity.class);
        tap(main, R.id.btn_add);
        // The intent main started is kept so the add screen's result can later be delivered to
        // main against it.
        Intent next = shadowOf(main).getNextStartedActivity();
        AddIndentActivity add = openWithServices();
        tap(add, R.id.add_service);
        // Ticks p2 and then p3, so two order rows appear in that order.
        option(0, 1).performClick();
        option(1, 0).performClick();
        keep();
        assertEquals("精洗;打蜡;", chosen(add));
        ((EditText) row((RecyclerView) add.findViewById(R.id.recycler_view), 1).findViewById(R.id.edit_money)).setText("88");
        ((EditText) add.findViewById(R.id.service_bianhao)).setText("A001");
        reply(SAVE, ok("null"));
        reply("userApi/auth/findShopHome.app", ok("{\"userState\":\"1\",\"totalPage\":\"1\",\"listMap\":[{\"indentId\":\"9\",\"indentNum\":\"N9\"}]}"));
        tap(add, R.id.btn_title_right2);
        Map<String, String> form = sent(SAVE);
        assertEquals("A001", form.get("serviceNum"));
        // p2 keeps its listed 60 while p3 carries the 88 typed into its row; the array follows the
        // row order.
        assertEquals("[{\"id\":\"p2\",\"price\":\"60\"},{\"id\":\"p3\",\"price\":\"88\"}]", form.get("projectJsonArr"));
        assertTrue(add.isFinishing());
        // Hands main the add screen's result code against the kept intent, as the system would
        // after the add screen finishes.
        shadowOf(main).receiveResult(next, shadowOf(add).getResultCode(), null);
        settle();
        assertEquals(1, ((ListView) main.findViewById(R.id.lv_list)).getAdapter().getCount());
    }

    @Test
    public void saveNeedsANumberAndAService() {
        AddIndentActivity add = openWithServices();
        // With no number typed, the number check comes before the service check.
        tap(add, R.id.btn_title_right2);
        assertTrue(toasted("请输入服务编号"));
        ((EditText) add.findViewById(R.id.service_bianhao)).setText("A001");
        tap(add, R.id.btn_title_right2);
        assertTrue(toasted("请先选择服务"));
        // Neither refused save reached the server, so no request to the save path is recorded.
        assertEquals(null, sent(SAVE));
    }

    @Test
    public void dialogTicksAndOrderRowsStayInStep() {
        AddIndentActivity add = openWithServices();
        tap(add, R.id.add_service);
        option(0, 0).performClick();
        option(0, 1).performClick();
        option(0, 0).performClick();            // untick drops its row
        assertEquals("精洗;", chosen(add));
        keep();
        tap(add, R.id.add_service);
        assertTrue(ticked(0, 1));               // kept tick shows again
        option(1, 0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm).performClick();   // labelled 取消: this round's ticks are taken back
        settle();
        assertFalse(dialog.isShowing());
        assertEquals("精洗;", chosen(add));
        row((RecyclerView) add.findViewById(R.id.recycler_view), 0).findViewById(R.id.btnDelete).performClick();
        settle();
        assertEquals("", chosen(add));
        tap(add, R.id.add_service);
        assertFalse(ticked(0, 1));              // a deleted row unticks its service
        assertFalse(ticked(1, 0));
    }
}
