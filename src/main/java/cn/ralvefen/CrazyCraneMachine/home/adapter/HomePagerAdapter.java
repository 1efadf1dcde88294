/*
 * Serves one HomePageFragment per entry of the home list. Each fragment is created when first
 * requested and cached by position, so later requests reuse the same instance. A new fragment is
 * seeded with its entry's class-list data. notifyDataSetChanged pushes the current data into every
 * page before the pager refreshes.
 */
package cn.ralvefen.CrazyCraneMachine.home.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.util.SparseArray;

import cn.ralvefen.CrazyCraneMachine.home.bean.IndexListBean;
import cn.ralvefen.CrazyCraneMachine.home.fragment.HomePageFragment;

import java.util.List;

public class HomePagerAdapter extends FragmentPagerAdapter {

    /**
     * Keyed by page position; no code here removes entries, so a position keeps its fragment for
     * the adapter's lifetime.
     */
    private final SparseArray<HomePageFragment> mFragmentArray;
    /**
     * Kept by reference, so pages change by editing this list and then calling
     * notifyDataSetChanged.
     */
    private final List<IndexListBean.Data> mHomeList;
    private final int mPageDataSize;
    private List<IndexListBean.Data.ClassListData.DataBean> list;

    public HomePagerAdapter(FragmentManager fm, @NonNull List<IndexListBean.Data> homeList, int pageDataSize) {
        super(fm);

        mFragmentArray = new SparseArray<>();
        mHomeList = homeList;
        mPageDataSize = pageDataSize;
    }

    @Override
    public Fragment getItem(int position) {
       return getHomeFragment(position);
    }

    public HomePageFragment getHomeFragment(int position) {
        Log.e("TAG", "pos:" + position);
        HomePageFragment fragment = mFragmentArray.get(position);
        if (fragment == null) {
            fragment = HomePageFragment.newInstance(position);
            fragment.setNewData(mHomeList.get(position).getClassListData().getData());
            mFragmentArray.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mHomeList.size();
    }
    public List<IndexListBean.Data.ClassListData.DataBean> getPageData(int pageIndex) {
        if(mHomeList.size()==0){
            return null;
        }
        int start = mPageDataSize * pageIndex;
        int end = mPageDataSize * (pageIndex + 1);
        return (List<IndexListBean.Data.ClassListData.DataBean>) mHomeList.get(pageIndex);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every page as changed on each refresh,
        // instead of keeping its existing positions.
        return POSITION_NONE;
    }


    @Override
    public void notifyDataSetChanged() {

        final int count = getCount();
        Log.e("TAG", "count:" + count);
        HomePageFragment fragment;
        // Missing fragments are created along the way, so afterwards every position below getCount
        // has a cached fragment holding current data.
        for (int i = 0; i < count; i++) {
            Log.e("TAG", "i:" + i);
         fragment=  getHomeFragment(i);
            fragment.setNewData( mHomeList.get(i).getClassListData().getData());

        }
        // The base refresh runs last, after every fragment has its new data.
        super.notifyDataSetChanged();
    }
}
