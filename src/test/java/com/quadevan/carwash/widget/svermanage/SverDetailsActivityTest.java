/*
 * Drives the service detail screen against canned replies for the info and state-change endpoints.
 * It checks the fields shown from the loaded project, the form sent when the on/off switch is
 * tapped, and the jump to the edit form for a project with audit state "2". The info request is
 * already recorded right after open, so any reply must be registered before the screen opens.
 */
package com.quadevan.carwash.widget.svermanage;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.quadevan.carwash.AppTest;
import com.quadevan.carwash.R;
import com.quadevan.carwash.entity.ServerListEntity;
import com.suke.widget.SwitchButton;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SverDetailsActivityTest extends AppTest {
    private static final String INFO = "ServiceProjectApi/findServiceProjectInfo.app";
    private static final String STATE = "ServiceProjectApi/auth/updateServiceState.app";

    /**
     * The discount is spliced into the JSON unquoted, so callers pass either a quoted string
     * ("\"8\"", shown as "8折") or the bare literal null; state becomes serviceState.
     */
    private static SverDetailsActivity open(String discount, String state) {
        loggedIn();
        reply(INFO, ok("{\"id\":\"p1\",\"imgTag\":\"uploadFile/p1.jpg\",\"serviceName\":\"精洗\",\"parentTypeName\":\"洗车\","
                + "\"sonTypeName\":\"内外洗\",\"servicePrice\":\"30\",\"discount\":" + discount + ",\"intro\":\"内外清洗\","
                + "\"serviceState\":\"" + state + "\",\"auditState\":\"1\"}"));
        return open(SverDetailsActivity.class, new Intent().putExtra("id", "p1"));
    }

    /** A finger tap on the switch. */
    private static void tap(View view) {
        // A down and an up at the same point (10, 10) count as a tap rather than a drag; settle()
        // then runs before the caller reads the sent form.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        settle();
    }

    @Test
    public void showsTheServiceAndTheSwitchSendsItsState() {
        // Registered before opening, so the reply is ready when the switch is tapped later.
        reply(STATE, ok("null"));
        SverDetailsActivity detail = open("\"8\"", "1");
        assertEquals("p1", sent(INFO).get("projectId"));
        assertEquals("精洗", text(detail, R.id.tv_serv_name));
        // The type line joins parentTypeName and sonTypeName with a hyphen.
        assertEquals("洗车-内外洗", text(detail, R.id.tv_serv_type));
        assertEquals("￥30", text(detail, R.id.tv_serv_price));
        assertEquals("8折", text(detail, R.id.tv_serv_zhekou));
        assertEquals("内外清洗", text(detail, R.id.tv_serv_describe));
        SwitchButton open = detail.findViewById(R.id.switch_open);
        // The switch starts checked because serviceState is "1".
        assertTrue(open.isChecked());
        tap(open);
        Map<String, String> form = sent(STATE);
        assertEquals("p1", form.get("projectId"));
        // The tap sends the flipped state "0", the id from the intent extra and the session token.
        assertEquals("0", form.get("serviceState"));
        assertEquals("tok1", form.get("token"));
    }

    @Test
    public void noDiscountAndARefusedStateChangeAreShown() {
        reply(STATE, fail("服务已下架"));
        // A null discount gives the "无折扣" label, and state "0" leaves the switch off, so the tap
        // sends "1"; the failure message from the reply is then toasted.
        SverDetailsActivity detail = open("null", "0");
        assertEquals("无折扣", text(detail, R.id.tv_serv_zhekou));
        SwitchButton open = detail.findViewById(R.id.switch_open);
        tap(open);
        assertEquals("1", sent(STATE).get("serviceState"));
        assertTrue(toasted("服务已下架"));
    }

    @Test
    public void editingARejectedServiceOpensItInTheEditForm() {
        loggedIn();
        reply(INFO, ok("{\"id\":\"p5\",\"serviceName\":\"换油\",\"auditState\":\"2\",\"auditExplain\":\"图片不清晰\"}"));
        // With a rejected flag and auditState "2", the right title button opens AddSverActivity
        // with tag "编辑" and the loaded record, including its auditExplain, serialized under
        // "data".
        SverDetailsActivity detail = open(SverDetailsActivity.class, new Intent().putExtra("id", "p5").putExtra("flag", "审核失败"));
        tap(detail, R.id.btn_title_right2);
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(AddSverActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("编辑", edit.getStringExtra("tag"));
        ServerListEntity.ServerData data = (ServerListEntity.ServerData) edit.getSerializableExtra("data");
        assertEquals("p5", data.getId());
        assertEquals("图片不清晰", data.getAuditExplain());
    }
}
