/*
 * Tests the add and edit service screen. Adding needs a picture from PictureActivity, a name, a
 * type chosen in a two-list dialog, a price and an intro, which are posted as a multipart form
 * with an empty id and serviceState 0. Editing a rejected service loads its details by id, shows
 * the audit note and resubmits with the old picture path. Each empty field stops the submit with
 * its own toast, the price keeps at most two decimals, and a failed upload leaves the screen open.
 */
package com.quadevan.carwash.widget.svermanage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.common.myapplibrary.selectimage.PictureActivity;
import com.quadevan.carwash.AppTest;
import com.quadevan.carwash.R;
import com.quadevan.carwash.entity.ServerListEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddSverActivityTest extends AppTest {
    private static final String SAVE = "ServiceProjectApi/auth/updateServiceProject.app";
    private static final String INFO = "ServiceProjectApi/findServiceProjectInfo.app";

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void pick(ListView list, int row) {
        // Builds the row view through the adapter and clicks it, so the list needs no layout.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    /** Picks a picture of this name for the service, through the picture screen's album button. */
    private static void picture(AddSverActivity screen, String name) throws Exception {
        tap(screen, R.id.btn_serv_icon);
        PictureActivity picture = Robolectric.buildActivity(PictureActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        picture.findViewById(R.id.btn_pick_photo).performClick();
        pickPicture(picture, name);
    }

    /**
     * Opens in edit mode with a ServerData that carries only the id and an audit note; everything
     * else comes from the INFO reply for that id.
     */
    private static AddSverActivity editRejected() {
        loggedIn();
        reply(INFO, ok("{\"id\":\"p4\",\"imgTag\":\"uploadFile/p4.jpg\",\"serviceName\":\"镀膜\",\"typeUpId\":\"1\",\"typeSonId\":\"12\","
                + "\"parentTypeName\":\"美容\",\"sonTypeName\":\"镀膜\",\"servicePrice\":\"99.5\",\"intro\":\"全车镀膜\"}"));
        ServerListEntity.ServerData data = new ServerListEntity.ServerData();
        data.setId("p4");
        data.setAuditExplain("图片不清晰");
        return open(AddSverActivity.class, new Intent().putExtra("tag", "编辑").putExtra("data", data));
    }

    @Test
    public void aNewServiceIsUploadedWithItsPicture() throws Exception {
        loggedIn();
        reply("serviceTypeApi/findServiceLevelList.app", ok("[{\"id\":\"1\",\"typeName\":\"洗车\",\"childrens\":[{\"id\":\"11\",\"typeName\":\"精洗\"}]}]"));
        reply(SAVE, ok("null"));
        AddSverActivity add = open(AddSverActivity.class, new Intent().putExtra("tag", "添加"));
        picture(add, "serv.png");
        type(add, R.id.et_serv_name, "精洗");
        tap(add, R.id.btn_serv_type);
        // Tapping the type button requests the type levels with level 1.
        assertEquals("1", sent("serviceTypeApi/findServiceLevelList.app").get("level"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Picking the first parent fills the dialog's chosen label; picking the first child writes
        // parent-child into the type field and closes the dialog.
        pick((ListView) dialog.findViewById(R.id.lv_type), 0);
        assertEquals("洗车", ((TextView) dialog.findViewById(R.id.tv_chooies_type)).getText().toString());
        pick((ListView) dialog.findViewById(R.id.lv_type2), 0);
        assertEquals("洗车-精洗", text(add, R.id.tv_serv_type));
        assertFalse(dialog.isShowing());
        type(add, R.id.et_serv_price, "30.5");
        type(add, R.id.ed_introduce, "内外清洗");
        tap(add, R.id.btn_title_right2);
        // A new picture goes up as a file part, while an edit with no new picture sends the stored
        // path as imgTagFile text, as the next test checks.
        assertEquals("file", part(SAVE, "imgTagFile"));
        assertEquals("", part(SAVE, "id"));
        assertEquals("精洗", part(SAVE, "serviceName"));
        assertEquals("1", part(SAVE, "typeUpId"));
        assertEquals("11", part(SAVE, "typeSonId"));
        assertEquals("30.5", part(SAVE, "servicePrice"));
        assertEquals("0", part(SAVE, "serviceState"));
        assertEquals("内外清洗", part(SAVE, "intro"));
        assertTrue(toasted("成功"));
        assertTrue(add.isFinishing());
    }

    @Test
    public void anEditedServiceKeepsItsOldPicture() {
        reply(SAVE, ok("null"));
        AddSverActivity edit = editRejected();
        assertEquals("p4", sent(INFO).get("projectId"));
        assertEquals("图片不清晰", text(edit, R.id.tv_tips));
        assertEquals("美容-镀膜", text(edit, R.id.tv_serv_type));
        type(edit, R.id.et_serv_price, "88");
        tap(edit, R.id.btn_title_right2);
        Map<String, String> form = sent(SAVE);
        assertEquals("uploadFile/p4.jpg", form.get("imgTagFile"));
        assertEquals("p4", form.get("id"));
        assertEquals("镀膜", form.get("serviceName"));
        assertEquals("1", form.get("typeUpId"));
        assertEquals("12", form.get("typeSonId"));
        assertEquals("88", form.get("servicePrice"));
        assertEquals("全车镀膜", form.get("intro"));
        assertEquals("tok1", form.get("token"));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void eachEmptyFieldHasItsToast() {
        // The add screen has no picture, so its submit fails on the picture check first. The edit
        // screen already has one, so it is used to empty each field in turn.
        AddSverActivity add = open(AddSverActivity.class, new Intent().putExtra("tag", "添加"));
        tap(add, R.id.btn_title_right2);
        assertTrue(toasted("请上传服务图片"));
        AddSverActivity edit = editRejected();
        int[] fields = {R.id.et_serv_name, R.id.tv_serv_type, R.id.et_serv_price, R.id.ed_introduce};
        String[] toasts = {"请输入服务名称", "请选择服务类型", "请输入服务金额", "请输入服务简介"};
        for (int i = 0; i < fields.length; i++) {
            // Each field is restored after its check, so only one field is empty per submit and
            // the toast seen comes from that field alone.
            String kept = text(edit, fields[i]);
            ((TextView) edit.findViewById(fields[i])).setText("");
            tap(edit, R.id.btn_title_right2);
            assertTrue(toasts[i], toasted(toasts[i]));
            ((TextView) edit.findViewById(fields[i])).setText(kept);
        }
        assertNull(sent(SAVE));
    }

    @Test
    public void thePriceKeepsTwoDecimalsAtMost() {
        AddSverActivity add = open(AddSverActivity.class, new Intent().putExtra("tag", "添加"));
        EditText price = add.findViewById(R.id.et_serv_price);
        // 12.345 is cut to 12.34. Inserting 9 at index 3, right after the point, gives 12.934,
        // which is trimmed to 12.93 by dropping the last digit.
        price.setText("12.345");
        assertEquals("12.34", price.getText().toString());
        price.getText().insert(3, "9");
        assertEquals("12.93", price.getText().toString());
        // A value with one decimal and a whole number are left as typed.
        price.setText("12.3");
        assertEquals("12.3", price.getText().toString());
        price.setText("1234");
        assertEquals("1234", price.getText().toString());
    }

    @Test
    public void aRefusedUploadEndsTheLoadingAndStays() throws Exception {
        loggedIn();
        // The save answers with a failure message; the screen must toast it, dismiss its loading
        // dialog and stay open.
        reply(SAVE, fail("图片过大"));
        AddSverActivity edit = editRejected();
        picture(edit, "big.png");
        tap(edit, R.id.btn_title_right2);
        assertEquals("file", part(SAVE, "imgTagFile"));
        assertTrue(toasted("图片过大"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(edit.isFinishing());
    }
}
