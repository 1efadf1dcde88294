/*
 * Lets the user appeal a game record. It reads the "img", "hid" and "video" extras, shows the
 * image, and offers playback only when a video address is present. It loads a list of selectable
 * appeal reasons into AppealAdapter. On Apply it sends hid together with the selected reason ids
 * as a comma-separated string, and closes the screen if the request succeeds. In onCreate,
 * resolveIntent must come before initTop, which reads img and video. initRecyclerView must come
 * before initData, whose callback fills mAppealAdapter.
 */
package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.BaseBean;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseActivity;
import cn.ralvefen.CrazyCraneMachine.mine.adapter.AppealAdapter;
import cn.ralvefen.CrazyCraneMachine.mine.bean.AppealListBean;
import cn.ralvefen.CrazyCraneMachine.mine.network.MineNetWorkHttp;
import cn.ralvefen.CrazyCraneMachine.utils.vod.PlayVodActivity;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

public class ApplyActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.img)
    ImageView mImg;
    @BindView(R.id.play_video)
    ImageView mPlayVideo;
    @BindView(R.id.tv_video)
    TextView mTvVideo;
    @BindView(R.id.rv_appeal)
    RecyclerView mRvAppeal;
    @BindView(R.id.apply)
    Button mApply;
    private String img;
    private String hid;
    private String video;
    private AppealAdapter mAppealAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_apply;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        resolveIntent();
        initTop();
        initRecyclerView();
        initData();
    }

    /**
     * Loads img into the top image view, then picks the video label and play-button visibility
     * depending on whether video is set.
     */
    private void initTop() {
        GlideUtil.loadImg(this, img, mImg);
        // A null or empty video hides the play button, so PlayVodActivity can only be started with
        // a non-empty address.
        if (!TextUtils.isEmpty(video)) {
            mTvVideo.setText(getString(R.string.my_video));
            mPlayVideo.setVisibility(View.VISIBLE);
            mPlayVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(PlayVodActivity.newIntent(ApplyActivity.this,video));
                }
            });
        } else {
            mTvVideo.setText(getString(R.string.no_video));
            mPlayVideo.setVisibility(View.GONE);
        }

    }

    private void resolveIntent() {
        Intent intent = getIntent();
        img = intent.getStringExtra("img");
        hid = intent.getStringExtra("hid");
        video = getIntent().getStringExtra("video");
    }

    private void initRecyclerView() {
        // The adapter starts out empty until getAppealList returns; each item's isSelect flag is
        // read later when the user submits.
        mAppealAdapter = new AppealAdapter();
        mRvAppeal.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRvAppeal.setAdapter(mAppealAdapter);
    }

    private void initData() {

        MineNetWorkHttp.get().getAppealList(new HttpProtocol.Callback<AppealListBean>() {
            @Override
            public void onSuccess(AppealListBean appealListBean) {
                mAppealAdapter.setNewData(appealListBean.data);
            }

            // On failure the reason list stays empty, and the error is shown.
            @Override
            public void onFailed(int code, ErrorMsgException error) {
                showToast(error.getMessage());
            }
        });
    }

    @OnClick(R.id.apply)
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.apply:

                // Collects the ids of the selected reasons. Example: if reasons 4 and 7 are
                // selected, the builder holds "4,7,".
                StringBuilder apply = new StringBuilder();
                for (AppealListBean.DataBean dataBean : mAppealAdapter.getData()) {
                    if (dataBean.isSelect){
                        apply.append(dataBean.id+",");
                    }
                }
                // With no reason selected, a toast is shown and no request is sent.
                if (apply.length()<=0){
                    showToast(getString(R.string.text57));
                    return;
                }

                // Drops the trailing comma; at least one comma exists here, because each appended
                // id ends with one. "4,7," becomes "4,7".
                String substring = apply.substring(0, apply.length() - 1);
                MineNetWorkHttp.get().gamerecordapply(hid,substring, new HttpProtocol.Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        showToast(baseBean.msg);
                        // The screen closes only on success; on failure it stays open with the
                        // selections kept, so the user can retry.
                        finish();
                    }

                    @Override
                    public void onFailed(int code, ErrorMsgException error) {
                        showToast(error.getMessage());
                    }
                });

                break;
        }
    }
}
