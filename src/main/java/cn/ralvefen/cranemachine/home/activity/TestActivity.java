/*
 * Shows a DanmakuView driven by DanmakuMgr, with a button that posts a test comment. The manager
 * is configured and given the view in onCreate after ButterKnife binds it, follows the activity
 * through pause and resume, and is destroyed in onDestroy.
 */
package cn.ralvefen.cranemachine.home.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvefen.cranemachine.R;
import cn.ralvefen.cranemachine.game.danmaku.DanmakuMgr;

import master.flame.danmaku.ui.widget.DanmakuView;

public class TestActivity extends AppCompatActivity {

    @BindView(R.id.danmaku_view)
    DanmakuView mDanmakuView;
    @BindView(R.id.btn_send)
    Button mBtnSend;
    private DanmakuMgr mDanmakuMgr;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // Binding must come before the manager is given mDanmakuView, which is null until then.
        ButterKnife.bind(this);
        mDanmakuMgr = new DanmakuMgr(this);
        mDanmakuMgr.initConfig(2, R.dimen.normal_5dp, true);
        mDanmakuMgr.setDanmakuView(mDanmakuView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDanmakuMgr.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mDanmakuMgr.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mDanmakuMgr.resume();
    }

    @OnClick(R.id.btn_send)
    public void onViewClicked() {
        // The appended timestamp makes every posted comment's text different.
        mDanmakuMgr.addDanmaku("哈哈哈哈哈哈" + System.currentTimeMillis(), R.dimen.normal_28dp, true);
    }
}
