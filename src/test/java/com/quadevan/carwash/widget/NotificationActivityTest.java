/*
 * Robolectric tests of the notice list for the "platform" type: the first request sends the type,
 * pageIndex 1 and pageSize 20. Tapping a row reports an unread one as read and opens a detail
 * screen with its content and a fixed title. A long-press with confirmation deletes by id, and the
 * title button clears all notices of the type, or toasts when none are left. A failed read still
 * hides the unread tag and toasts the server's message.
 */
package com.quadevan.carwash.widget;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quadevan.carwash.AppTest;
import com.quadevan.carwash.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NotificationActivityTest extends AppTest {
    private static final String LIST = "messageApi/auth/findListMessage.app";
    private static final String READ = "messageApi/auth/readUserMessage.app";
    private static final String DEL = "messageApi/auth/deleteUserMessage.app";
    private static final String N1 = "{\"id\":\"n1\",\"title\":\"停水通知\",\"content\":\"周六停水\",\"createTime\":\"01-02\",\"isRead\":\"0\"}";
    private static final String N2 = "{\"id\":\"n2\",\"title\":\"新功能\",\"content\":\"已上线\",\"createTime\":\"01-01\",\"isRead\":\"1\"}";

    /**
     * Measure and layout are needed before the view holders exist, and run again on each call
     * after a reload.
     */
    private static View row(NotificationActivity screen, int position) {
        RecyclerView rv = screen.findViewById(R.id.recycler_view);
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(NotificationActivity screen) {
        return ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    private static NotificationActivity openNotices() {
        loggedIn();
        reply(LIST, ok("{\"totalPage\":\"1\",\"listMap\":[" + N1 + "," + N2 + "]}"));
        reply(READ, ok("null"));
        reply(DEL, ok("null"));
        return open(NotificationActivity.class, new Intent().putExtra("type", "platform"));
    }

    @Test
    public void noticeIsReadOnTapDeletedOnLongPressAndAllCleared() {
        NotificationActivity notices = openNotices();
        Map<String, String> page = sent(LIST);
        assertEquals("platform", page.get("type"));
        assertEquals("1", page.get("pageIndex"));
        assertEquals("20", page.get("pageSize"));
        assertEquals("停水通知", ((TextView) row(notices, 0).findViewById(R.id.natify_name)).getText().toString());
        // The tap both reports the notice read and starts DealActivity with its content and a
        // fixed title, not the notice's own title.
        row(notices, 0).findViewById(R.id.natify_item).performClick();
        settle();
        assertEquals("n1", sent(READ).get("messageId"));
        Intent deal = shadowOf(notices).getNextStartedActivity();
        assertEquals(DealActivity.class.getName(), deal.getComponent().getClassName());
        assertEquals("周六停水", deal.getStringExtra("contents"));
        assertEquals("公告消息", deal.getStringExtra("title"));

        // The shorter list is set before deleting, since the screen reloads after a delete.
        reply(LIST, ok("{\"totalPage\":\"1\",\"listMap\":[" + N1 + "]}"));
        // Here a delete starts from a long-press on the row, not from a swipe menu.
        row(notices, 1).findViewById(R.id.natify_item).performLongClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("n2", sent(DEL).get("messageId"));
        assertEquals(1, rows(notices));

        reply(LIST, ok("{\"totalPage\":\"1\",\"listMap\":[]}"));
        tap(notices, R.id.btn_title_right2);
        // Clearing sends the type, and the reload returns no rows.
        assertEquals("platform", sent(DEL).get("type"));
        assertEquals(0, rows(notices));
        // A second clear finds no rows and toasts instead.
        tap(notices, R.id.btn_title_right2);
        assertTrue(toasted("当前无消息可清理!"));
    }

    @Test
    public void unreadNoticesAreMarkedAndOnlyTheyAreReported() {
        NotificationActivity notices = openNotices();
        assertEquals(View.VISIBLE, row(notices, 0).findViewById(R.id.natify_tag).getVisibility());
        assertEquals(View.INVISIBLE, row(notices, 1).findViewById(R.id.natify_tag).getVisibility());
        row(notices, 1).findViewById(R.id.natify_item).performClick();
        settle();
        // A read notice sends no read request.
        assertNull(sent(READ));
        // The read is made to fail before the unread row is tapped, and the tag is still hidden
        // while the server's message is toasted.
        reply(READ, fail("读取失败"));
        row(notices, 0).findViewById(R.id.natify_item).performClick();
        settle();
        assertEquals(View.INVISIBLE, row(notices, 0).findViewById(R.id.natify_tag).getVisibility());
        assertTrue(toasted("读取失败"));
    }

    @Test
    public void theNextPageIsAddedBelowTheFirst() {
        loggedIn();
        reply(LIST, ok("{\"totalPage\":\"2\",\"listMap\":[" + N1 + "]}"));
        NotificationActivity notices = open(NotificationActivity.class, new Intent().putExtra("type", "platform"));
        // With totalPage "2" a pull-up asks for page 2, and its notice is added below the first
        // page's.
        reply(LIST, ok("{\"totalPage\":\"2\",\"listMap\":[" + N2 + "]}"));
        pullUp(notices.findViewById(R.id.refresh));
        assertEquals("2", sent(LIST).get("pageIndex"));
        assertEquals(2, rows(notices));
    }
}
