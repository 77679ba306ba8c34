/*
 * Feeds a pager from a fixed list of CardListFragment pages, one page per list entry, in list
 * order.
 */
package cn.lanvanix.exam.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.lanvanix.exam.ui.fragment.CardListFragment;

import java.util.ArrayList;

/**
 * Pages of card lists, one per category.
 */
public class CardListFragmentAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<CardListFragment> mData;

    public CardListFragmentAdapter(FragmentManager fm, ArrayList<CardListFragment> data) {
        super(fm);
        mData = data;
    }

    @Override
    public Fragment getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages; the pager asks getItem only for positions below this
        // count.
        return mData == null ? 0 : mData.size();
    }
}
