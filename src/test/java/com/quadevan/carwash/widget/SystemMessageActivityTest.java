/*
 * Checks the message hub. It requests unread counts per type, shows a count badge for a type with
 * unread messages and hides it at zero, and each row opens its list with its type. Coming back
 * from a list requests the counts again and redraws both badges.
 */
package com.quadevan.carwash.widget;

import android.content.Intent;
import android.view.View;

import com.quadevan.carwash.AppTest;
import com.quadevan.carwash.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SystemMessageActivityTest extends AppTest {

    @Test
    public void unreadCountsShowAndEachRowOpensItsList() {
        loggedIn();
        // platform feeds the notice badge and sys feeds the message badge; UNRead is a count sent
        // as a string.
        reply("messageApi/auth/findCountListMessage.app",
                ok("{\"listMap\":[{\"UNRead\":\"3\",\"type\":\"platform\"},{\"UNRead\":\"0\",\"type\":\"sys\"}]}"));
        SystemMessageActivity hub = open(SystemMessageActivity.class);
        assertEquals("3", text(hub, R.id.message_natice));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.message_natice).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.system_message).getVisibility());
        tap(hub, R.id.natice_parent);
        Intent notices = shadowOf(hub).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), notices.getComponent().getClassName());
        assertEquals("platform", notices.getStringExtra("type"));
        tap(hub, R.id.message_parent);
        Intent messages = shadowOf(hub).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), messages.getComponent().getClassName());
        assertEquals("sys", messages.getStringExtra("type"));
        // back from a list the counts are asked again
        reply("messageApi/auth/findCountListMessage.app",
                ok("{\"listMap\":[{\"UNRead\":\"0\",\"type\":\"platform\"},{\"UNRead\":\"2\",\"type\":\"sys\"}]}"));
        // Delivering a result for the messages intent, with code 0 and no data, is enough to
        // reload the counts.
        shadowOf(hub).receiveResult(messages, 0, null);
        settle();
        assertEquals(View.GONE, hub.findViewById(R.id.message_natice).getVisibility());
        assertEquals("2", text(hub, R.id.system_message));
    }

    @Test
    public void aSingleGroupShowsItsCountAndTheMessagesRowKeepsItsType() {
        loggedIn();
        // Only the platform group comes back, yet the messages row still opens with type sys, so
        // that row does not take its type from the reply.
        reply("messageApi/auth/findCountListMessage.app", ok("{\"listMap\":[{\"UNRead\":\"4\",\"type\":\"platform\"}]}"));
        SystemMessageActivity hub = open(SystemMessageActivity.class);
        assertEquals("4", text(hub, R.id.message_natice));
        tap(hub, R.id.message_parent);
        assertEquals("sys", shadowOf(hub).getNextStartedActivity().getStringExtra("type"));
    }
}
