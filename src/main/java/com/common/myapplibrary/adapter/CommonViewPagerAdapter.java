/*
 * Fragment pager adapter whose pages follow the given list. Each Fragment instance gets its own
 * increasing id. A fragment that replaces another in the list therefore gets a new id, and
 * FragmentPagerAdapter does not reuse the old page. After notifyDataSetChanged, fragments no
 * longer in the list get POSITION_NONE. destroyItem then removes them from the FragmentManager and
 * forgets their ids, instead of only detaching them.
 */
package com.common.myapplibrary.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment页面适配器。页面跟随传入的列表：列表换了Fragment后notifyDataSetChanged，
 * 旧页面被移除，新Fragment按新的id加入。
 */
public class CommonViewPagerAdapter extends FragmentPagerAdapter {
    private final FragmentManager fm;
    private final List<Fragment> fragments;
    /** 每个Fragment实例一个id，FragmentPagerAdapter按id找回已加入的Fragment */
    private final Map<Fragment, Long> ids = new HashMap<>();
    /**
     * Starts at 0 and only grows, so a removed fragment's id is never handed out again.
     */
    private long nextId;

    public CommonViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fm = fm;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        Fragment f = fragments.get(position);
        // Example: for the list [A, B] the ids are A=0 and B=1. If B is replaced by C, C gets 2,
        // so the lookup by id does not find B's page.
        Long id = ids.get(f);
        if (id == null) {
            id = nextId++;
            ids.put(f, id);
        }
        return id;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager destroy the page. A fragment still in the list reports
        // its new index, so moved pages are kept.
        int index = fragments.indexOf(object);
        return index < 0 ? PagerAdapter.POSITION_NONE : index;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages still in the list are only detached by super, so the fragment stays in the manager
        // for reuse.
        if (fragments.contains(object)) {
            super.destroyItem(container, position, object);
        } else {
            // 已不在列表中的页面直接移除，不再保留
            ids.remove(object);
            // The removal is committed right away, and is allowed after state is saved, so the
            // fragment leaves the manager during this call.
            fm.beginTransaction().remove((Fragment) object).commitNowAllowingStateLoss();
        }
    }
}
