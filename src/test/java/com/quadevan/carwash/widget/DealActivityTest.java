/*
 * Checks the text screen: given title and contents extras it shows them without asking the server;
 * without contents it posts type and codeKey to the code path and shows the reply's codeValue as
 * text, or toasts the refusal and leaves the text empty.
 */
package com.quadevan.carwash.widget;

import android.content.Intent;

import com.quadevan.carwash.AppTest;
import com.quadevan.carwash.R;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DealActivityTest extends AppTest {

    @Test
    public void showsTheHandedTextUnderTheTitle() {
        DealActivity deal = open(DealActivity.class, new Intent()
                .putExtra("title", "公告").putExtra("contents", "周一停业"));
        assertEquals("公告", text(deal, R.id.tv_title_bar_text));
        assertEquals("周一停业", text(deal, R.id.tv_deal_content));
        assertNull(sent("codeApi/findCode.app"));
    }

    @Test
    public void withoutTextShowsTheServersOneForTypeAndCodeKeyOrItsRefusal() {
        // The codeValue carries HTML tags, and the check expects only its text, trimmed of
        // surrounding whitespace.
        reply("codeApi/findCode.app", ok("{\"codeValue\":\"<p>联系我们：400</p>\"}"));
        Intent intent = new Intent().putExtra("title", "联系我们").putExtra("type", "linkUs").putExtra("codeKey", "linkUs");
        DealActivity deal = open(DealActivity.class, intent);
        Map<String, String> form = sent("codeApi/findCode.app");
        assertEquals("linkUs", form.get("type"));
        assertEquals("linkUs", form.get("codeKey"));
        assertEquals("联系我们", text(deal, R.id.tv_title_bar_text));
        assertEquals("联系我们：400", text(deal, R.id.tv_deal_content).trim());

        reply("codeApi/findCode.app", fail("未找到"));
        // The same intent is opened again, now against the refusing reply.
        deal = open(DealActivity.class, intent);
        assertTrue(toasted("未找到"));
        assertEquals("", text(deal, R.id.tv_deal_content));
    }
}
