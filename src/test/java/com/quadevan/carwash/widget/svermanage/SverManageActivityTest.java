/*
 * Drives the service management screen, which has an approved tab (fragment tag "tab", whose list
 * sits in a child fragment page) and a pending tab ("tab1") reached through btn_dsh. Both tabs
 * load from the list endpoint, with auditState "1" or "0". The tests check the row cells, the
 * state and delete buttons, which screen each row click starts, how the type indicator changes
 * serviceTypeId, and which tab stays visible after the screen is recreated. Cells are read only
 * after list() has laid the ListView out by hand.
 */
package com.quadevan.carwash.widget.svermanage;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quadevan.carwash.AppTest;
import com.quadevan.carwash.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SverManageActivityTest extends AppTest {
    private static final String LIST = "ServiceProjectApi/auth/findShopUserProjectList.app";
    /**
     * Placeholders in order: id, serviceName, serviceState, auditState; every row carries the same
     * auditExplain, so a rejected row has a message to show.
     */
    private static final String ROW = "{\"id\":\"%s\",\"imgTag\":\"uploadFile/p.jpg\",\"serviceName\":\"%s\",\"servicePrice\":\"30\","
            + "\"salesVolume\":\"5\",\"serviceState\":\"%s\",\"auditState\":\"%s\",\"auditExplain\":\"图片不清晰\"}";

    private static String rows(String... rows) {
        // Wraps the rows in a successful reply with one service type, t1; with no arguments
        // listMap is empty.
        return ok("{\"serviceTypeList\":[{\"id\":\"t1\",\"typeName\":\"洗车\"}],\"listMap\":[" + String.join(",", rows) + "]}");
    }

    /** The list of the tab fragment with this tag (the approved tab: its first page). */
    private static ListView list(SverManageActivity manage, String tag) {
        Fragment tab = manage.getSupportFragmentManager().findFragmentByTag(tag);
        // For "tab" the list lives in the view of the first child fragment; for any other tag it
        // is in the fragment's own view.
        View root = "tab".equals(tag) ? tab.getChildFragmentManager().getFragments().get(0).getView() : tab.getView();
        ListView list = root.findViewById(R.id.lv_list);
        // An exact measure and layout make the ListView build its row views, which getChildAt
        // reads; all rows fit, so a child index equals the row's position.
        list.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String cell(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Depth-first walk that collects every ClipPagerTitleView under the indicator.
     */
    private static void titles(View view, List<View> found) {
        if (view instanceof ClipPagerTitleView) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) titles(((ViewGroup) view).getChildAt(i), found);
        }
    }

    @Test
    public void approvedTabListsEachTypeAndActsOnRows() {
        loggedIn();
        reply(LIST, rows(String.format(ROW, "p1", "精洗", "0", "1"), String.format(ROW, "p2", "打蜡", "1", "1")));
        reply("ServiceProjectApi/auth/updateServiceState.app", ok("null"));
        reply("ServiceProjectApi/auth/deleteServiceProject.app", ok("null"));
        SverManageActivity manage = open(SverManageActivity.class);
        Map<String, String> form = sent(LIST);
        // The first load asks for approved projects with an empty serviceTypeId.
        assertEquals("1", form.get("auditState"));
        assertEquals("", form.get("serviceTypeId"));
        ListView list = list(manage, "tab");
        assertEquals(2, list.getChildCount());
        assertEquals("精洗", cell(list, 0, R.id.tv_serv_name));
        // The button label follows serviceState: "0" shows "上架" and "1" shows "下架".
        assertEquals("上架", cell(list, 0, R.id.tv_serv_open));
        assertEquals("下架", cell(list, 1, R.id.tv_serv_open));

        // Clicking p1's button sends state "1", and list() is called again to lay out the
        // refreshed row, which now shows "下架".
        list.getChildAt(0).findViewById(R.id.tv_serv_open).performClick();
        settle();
        form = sent("ServiceProjectApi/auth/updateServiceState.app");
        assertEquals("p1", form.get("projectId"));
        assertEquals("1", form.get("serviceState"));
        list = list(manage, "tab");
        assertEquals("下架", cell(list, 0, R.id.tv_serv_open));

        // Deleting p2 sends its id and leaves one row.
        list.getChildAt(1).findViewById(R.id.tv_serv_del).performClick();
        settle();
        assertEquals("p2", sent("ServiceProjectApi/auth/deleteServiceProject.app").get("projectId"));
        list = list(manage, "tab");
        assertEquals(1, list.getChildCount());

        // Clicking the remaining row starts the detail screen with id p1.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = shadowOf(manage).getNextStartedActivity();
        assertEquals(SverDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("p1", detail.getStringExtra("id"));

        List<View> titles = new ArrayList<>();
        titles(manage.findViewById(R.id.id_indicator), titles);
        // Two titles appear for the single service type in the reply; clicking the second reloads
        // with serviceTypeId t1 and auditState still "1".
        assertEquals(2, titles.size());
        titles.get(1).performClick();
        settle();
        form = sent(LIST);
        assertEquals("t1", form.get("serviceTypeId"));
        assertEquals("1", form.get("auditState"));
    }

    @Test
    public void pendingTabShowsPendingAndRejectedAndEditsTheRejected() {
        loggedIn();
        reply(LIST, rows());
        SverManageActivity manage = open(SverManageActivity.class);
        // The reply is replaced after opening, so the pending tab's load gets p3 (auditState "0")
        // and p4 ("2").
        reply(LIST, rows(String.format(ROW, "p3", "抛光", "0", "0"), String.format(ROW, "p4", "镀膜", "0", "2")));
        tap(manage, R.id.btn_dsh);
        assertEquals("0", sent(LIST).get("auditState"));
        ListView list = list(manage, "tab1");
        assertEquals("待审核", cell(list, 0, R.id.tv_serv_state));
        // A pending row hides layout_msg, while the rejected row shows its auditExplain in
        // tv_serv_content.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.layout_msg).getVisibility());
        assertEquals("审核不通过", cell(list, 1, R.id.tv_serv_state));
        assertEquals("图片不清晰", cell(list, 1, R.id.tv_serv_content));

        // A rejected row opens the edit form with the row's data rather than the detail screen.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent edit = shadowOf(manage).getNextStartedActivity();
        assertEquals(AddSverActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("编辑", edit.getStringExtra("tag"));
        assertEquals("p4", ((com.quadevan.carwash.entity.ServerListEntity.ServerData) edit.getSerializableExtra("data")).getId());
        settle(); // lets the double-tap guard pass
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = shadowOf(manage).getNextStartedActivity();
        assertEquals(SverDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // A pending row starts the detail screen with its state label as the flag.
        assertEquals("待审核", detail.getStringExtra("flag"));
        assertEquals("p3", detail.getStringExtra("id"));
    }

    @Test
    public void aRecreatedScreenShowsOnlyItsFirstTab() {
        loggedIn();
        reply(LIST, rows());
        ActivityController<SverManageActivity> screen = Robolectric.buildActivity(SverManageActivity.class).setup();
        settle();
        tap(screen.get(), R.id.btn_dsh);
        // The pending tab was showing before recreation, yet afterwards "tab" is visible and
        // "tab1" is hidden.
        screen.recreate();
        settle();
        FragmentManager tabs = screen.get().getSupportFragmentManager();
        assertFalse(tabs.findFragmentByTag("tab").isHidden());
        assertTrue(tabs.findFragmentByTag("tab1").isHidden());
    }
}
