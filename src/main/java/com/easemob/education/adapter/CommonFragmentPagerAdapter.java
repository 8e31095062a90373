/*
 * Serves fragments from a list to a ViewPager by position, with page titles taken from an optional
 * parallel list. The page count is the fragment list's size, and addFragmentList swaps in a new
 * list and refreshes the pager.
 */
package com.easemob.education.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * 通用的FragmentPagerAdapter
 */
public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<?> mFragment;
    private List<String> mTitleList ;

    public CommonFragmentPagerAdapter(FragmentManager fm, List<?> mfragment) {
        super(fm);
        mFragment = mfragment;
    }

    public CommonFragmentPagerAdapter(FragmentManager fm, List<?> mfragment, List<String> mTitleList) {
        super(fm);
        mFragment = mfragment;
        this.mTitleList=mTitleList;
    }
    @Override
    public Fragment getItem(int position) {
        // Elements are held as an untyped list, so each one must be a Fragment or this cast throws
        // ClassCastException.
        return (Fragment) mFragment.get(position);
    }

    @Override
    public int getCount() {
        return mFragment.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without a title list the title is an empty string; with one, it must have at least as
        // many entries as there are fragments.
        if(mTitleList!=null){
            return mTitleList.get(position);
        }
        return "";
    }
public  void addFragmentList(List<?> mFragment){
    // A different list object causes the old one to be cleared in place, which also empties the
    // list the caller supplied earlier; passing the same object skips the clear so the list is not
    // wiped before being reinstalled.
    if(this.mFragment!=mFragment){
        this.mFragment.clear();
    }
    this.mFragment=null;
    this.mFragment=mFragment;
    notifyDataSetChanged();
}
}
