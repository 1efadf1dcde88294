package cn.ralvefen.CrazyCraneMachine.mine.fragment.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.ralvefen.commonlibrary.utils.ToastUtil;

/**
 * A ViewPager page that loads when the user sees it: onVisible runs each time the page becomes
 * visible, and only once its view exists. onCreateView only inflates getLayoutId(); the subclass
 * binds its views itself.
 */
public abstract class LazyFragment extends Fragment {

    /**
     * True between onViewCreated and onDestroyView.
     */
    private boolean isViewCreated;

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        if (getUserVisibleHint()) {
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isViewCreated) {
            onVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
    }

    /**
     * The page has just become visible to the user.
     */
    protected void onVisible() {
    }

    public void showToast(String msg) {
        ToastUtil.show(getActivity(), msg);
    }
}
