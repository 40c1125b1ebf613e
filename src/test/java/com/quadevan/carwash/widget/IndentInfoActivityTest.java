/*
 * Robolectric tests drive the order-detail screen, which sends the order id from its "id" extra to
 * the detail endpoint as it starts and fills its views from the reply. Each test sets the canned
 * reply first and then opens the screen through detail, whose "flag" extra selects the finished or
 * the unpaid layout. The tests check the shown text, the service list, the comment ratings and
 * photo viewer, the reply dialog and the error toasts. The reply endpoint's form is read only
 * after a non-empty entry, so an empty entry must send nothing.
 */
package com.quadevan.carwash.widget;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quadevan.carwash.AppTest;
import com.quadevan.carwash.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IndentInfoActivityTest extends AppTest {

    /**
     * Each path serves both to set a canned reply and to read back the form the screen sent, so it
     * must match the screen's request path exactly.
     */
    static final String DETAIL = "serviceIndentApi/auth/findShopIndentDetail.app", REPLY = "commentApi/auth/saveComment.app";

    /**
     * Logs the session in before the screen starts, because its first request goes out during
     * start; the order id is always "9", which the tests compare with the sent forms.
     */
    private static IndentInfoActivity detail(String flag) {
        loggedIn();
        return open(IndentInfoActivity.class, new Intent().putExtra("id", "9").putExtra("flag", flag));
    }

    /**
     * The tests expect each bar to hold half of the server's score.
     */
    private static float stars(IndentInfoActivity info, int id) {
        return ((RatingBar) info.findViewById(id)).getRating();
    }

    @Test
    public void showsThePaidOrderWithItsCommentAndSendsAReply() {
        reply(DETAIL, ok("{\"indentNum\":\"N9\",\"serviceNum\":\"S9\",\"nickname\":\"小王\",\"carSignNum\":\"京A123\",\"carType\":\"SUV\","
                + "\"realTotalMoney\":\"50\",\"userRealMoney\":\"45\",\"createTime\":\"2026-01-01 10:00\",\"payTime\":\"2026-01-01 11:00\","
                + "\"isEvaluate\":\"1\",\"commentId\":\"c1\",\"content\":\"很干净\",\"serviceScore\":\"8\",\"qualityScore\":\"6\",\"skillScore\":\"10\","
                + "\"commentImgList\":\"a.jpg,b.jpg\",\"serviceTypeList\":[{\"serviceTypeName\":\"清洗\",\"serviceTypeIcon\":\"i.png\","
                + "\"serviceSonTypeList\":[{\"serviceName\":\"精洗\",\"realMoney\":\"30\"},{\"serviceName\":\"打蜡\",\"realMoney\":\"20\"}]}]}"));
        // Opened only after the reply is set, since the detail request is made while the screen
        // starts.
        IndentInfoActivity info = detail("已完成");
        assertEquals("9", sent(DETAIL).get("indentId"));
        assertEquals("NO.N9", text(info, R.id.indent_number));
        assertEquals("服务号：S9", text(info, R.id.indent_service_number));
        assertEquals("小王", text(info, R.id.tv_userName));
        assertEquals("京A123 | SUV", text(info, R.id.tv_userCarType));
        // Amounts get the yuan sign in front, so "50" shows as "￥50" and "45" as "￥45".
        assertEquals("￥50", text(info, R.id.indent_tag2));
        assertEquals("￥45", text(info, R.id.indent_tag20));
        assertEquals("2026-01-01 10:00", text(info, R.id.indent_tag4));
        assertEquals("2026-01-01 11:00", text(info, R.id.indent_tag6));

        RecyclerView services = (RecyclerView) info.findViewById(R.id.recycler_view);
        // A RecyclerView has no size in a test until it is measured and laid out, and
        // findViewHolderForAdapterPosition returns null without this step.
        services.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        services.layout(0, 0, 1080, 1920);
        View type = services.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("清洗", ((TextView) type.findViewById(R.id.item_name)).getText().toString());
        ViewGroup lines = (ViewGroup) type.findViewById(R.id.indent_content);
        // Each sub-service adds two TextViews, name then price, so two sub-services give four
        // children in this order.
        String[] shown = {"精洗", "￥30", "打蜡", "￥20"};
        assertEquals(shown.length, lines.getChildCount());
        for (int i = 0; i < shown.length; i++) {
            assertEquals(shown[i], ((TextView) lines.getChildAt(i)).getText().toString());
        }

        assertEquals("很干净", text(info, R.id.tv_pj_content));
        // Scores are shown at half: service 8 gives 4 stars, quality 6 gives 3, skill 10 gives 5.
        assertEquals(4f, stars(info, R.id.rb_score1), 0.01f);
        assertEquals(3f, stars(info, R.id.rb_score2), 0.01f);
        assertEquals(5f, stars(info, R.id.rb_score3), 0.01f);
        GridView photos = (GridView) info.findViewById(R.id.gv_imgs);
        // The comma-separated "a.jpg,b.jpg" splits into two grid cells.
        assertEquals(2, photos.getAdapter().getCount());
        // Tapping the second cell opens a dialog whose pager holds both photos and starts at index
        // 1, the cell tapped.
        photos.performItemClick(photos.getAdapter().getView(1, null, photos), 1, 1);
        ViewPager pager = (ViewPager) ShadowDialog.getLatestDialog().findViewById(R.id.viewpage);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        assertEquals(View.VISIBLE, info.findViewById(R.id.btn_huifu).getVisibility());
        reply(REPLY, ok("{\"id\":\"c1\",\"reply\":\"谢谢\"}"));
        // The first send has an empty input, so it only toasts and posts nothing, and the dialog
        // stays open for the second try.
        tap(info, R.id.btn_huifu);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_reply).performClick();
        settle();
        assertTrue(toasted("请输入评价内容"));
        assertNull(sent(REPLY));
        ((EditText) dialog.findViewById(R.id.et_input)).setText("谢谢");
        dialog.findViewById(R.id.btn_reply).performClick();
        settle();
        // The reply form joins the comment id from the detail reply, the order id from the intent
        // and the typed text; a success toasts and closes the dialog.
        Map<String, String> form = sent(REPLY);
        assertEquals("c1", form.get("id"));
        assertEquals("9", form.get("serviceIndentId"));
        assertEquals("谢谢", form.get("reply"));
        assertTrue(toasted("成功"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theSecondPhotoViewerOpeningShowsJustTheOrdersPhotosOnTheOneTapped() {
        reply(DETAIL, ok("{\"isEvaluate\":\"1\",\"commentImgList\":\"a.jpg,b.jpg\",\"serviceTypeList\":[]}"));
        GridView photos = (GridView) detail("已完成").findViewById(R.id.gv_imgs);
        photos.performItemClick(photos.getAdapter().getView(1, null, photos), 1, 1);
        ShadowDialog.getLatestDialog().dismiss();
        // Opening the viewer a second time must again give exactly the two photos and start on the
        // newly tapped cell, not on the one tapped before.
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        ViewPager pager = (ViewPager) ShadowDialog.getLatestDialog().findViewById(R.id.viewpage);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void anUnpaidOrderHidesTheCustomerAndItsCodeIconOpensTheQrCode() {
        reply(DETAIL, ok("{\"indentNum\":\"N9\",\"serviceNum\":\"S9\",\"isEvaluate\":\"0\",\"serviceTypeList\":[]}"));
        IndentInfoActivity info = detail("待支付");
        // Under the unpaid flag the customer block and the reply button are both gone.
        assertEquals(View.GONE, info.findViewById(R.id.user_info).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.btn_huifu).getVisibility());
        // The order icon starts the QR screen with the same order id.
        tap(info, R.id.indent_icon);
        Intent qr = shadowOf(info).getNextStartedActivity();
        assertEquals(QRcodeActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("9", qr.getStringExtra("id"));
    }

    @Test
    public void aFailedCallShowsTheNetworkToastAndARefusalTheServersMessage() {
        // With no reply set for the detail path, the call fails and only the network toast
        // appears.
        detail("已完成");
        assertTrue(toasted("网络异常！"));
        // A refusal toasts the server's own message and leaves the fields empty.
        reply(DETAIL, fail("订单不存在"));
        IndentInfoActivity info = detail("已完成");
        assertTrue(toasted("订单不存在"));
        assertEquals("", text(info, R.id.tv_userName));
    }
}
