/*
 * Shows a paged list of a room's audience, with pull-to-refresh and load-more on a refreshing
 * layout. The room id arrives in the intent extra that newIntent sets, and getDatas requests pages
 * of ten for it. A pull-down resets the page counter to 1 and replaces the adapter data; a
 * load-more advances the counter and appends. Tapping a row opens that user's information screen,
 * and the adapter's play callback opens video playback.
 */
package cn.ralvefen.CrazyCraneMachine.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseActivity;
import cn.ralvefen.CrazyCraneMachine.home.CommonProto;
import cn.ralvefen.CrazyCraneMachine.home.adapter.UserlistAdapter;
import cn.ralvefen.CrazyCraneMachine.home.bean.AudienceListBean;
import cn.ralvefen.CrazyCraneMachine.utils.vod.PlayVodActivity;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

public class UserListActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.twinkLy)
    TwinklingRefreshLayout mTwinkLy;
    private String mRoomId;
    UserlistAdapter mAdapter;
    /**
     * Page last requested: set to 1 on refresh, moved forward before each load-more request and
     * back when one fails.
     */
    int mCurrentPage;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_user_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after this call, so they must be ready when it returns.
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        mRoomId = getIntent().getStringExtra("room_id");
        initRecyclerView();
        // The first load runs as a pull-down, so the counter starts at page 1.
        getDatas(true);
    }

    public static Intent newIntent(Activity activity, String roomId) {
        Intent intent = new Intent(activity, UserListActivity.class);
        // The key must match the one onCreate reads, or the room id arrives as null.
        intent.putExtra("room_id", roomId);
        return intent;
    }

    private void initRecyclerView() {
        mAdapter = new UserlistAdapter(this);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // The clicked position is mapped to its row data, and that row's user id picks the
                // profile to open.
                AudienceListBean.DataBean item = mAdapter.getItem(position);
                startActivity(UserInformationActivity.newIntent(getActivity(),item.user_id));
            }
        });

      mAdapter.setOnClickPlayListener(new UserlistAdapter.OnClickPlayListener() {
          @Override
          public void onClickPlay(String video) {
              startActivity(PlayVodActivity.newIntent(UserListActivity.this,video));
          }
      });
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(mAdapter);

        final ProgressLayout header = new ProgressLayout(getActivity());
        header.setColorSchemeResources(R.color.end_pink_blue, R.color.start_pink);
        mTwinkLy.setHeaderView(header);
        mTwinkLy.setFloatRefresh(true);

        mTwinkLy.setEnableOverScroll(false);

        // Refresh reloads from page 1 and replaces the list; load-more fetches the next page and
        // appends it.
        mTwinkLy.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout tk) {
                getDatas(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout tk) {
                getDatas(false);
            }
        });
    }

    /**
     * The page is chosen before the request is sent; for example, after pages 1 and 2 a load-more
     * sets and requests 3, and a pull-down resets to 1.
     */
    public void getDatas(final boolean pullDown) {
        if (pullDown) {
            mCurrentPage = 1;
        } else {
            mCurrentPage++;
        }
        CommonProto.get().game_audience(mCurrentPage, 10, mRoomId, new HttpProtocol.Callback<AudienceListBean>() {
            @Override
            public void onSuccess(AudienceListBean entity) {
                // The pullDown flag captured when the request was made decides whether the result
                // replaces or extends the list, and which spinner is finished.
                if (pullDown) {
                    mAdapter.setNewData(entity.data);
                    mTwinkLy.finishRefreshing();
                } else {
                    mAdapter.appendData(entity.data);
                    mTwinkLy.finishLoadmore();
                    // A null or empty page is appended as is and then reported with the
                    // no-more-data toast.
                    if (entity.data == null || entity.data.size() == 0) {
                        showOneToast(R.string.no_more_data);
                    }
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException error) {
                // Each callback ends the matching indicator, so the refresh or load-more spinner
                // stops on failure too; a failed load-more steps the page back, so a retry asks
                // for it again.
                if (pullDown) {
                    mTwinkLy.finishRefreshing();
                } else {
                    mCurrentPage--;
                    mTwinkLy.finishLoadmore();
                }
            }
        });
    }
}
