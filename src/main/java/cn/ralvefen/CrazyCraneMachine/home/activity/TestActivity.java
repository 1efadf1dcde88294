/*
 * Standalone screen for trying out danmaku. It binds its own views with ButterKnife, drives a
 * DanmakuMgr through the activity lifecycle, and adds one timestamped danmaku each time the send
 * button is pressed.
 */
package cn.ralvefen.CrazyCraneMachine.home.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.game.danmaku.DanmakuMgr;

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

        // This activity extends AppCompatActivity directly, so it binds its views itself. Binding
        // must come after setContentView so the ids resolve to views.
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
        // pause and resume follow the activity's own pause and resume, and destroy releases the
        // manager in onDestroy.
        mDanmakuMgr.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mDanmakuMgr.resume();
    }

    @OnClick(R.id.btn_send)
    public void onViewClicked() {
        // Appending the current time makes each sent text distinct.
        mDanmakuMgr.addDanmaku("哈哈哈哈哈哈" + System.currentTimeMillis(), R.dimen.normal_28dp, true);
    }
}
