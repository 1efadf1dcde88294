/*
 * Splits one shared room list into fixed-size pages, each shown by a HomePageFragment in a
 * ViewPager. getCount and getPageData are both computed from the list's current size and
 * mPageDataSize. notifyDataSetChanged pushes fresh slices into every page fragment before the
 * pager refreshes. Fragments are created once per position and cached in mFragmentArray for the
 * adapter's lifetime.
 */
package cn.ralvefen.cranemachine.home.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

import cn.ralvefen.cranemachine.home.bean.IndexListBean;
import cn.ralvefen.cranemachine.home.fragment.HomePageFragment;

import java.util.List;

public class HomePagerAdapter extends FragmentPagerAdapter {

    private final SparseArray<HomePageFragment> mFragmentArray = new SparseArray<>();
    private final List<IndexListBean.DataBean> mHomeList;
    private final int mPageDataSize;

    /**
     * homeList is kept by reference, so callers change it and then call notifyDataSetChanged.
     * pageDataSize must be positive, since getCount divides by it.
     */
    public HomePagerAdapter(FragmentManager fm, @NonNull List<IndexListBean.DataBean> homeList, int pageDataSize) {
        super(fm);
        mHomeList = homeList;
        mPageDataSize = pageDataSize;
    }

    @Override
    public Fragment getItem(int position) {
        return getHomeFragment(position);
    }

    /**
     * Returns the cached fragment for a position, creating it and seeding it with that page's
     * slice on first request.
     */
    public HomePageFragment getHomeFragment(int pos) {
        HomePageFragment homePageFragment = mFragmentArray.get(pos);
        if (homePageFragment == null) {
            homePageFragment = HomePageFragment.newInstance(pos);
            homePageFragment.setNewData(getPageData(pos));
            mFragmentArray.put(pos, homePageFragment);
        }
        return homePageFragment;
    }

    /**
     * Pages are consecutive slices. With 10 per page and 25 rooms, page 2 is [20, 25). subList
     * returns a view backed by mHomeList, and an empty list yields null.
     */
    public List<IndexListBean.DataBean> getPageData(int pos) {
        int allSize = mHomeList.size();
        if (allSize == 0)
            return null;

        int start = mPageDataSize * pos;
        int end = mPageDataSize * (pos + 1);
        if (end > allSize)
            end = allSize;
        return mHomeList.subList(start, end);
    }

    @Override
    public void notifyDataSetChanged() {
        // Loops over the current getCount, so fragments for newly added pages are created and
        // seeded here.
        int count = getCount();
        for (int i = 0; i < count; i++) {
            HomePageFragment fragment = getHomeFragment(i);
            fragment.setNewData(getPageData(i));
        }
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed and rebuild its pages after
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        int size = mHomeList.size();
        int pageCount = size / mPageDataSize;
        int pageRemainderCount = size % mPageDataSize;
        // Rounds up and never returns fewer than one page. At 10 per page, 0 rooms give 1 page, 20
        // rooms give 2, and 21 rooms give 3.
        if (pageCount == 0 || pageRemainderCount > 0) {
            pageCount++;
        }
        return pageCount;
    }
}
