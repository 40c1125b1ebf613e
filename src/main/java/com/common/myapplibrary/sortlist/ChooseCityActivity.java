/*
 * Lists every city from a bundled JSON asset in one pinyin-sorted list, with a letter side bar
 * that jumps the list to a letter. initView finds the views, and initData wires the side bar to
 * its pop-up text view and then calls setData. setData reads the asset and flattens each
 * province's cities into rows. It then sorts the rows, attaches the adapter and installs the side
 * bar listener.
 */
package com.common.myapplibrary.sortlist;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.basemodel.GsonUtils;
import com.common.myapplibrary.citypicker.citypickerview.LocalJsonResolutionUtils;
import com.common.myapplibrary.citypicker.citypickerview.RegionModel;
import com.quadevan.carwash.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseCityActivity extends BaseActivity {
    private ListView allCity;
    private BaseTitleBar titleBar;
    private SideBar sideBar;
    private TextView dialog, tv_dingwei;
    private SortAdapter adapter;
    private PinyinComparator pinyinComparator;
    private List<SortModel> mSortList = new ArrayList<SortModel>();
    private List<Object> list = new ArrayList<Object>();
    private View v = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The keyboard stays hidden on entry, and the window resizes rather than being covered
        // when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_city_all);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        allCity = (ListView) findViewById(R.id.lv_citylist);
        titleBar = (BaseTitleBar) findViewById(R.id.titleBar);
        sideBar = (SideBar) findViewById(R.id.sideBar);
        dialog = (TextView) findViewById(R.id.dialog);
    }

    @Override
    public void initData() {
        setImmerseLayout(titleBar.layout_title);
        sideBar.setTextView(dialog);
        // The comparator must exist before setData runs, because setData sorts with it.
        pinyinComparator = new PinyinComparator();
        setData();
    }

    @Override
    public void addListener() {

    }

    /**
     * Each province adds one row per entry in its city list, so the row count is the sum of those
     * sizes. For example, provinces with 3 and 5 cities give 8 rows. Each row's name, pinyin and
     * sort letter are copied straight from the city entry.
     */
    private void setData() {
        //从本地assets,json读取数据转换为RegionModel
        String data = LocalJsonResolutionUtils.getJson(ChooseCityActivity.this,"province_data.json");
        List<RegionModel> dataList = GsonUtils.gsonToList(data,RegionModel.class);
        for (int i=0;i<dataList.size();i++) {
            for (int j=0;j<dataList.get(i).getCitylist().size();j++) {
                SortModel model = new SortModel();
                model.setName(dataList.get(i).getCitylist().get(j).getName());
                model.setPingyin(dataList.get(i).getCitylist().get(j).getPinyin());
                model.setSortLetters(dataList.get(i).getCitylist().get(j).getFirst());
                mSortList.add(model);
            }
        }
        // 根据a-z进行排序源数据
        Collections.sort(mSortList, pinyinComparator);
        // The adapter is created from the already sorted list, and the side bar listener is only
        // set after it, so the list exists before any jump.
        adapter = new SortAdapter(this, mSortList);
        allCity.setAdapter(adapter);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                if (adapter != null) {
                    // The first character of the touched label is the section key, so s must be
                    // non-empty. A position of 0 selects row 1, -1 leaves the list where it is,
                    // and any other position is selected as is.
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position == 0) {
                        allCity.setSelection(1);
                    } else {
                        if (position != -1) {
                            allCity.setSelection(position);
                        }
                    }
                }
            }
        });

    }

    /**
     * Returns 0, and the layout for this screen is set directly in onCreate instead.
     */
    @Override
    public int findViewByLayout() {
        return 0;
    }
}
