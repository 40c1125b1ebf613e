/*
 * Checks that the reason screen shows a fallback text when nothing is stored, and shows the
 * user_reson preference once it is set; the screen is reopened so it reads the new value.
 */
package com.quadevan.carwash.widget;

import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.quadevan.carwash.AppTest;
import com.quadevan.carwash.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ReasonActivityTest extends AppTest {

    @Test
    public void showsTheStoredReasonOrThatThereIsNone() {
        assertEquals("暂无冻结理由", text(open(ReasonActivity.class), R.id.tv_liyou));
        SharedPreferencesUtils.setParam("user_reson", "营业执照过期");
        assertEquals("营业执照过期", text(open(ReasonActivity.class), R.id.tv_liyou));
    }
}
