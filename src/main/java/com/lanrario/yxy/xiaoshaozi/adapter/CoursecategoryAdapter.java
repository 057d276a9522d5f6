/*
 * Feeds a ViewPager with one course-list page per category. getCount and getPageTitle come from
 * list_Title. getItem builds a fresh CoursealltbFragment whose "id" argument is the category id at
 * the same index in titleId.
 */
package com.lanrario.yxy.xiaoshaozi.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lanrario.yxy.xiaoshaozi.fragment.CoursealltbFragment;

import java.util.ArrayList;

public class CoursecategoryAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private ArrayList<Fragment> fragmentList;
    private ArrayList<String> list_Title;
    private ArrayList<String> titleId;

    public CoursecategoryAdapter(FragmentManager fm, Context context, ArrayList<Fragment> fragmentList, ArrayList<String> list_Title,ArrayList<String> titleId) {
        super(fm);
        this.context = context;
        this.fragmentList = fragmentList;
        this.list_Title = list_Title;
        this.titleId = titleId;
    }

    @Override
    public Fragment getItem(int position) {

        Bundle bundle = new Bundle();
        // titleId must have an entry for every index of list_Title, because the page count is
        // taken from list_Title. If titleId is shorter, this get throws for the extra pages.
        String id = titleId.get(position);
        bundle.putString("id",id);

        // A new fragment is created on every call, and the pager calls getItem only for a page it
        // has not kept or restored.
        Fragment fragment = new CoursealltbFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getCount() {

        return list_Title.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list_Title.get(position);
    }
}
