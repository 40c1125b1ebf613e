/*
 * Checks the avatar upload. The title button starts PictureActivity, and picking from the album
 * there uploads the picture as a headImgFile part. The screen then toasts, stores the returned
 * headImg as user_photo, returns code 100 with a photo path and finishes.
 */
package com.quadevan.carwash.widget;

import android.content.Intent;

import com.common.myapplibrary.selectimage.PictureActivity;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.quadevan.carwash.AppTest;
import com.quadevan.carwash.R;

import org.junit.Test;
import org.robolectric.Robolectric;



import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UploadHeadActivityTest extends AppTest {
    private static final String UPDATE = "serviceShopApi/auth/updateShopInfo.app";

    @Test
    public void aPickedPictureIsUploadedAsHeadImgFile() throws Exception {
        loggedIn();
        reply(UPDATE, ok("{\"shopName\":\"洁车坊\",\"headImg\":\"uploadFile/h2.jpg\"}"));
        UploadHeadActivity head = open(UploadHeadActivity.class, new Intent().putExtra("headPath", "http://203.0.113.1:8086/shareVip/uploadFile/h.jpg"));
        tap(head, R.id.btn_title_right);
        Intent next = shadowOf(head).getNextStartedActivity();
        assertEquals(PictureActivity.class.getName(), next.getComponent().getClassName());
        PictureActivity picture = Robolectric.buildActivity(PictureActivity.class, next).setup().get();
        // The album button is clicked first, as a user would, before pickPicture supplies the
        // file.
        picture.findViewById(R.id.btn_pick_photo).performClick();
        pickPicture(picture, "head.png");
        settle();
        assertTrue(body(UPDATE).contains("name=\"headImgFile\"; filename=\""));
        assertTrue(toasted("头像上传成功"));
        assertEquals(100, shadowOf(head).getResultCode());
        // The pick is head.png, yet the photo extra must end in .jpg.
        assertTrue(shadowOf(head).getResultIntent().getStringExtra("photo").endsWith(".jpg"));
        assertEquals("uploadFile/h2.jpg", SharedPreferencesUtils.getParam("user_photo", ""));
        assertTrue(head.isFinishing());
    }
}
