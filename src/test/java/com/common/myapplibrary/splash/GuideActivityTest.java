/*
 * Checks the guide screen: its pager holds three pages, the start button stays hidden until the
 * last page is selected, and tapping it starts LoginActivity.
 */
package com.common.myapplibrary.splash;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.quadevan.carwash.AppTest;
import com.quadevan.carwash.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class GuideActivityTest extends AppTest {

    @Test
    public void threePagesAndTheLastOnesStartButtonOpensLogin() {
        GuideActivity guide = open(GuideActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.splase_viewpager);
        View start = guide.findViewById(R.id.splase_start_btn);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, start.getVisibility());
        // Index 2 is the last of the three pages, and only there must the start button be visible.
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, start.getVisibility());
        tap(guide, R.id.splase_start_btn);
        assertEquals("LoginActivity", started(guide));
    }
}
