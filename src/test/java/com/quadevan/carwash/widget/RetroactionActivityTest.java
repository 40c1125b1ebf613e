/*
 * Drives the feedback screen from start to end. A submit with no text must toast and send nothing.
 * Pictures are then picked through GalleryPickActivity, and the next submit posts a multipart
 * form. The test checks that the grid stops at three pictures with no add cell, that the content
 * part carries the typed text, and that exactly three imgListFile parts go up before the screen
 * finishes.
 */
package com.quadevan.carwash.widget;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;

import com.quadevan.carwash.AppTest;
import com.quadevan.carwash.R;
import com.yancy.gallerypick.activity.GalleryPickActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RetroactionActivityTest extends AppTest {
    private static final String SAVE = "feedbackApi/auth/saveFeedback.app";

    /**
     * Counts non-overlapping occurrences. A limit of -1 keeps trailing empty strings, so a text
     * ending in the part still splits into n+1 pieces; for example "xaxa" split on "a" gives x, x
     * and an empty string, a count of 2. Pattern.quote keeps regex characters in the part from
     * acting as a pattern.
     */
    private static int count(String text, String part) {
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    /**
     * Writes a three-byte file into the app cache dir and returns its file Uri, so the picker
     * result points at a real path; the bytes are not an image.
     */
    private static Uri picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return Uri.fromFile(file);
    }

    @Test
    public void textAndAtMostThreePicturesAreUploaded() throws Exception {
        loggedIn();
        reply(SAVE, ok("null"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        RetroactionActivity screen = open(RetroactionActivity.class);
        tap(screen, R.id.btn_title_right2);
        assertTrue(toasted("请填写反馈内容!"));
        assertNull(sent(SAVE));

        GridView grid = screen.findViewById(R.id.gridview);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertEquals("GalleryPickActivity", started(screen));
        GalleryPickActivity picker = Robolectric.buildActivity(GalleryPickActivity.class).setup().get();
        Intent ask = shadowOf(picker).getNextStartedActivity();
        // Four pictures come back in one ClipData, one more than the grid keeps, so the count of
        // three below shows the cap.
        ClipData clip = new ClipData("p", new String[]{ClipDescription.MIMETYPE_TEXT_URILIST}, new ClipData.Item(picture("a.jpg")));
        for (String name : new String[]{"b.jpg", "c.jpg", "d.jpg"}) {
            clip.addItem(new ClipData.Item(picture(name)));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(picker).receiveResult(ask, Activity.RESULT_OK, picked);
        settle();
        assertEquals(3, grid.getAdapter().getCount()); // three pictures, no add cell

        ((EditText) screen.findViewById(R.id.fankui_text_content)).setText("洗车机漏水");
        tap(screen, R.id.btn_title_right2);
        String body = body(SAVE);
        // The regex finds the content part's header line and skips any further header lines up to
        // the blank line. It then expects the typed text as the whole part body; (?s) lets .*
        // cross line breaks.
        assertTrue(body.matches("(?s).*name=\"content\"\r\n(?:[^\r\n]*\r\n)*\r\n洗车机漏水\r\n.*"));
        assertEquals(3, count(body, "name=\"imgListFile\"; filename="));
        assertTrue(body.contains("filename=\"c.jpg\""));
        assertTrue(toasted("提交成功!"));
        assertTrue(screen.isFinishing());
    }
}
