/*
 * Checks the city picker: its rows come out in pinyin order, and each row's catalog text matches
 * its sort letter. It also checks that touching the side bar shows the letter in the dialog and
 * scrolls the list. jump and list lay out the side bar and the list by hand, so touch positions
 * and the first visible row are predictable.
 */
package com.common.myapplibrary.sortlist;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quadevan.carwash.AppTest;
import com.quadevan.carwash.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;

public class ChooseCityActivityTest extends AppTest {

    /** Touches the side bar (laid out 100 px per letter) on letter, then lifts; the row the list then shows first. */
    private static int jump(ChooseCityActivity city, String letter) {
        SideBar bar = city.findViewById(R.id.sideBar);
        bar.layout(0, 0, 60, 100 * SideBar.LETTERS.length);
        // Aims at the middle of the letter's band; for example, index 7 gives y = 750.
        float y = 100 * Arrays.asList(SideBar.LETTERS).indexOf(letter) + 50;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 30, y, 0));
        assertEquals(letter, text(city, R.id.dialog));
        assertEquals(View.VISIBLE, city.findViewById(R.id.dialog).getVisibility());
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 30, y, 0));
        assertEquals(View.INVISIBLE, city.findViewById(R.id.dialog).getVisibility());
        return list(city).getFirstVisiblePosition();
    }

    private static ListView list(ChooseCityActivity city) {
        ListView list = city.findViewById(R.id.lv_citylist);
        // Measuring and laying out applies any pending selection, so getFirstVisiblePosition then
        // reports the row that was jumped to.
        list.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(10, EXACTLY));
        list.layout(0, 0, 1080, 10);
        return list;
    }

    @Test
    public void citiesAreSortedByPinyinAndTheSideBarJumps() {
        ChooseCityActivity city = open(ChooseCityActivity.class);
        ListView list = city.findViewById(R.id.lv_citylist);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Rows are built straight from the adapter, so every city is checked whether or not it
            // would be on screen.
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.tv_sort_name)).getText().toString());
            assertEquals(((SortModel) list.getItemAtPosition(i)).getSortLetters(),
                    ((TextView) row.findViewById(R.id.tv_sort_catalog)).getText().toString());
        }
        assertEquals(Arrays.asList("北京", "成都", "东莞", "广州", "杭州", "乐山", "绵阳", "宁波", "深圳", "温州", "珠海"), names);
        // H gives row 4, which is where 杭州 sits in the sorted names.
        assertEquals(4, jump(city, "H"));
    }

    @Test
    public void aLetterWithoutCitiesKeepsTheListAndTheFirstLetterGoesToRowOne() {
        ChooseCityActivity city = open(ChooseCityActivity.class);
        // S gives 深圳 at row 8.
        assertEquals(8, jump(city, "S"));
        // No city starts with A, so the list stays at row 8 from the previous jump.
        assertEquals(8, jump(city, "A"));
        assertEquals(1, jump(city, "B"));
    }
}
