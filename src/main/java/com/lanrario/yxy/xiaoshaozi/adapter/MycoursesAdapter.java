/*
 * Feeds a ViewPager with fragments and tab titles held in two parallel lists, so the title at a
 * position labels the fragment at that same position.
 */
package com.lanrario.yxy.xiaoshaozi.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 带标题的Fragment分页
 */
public class MycoursesAdapter extends FragmentPagerAdapter {

    private Context context;
    private ArrayList<Fragment> fragmentList;
    private ArrayList<String> list_Title;

    public MycoursesAdapter(FragmentManager fm, Context context, ArrayList<Fragment> fragmentList, ArrayList<String> list_Title) {
        super(fm);
        this.context = context;
        this.fragmentList = fragmentList;
        this.list_Title = list_Title;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter keeps the fragments it has created in the manager and asks for a
        // position here only the first time that position is needed.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the titles, so fragmentList needs at least as many entries as
        // list_Title.
        return list_Title.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list_Title.get(position);
    }
}
