/*
 * Main screen with four bottom radio buttons, each of which swaps one of four fragments into
 * frame_main_content. It inherits room entry and text-message handling from GoRoomActivity and
 * answers two message types. The back key needs two presses within 2000 ms to leave. The second
 * press stops the online service, marks a forced exit and finishes, and onDestroy then ends the
 * process.
 */
package cn.ralvefen.CrazyCraneMachine.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.home.adapter.HomePagerAdapter;
import cn.ralvefen.CrazyCraneMachine.home.adapter.MarqueeAdapter;
import cn.ralvefen.CrazyCraneMachine.home.bean.HomeHotBean;
import cn.ralvefen.CrazyCraneMachine.home.bean.IndexListBean;
import cn.ralvefen.CrazyCraneMachine.home.bean.NewNotice;
import cn.ralvefen.CrazyCraneMachine.home.fragment.BackPackFragment;
import cn.ralvefen.CrazyCraneMachine.home.fragment.FirstFragment;
import cn.ralvefen.CrazyCraneMachine.home.fragment.MyFragment;
import cn.ralvefen.CrazyCraneMachine.home.fragment.ShopFragment;
import cn.ralvefen.CrazyCraneMachine.txim.msgbean.TextMsg;
import cn.ralvefen.CrazyCraneMachine.utils.helper.UserHelper;
import cn.ralvefen.commonlibrary.utils.LogPlus;

import com.tencent.imsdk.TIMMessage;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 主页
 */
public class HomeActivity extends GoRoomActivity {


    @BindView(R.id.radiobutton1)
    RadioButton radiobutton1;
    @BindView(R.id.radiobutton2)
    RadioButton radiobutton2;

    @BindView(R.id.radiobutton3)
    RadioButton radiobutton3;

    @BindView(R.id.radiobutton4)
    RadioButton radiobutton4;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    private FragmentManager fragmentManager;
    /**
     * Reassigned on every tab switch, because a FragmentTransaction can be committed only once.
     */
    private FragmentTransaction beginTransaction;
    private BackPackFragment backPackFragment;
    private ShopFragment shopFragment;
    private FirstFragment firstFragment;
    private MyFragment myFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_home;
    }

    public static final String INVITATION = "invitation";


    /**
     * Set only by the second back press in exit(). onDestroy reads it to decide whether to call
     * System.exit.
     */
    private boolean mForceExit;
    private Intent mOnLineServiceIntent;
    private String mMyId;
    private CommonNavigator mCommonNavigator;
    private HomePagerAdapter mHomePagerAdapter;

    private ArrayList<IndexListBean.Data> mHomeList;
    private MarqueeAdapter<NewNotice> mMarqueeAdapter;
    private List<HomeHotBean.DataBean.SlideBean> mSlide;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mForceExit = false;
        mMyId = UserHelper.get().getId();
        fragmentManager = getSupportFragmentManager();
        //开启第一个
        firstFragment = new FirstFragment();
        shopFragment = new ShopFragment();
        backPackFragment = new BackPackFragment();
        // The same four instances are reused on every switch. replace removes whichever fragment
        // is in the container before adding the chosen one.
        myFragment = new MyFragment();


        // The first tab is marked selected and FirstFragment is put in place here, because the
        // check-change listener is attached only afterwards and will not fire for this initial
        // state.
        radiobutton1.setSelected(true);
        beginTransaction = fragmentManager.beginTransaction();
        beginTransaction.replace(R.id.frame_main_content, firstFragment);
        beginTransaction.commit();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case commits a fresh replace transaction and marks exactly one button
                // selected while clearing the other three, so the selected flag follows the
                // checked button.
                switch (checkedId) {
                    case R.id.radiobutton1:
                        beginTransaction = fragmentManager.beginTransaction();
                        beginTransaction.replace(R.id.frame_main_content, firstFragment);
                        beginTransaction.commit();
                        radiobutton1.setSelected(true);
                        radiobutton2.setSelected(false);
                        radiobutton3.setSelected(false);
                        radiobutton4.setSelected(false);
                        break;
                    case R.id.radiobutton2:
                        beginTransaction = fragmentManager.beginTransaction();
                        beginTransaction.replace(R.id.frame_main_content, shopFragment);
                        beginTransaction.commit();
                        radiobutton1.setSelected(false);
                        radiobutton2.setSelected(true);
                        radiobutton3.setSelected(false);
                        radiobutton4.setSelected(false);
                        break;
                    case R.id.radiobutton3:
                        beginTransaction = fragmentManager.beginTransaction();
                        beginTransaction.replace(R.id.frame_main_content, backPackFragment);
                        beginTransaction.commit();
                        radiobutton1.setSelected(false);
                        radiobutton2.setSelected(false);
                        radiobutton3.setSelected(true);
                        radiobutton4.setSelected(false);
                        break;
                    case R.id.radiobutton4:
                        beginTransaction = fragmentManager.beginTransaction();
                        beginTransaction.replace(R.id.frame_main_content, myFragment);
                        beginTransaction.commit();
                        radiobutton1.setSelected(false);
                        radiobutton2.setSelected(false);
                        radiobutton3.setSelected(false);
                        radiobutton4.setSelected(true);
                        break;
                }
            }
        });
    }

    /**
     * Time in ms of the last back press that showed the warning toast. Starting at 0 makes the
     * first press always show it.
     */
    private long exittime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is not passed to super, so the default back handling does not close the
        // screen. exit() decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void exit() {
        // Example: with the last warning at 8500 ms, a press at 10000 ms is 1500 ms later and
        // exits. A press at 11000 ms is 2500 ms later, so the toast shows again and the timer
        // restarts.
        if ((System.currentTimeMillis() - exittime) > 2000) {
            showToast("再按一次退出程序");
            exittime = System.currentTimeMillis();
        } else {
            // The service is stopped and the flag is set before finish(), so onDestroy sees
            // mForceExit as true.
            stopOnlineService();
            mForceExit = true;
            finish();
        }
    }

    @Override
    protected void onReceiveTextMsg(TIMMessage message, TextMsg textMsg) {
        // TYPE_MY_GAME opens the countdown for textMsg.room_id. TYPE_NOTICE appends the new notice
        // to the marquee. All other types are ignored. mMyId is read once in onCreate.
        switch (textMsg.type) {
            case TextMsg.TYPE_MY_GAME:
                if (mMyId.equals(textMsg.user_id)) {//ta主动发起的才需要弹窗
                    showMyGameDialog(textMsg.room_id);
                }
                break;
            case TextMsg.TYPE_NOTICE:
                LogPlus.e("收到新公告");
                // With no marquee adapter present, the notice is dropped.
                if (mMarqueeAdapter != null) {
                    mMarqueeAdapter.addData(textMsg.new_notice);
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy. After exit() has already stopped the service, the intent is null
        // and this call does nothing.
        stopOnlineService();

        if (mForceExit) {
            // Reached only after a double back press. The process is ended once the normal destroy
            // steps above have run.
            System.exit(0);
        }
    }

    /**
     * 停止在线服务
     */
    private void stopOnlineService() {
        // A null intent means there is no service to stop. Setting it to null after stopService
        // makes any later call a no-op.
        if (mOnLineServiceIntent != null) {
            stopService(mOnLineServiceIntent);
            mOnLineServiceIntent = null;
        }
    }

}
