/*
 * Robolectric tests of the message list for the "sys" type: opening sends the type to the list
 * endpoint, and tapping an unread row reports its id as read. A row's swipe-menu delete, once
 * confirmed, deletes by id, and the title button clears all messages of the type; each change is
 * followed by a reload. openMessages sets the list, read and delete replies before opening, and a
 * test sets the list reply it wants the next reload to get before it acts.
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

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class MessageActivityTest extends AppTest {
    private static final String LIST = "messageApi/auth/findListMessage.app";
    private static final String READ = "messageApi/auth/readUserMessage.app";
    private static final String DEL = "messageApi/auth/deleteUserMessage.app";
    private static final String M1 = "{\"id\":\"m1\",\"title\":\"订单已支付\",\"content\":\"NO.9 已支付\",\"createTime\":\"01-02\",\"isRead\":\"0\"}";
    private static final String M2 = "{\"id\":\"m2\",\"title\":\"审核通过\",\"content\":\"精洗已上架\",\"createTime\":\"01-01\",\"isRead\":\"1\"}";

    /**
     * Measure and layout run on every call so that the view holders match the adapter's current
     * data.
     */
    private static View row(MessageActivity screen, int position) {
        RecyclerView rv = screen.findViewById(R.id.recycler_view);
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Counts the adapter's items, not the rows laid out on screen.
     */
    private static int rows(MessageActivity screen) {
        return ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    private static MessageActivity openMessages() {
        loggedIn();
        reply(LIST, ok("{\"totalPage\":\"1\",\"listMap\":[" + M1 + "," + M2 + "]}"));
        reply(READ, ok("null"));
        reply(DEL, ok("null"));
        return open(MessageActivity.class, new Intent().putExtra("type", "sys"));
    }

    @Test
    public void messageIsReadOnTapDeletedFromItsSwipeMenuAndAllCleared() {
        MessageActivity messages = openMessages();
        assertEquals("sys", sent(LIST).get("type"));
        assertEquals("NO.9 已支付", ((TextView) row(messages, 0).findViewById(R.id.message_content)).getText().toString());
        // item_content is the row's tap target, and the unread first row sends its id.
        row(messages, 0).findViewById(R.id.item_content).performClick();
        settle();
        assertEquals("m1", sent(READ).get("messageId"));

        // The shorter list is set before deleting, because the screen reloads after a delete and
        // only m1 should remain.
        reply(LIST, ok("{\"totalPage\":\"1\",\"listMap\":[" + M1 + "]}"));
        row(messages, 1).findViewById(R.id.btnDelete).performClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("m2", sent(DEL).get("messageId"));
        assertEquals(1, rows(messages));

        reply(LIST, ok("{\"totalPage\":\"1\",\"listMap\":[]}"));
        // Clearing all sends the type instead of a message id, and the reload then returns no
        // rows.
        tap(messages, R.id.btn_title_right2);
        assertEquals("sys", sent(DEL).get("type"));
        assertEquals(0, rows(messages));
    }

    @Test
    public void unreadMessagesAreMarkedUntilTapped() {
        MessageActivity messages = openMessages();
        assertEquals(View.VISIBLE, row(messages, 0).findViewById(R.id.message_tag).getVisibility());
        assertEquals(View.INVISIBLE, row(messages, 1).findViewById(R.id.message_tag).getVisibility());
        // Tapping an already read row sends no read request.
        row(messages, 1).findViewById(R.id.item_content).performClick();
        settle();
        assertNull(sent(READ));
        row(messages, 0).findViewById(R.id.item_content).performClick();
        settle();
        // After the read request the unread tag on the tapped row is hidden.
        assertEquals(View.INVISIBLE, row(messages, 0).findViewById(R.id.message_tag).getVisibility());
    }

    @Test
    public void theNextPageIsAddedBelowTheFirst() {
        loggedIn();
        // totalPage "2" allows a second page, so pullUp asks for page 2 and M2 lands below M1.
        reply(LIST, ok("{\"totalPage\":\"2\",\"listMap\":[" + M1 + "]}"));
        MessageActivity messages = open(MessageActivity.class, new Intent().putExtra("type", "sys"));
        reply(LIST, ok("{\"totalPage\":\"2\",\"listMap\":[" + M2 + "]}"));
        pullUp(messages.findViewById(R.id.refresh));
        assertEquals("2", sent(LIST).get("pageIndex"));
        assertEquals(2, rows(messages));
    }
}
