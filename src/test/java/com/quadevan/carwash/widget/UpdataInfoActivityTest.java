/*
 * Checks the single-field edit screen. The title extra chooses the field and contens fills the
 * input, and saving posts only that field with the token. The hours case returns code 103 with the
 * new text in info and finishes. The phone case refuses empty and malformed numbers, then returns
 * 102 once a valid number is saved.
 */
package com.quadevan.carwash.widget;

import android.content.Intent;
import android.widget.EditText;

import com.quadevan.carwash.AppTest;
import com.quadevan.carwash.R;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdataInfoActivityTest extends AppTest {
    private static final String UPDATE = "serviceShopApi/auth/updateShopInfo.app";

    private UpdataInfoActivity edit(String title, String contents) {
        loggedIn();
        reply(UPDATE, ok("{\"shopName\":\"洁车坊\",\"headImg\":\"uploadFile/h.jpg\"}"));
        return open(UpdataInfoActivity.class, new Intent().putExtra("title", title).putExtra("contens", contents));
    }

    @Test
    public void hoursAreSavedAloneAndHandedBack() {
        UpdataInfoActivity edit = edit("营业时间", "8:00-20:00");
        assertEquals("8:00-20:00", text(edit, R.id.ed_input));
        ((EditText) edit.findViewById(R.id.ed_input)).setText("9:00-18:00");
        tap(edit, R.id.btn_title_right2);
        Map<String, String> form = sent(UPDATE);
        assertEquals("9:00-18:00", form.get("businessTime"));
        assertEquals("tok1", form.get("token"));
        // Two entries, the field and the token, show that nothing else about the shop is sent.
        assertEquals(2, form.size());
        assertTrue(toasted("修改成功"));
        assertEquals(103, shadowOf(edit).getResultCode());
        assertEquals("9:00-18:00", shadowOf(edit).getResultIntent().getStringExtra("info"));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void phoneMustBeAMobileNumber() {
        UpdataInfoActivity edit = edit("联系电话", "");
        EditText input = edit.findViewById(R.id.ed_input);
        tap(edit, R.id.btn_title_right2);
        assertTrue(toasted("信息不能为空"));
        // A ten-digit number, one whose second digit is 2 and one whose first digit is 2 are each
        // refused. Only the last toast is checked, and no request is made for any of them.
        for (String bad : new String[]{"1380000000", "12800000000", "23800000000"}) {
            input.setText(bad);
            tap(edit, R.id.btn_title_right2);
        }
        assertTrue(toasted("请输入合法的手机号码"));
        assertNull(sent(UPDATE));
        input.setText("13912345678");
        tap(edit, R.id.btn_title_right2);
        assertEquals("13912345678", sent(UPDATE).get("linkPhone"));
        assertEquals(102, shadowOf(edit).getResultCode());
    }
}
