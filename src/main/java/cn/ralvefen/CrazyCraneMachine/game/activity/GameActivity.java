/*
 * Hosts one claw-machine room. It reads the room from the launching Intent, builds a GamePresenter
 * around it and attaches a single GameFragment as the game view. It then serves as the presenter's
 * activity-side view, showing the count-down, result, throw-tip and leave dialogs when asked.
 * Start, stop, destroy and back presses are passed to the presenter, and phone call-state changes
 * reach it through a listener that holds it only weakly. Screen capture is requested through
 * MediaProjectionManager, and the result comes back in onActivityResult to the callback stored by
 * the latest requestRecord call.
 */
package cn.ralvefen.CrazyCraneMachine.game.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseShareActivity;
import cn.ralvefen.CrazyCraneMachine.game.GameContract;
import cn.ralvefen.CrazyCraneMachine.game.GamePresenter;
import cn.ralvefen.CrazyCraneMachine.game.bean.RoomInfoBean;
import cn.ralvefen.CrazyCraneMachine.game.dialog.CountDownDialog;
import cn.ralvefen.CrazyCraneMachine.game.fragment.GameFragment;
import cn.ralvefen.CrazyCraneMachine.game.fragment.RecentCatchFragment;
import cn.ralvefen.CrazyCraneMachine.game.fragment.WawaDetailFragment;
import cn.ralvefen.CrazyCraneMachine.home.CommonProto;
import cn.ralvefen.CrazyCraneMachine.home.bean.ServiceSwitchBean;
import cn.ralvefen.CrazyCraneMachine.home.widget.CatchFailureDialog;
import cn.ralvefen.CrazyCraneMachine.home.widget.CatchSuccessDialog;
import cn.ralvefen.CrazyCraneMachine.home.widget.ThrowTipDialog;
import cn.ralvefen.CrazyCraneMachine.record.callback.RequestRecordCallback;
import cn.ralvefen.CrazyCraneMachine.txim.manager.TXLoginMgr;
import cn.ralvefen.CrazyCraneMachine.utils.helper.GameVideoHelper;
import cn.ralvefen.CrazyCraneMachine.utils.helper.UserHelper;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;

import java.lang.ref.WeakReference;

public class GameActivity extends BaseShareActivity implements GameContract.ActivityView {

    /**
     * Request code shared by the startActivityForResult call in requestRecord and the matching
     * branch in onActivityResult, so the capture result can be told apart from other results.
     */
    public static final int REQUEST_RECORD = 233;

    /**
     * Intent extra keys written by newIntent and read back by parseIntent; both sides use these
     * constants, so the keys stay in step.
     */
    private static final String START_GAME = "start_game";

    private static final String ROOM_INFO = "room_info";
    private static final String ROOM_ID = "room_id";
    @BindView(R.id.container_game)
    FrameLayout mContainerGame;
    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.btn_share)
    ImageButton mBtnShare;
    @BindView(R.id.btn_service)
    ImageButton mBtnService;

    private GameFragment mGameFragment;
    private RecentCatchFragment mRecentCatchFragment;
    private WawaDetailFragment mWawaDetailFragment;

    private GamePresenter mGamePresenter;

    private CountDownDialog mCountDownDialog;
    private CatchSuccessDialog mCatchSuccessDialog;
    private CatchFailureDialog mCatchFailureDialog;
    private ThrowTipDialog mThrowTipDialog;

    /**
     * Filled once by parseIntent. mInfo feeds the presenter, mRoomId is passed to the service
     * screen, and mStartGame decides whether play starts automatically.
     */
    private String mRoomId;
    private RoomInfoBean.Info mInfo;
    private boolean mStartGame;

    /**
     * The manager is set only on Lollipop and above, and requestRecord checks the same version
     * before using it. The projection stays null until a capture request is granted.
     */
    private MediaProjectionManager mMediaProjectionManager;
    private MediaProjection mMediaProjection;
    /**
     * Caller of the pending capture request; it is cleared once the result is delivered.
     */
    private RequestRecordCallback mRecordCallback;

    /**
     * Registered in onCreate and unregistered with LISTEN_NONE in onDestroy.
     */
    private TXPhoneStateListener mPhoneListener;
    private TelephonyManager mTelephonyManager;

    /**
     * At most one leave dialog exists at a time, because showLeaveDialog dismisses the previous
     * one before building the next.
     */
    private AlertDialog mLeaveDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the presenter is built, because the constructor on the next line takes
        // mInfo.
        parseIntent();

        mGamePresenter = new GamePresenter(mInfo, this);
        TXLoginMgr.getInstance().checkAutoLogin();

        // initFragments hands the fragment to the presenter through setGameView, so the presenter
        // has to exist first.
        initFragments(savedInstanceState);

        initDialogs();
        initService();


        //分享
        shareDialog(mBtnShare, "http://share.example/share/html/qr_code.html?code=" + UserHelper.get().getTwoNumber());

        // Each call-state change is forwarded to the presenter through this listener.
        mPhoneListener = new TXPhoneStateListener(mGamePresenter);
        mTelephonyManager = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // LISTEN_CALL_STATE limits the callbacks to call-state changes; onDestroy undoes this with
        // LISTEN_NONE.
        mTelephonyManager.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);

        // 获取MediaProjectionManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mMediaProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        }

        mGamePresenter.joinGroup();
        if (mGamePresenter.isRequestRecordOnStart()) {
            // Posted rather than called directly, so it runs after onCreate has returned. The null
            // callback means the result is only kept in mMediaProjection.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    GameActivity.this.requestRecord(null);
                }
            });
        }

        if (mStartGame) {
            // Play starts one second after the activity is created, rather than at once.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mGamePresenter.tryStartPlay();
                }
            }, 1000);
        }
    }

    /**
     * Fetches the service switch, saves it in UserHelper, then shows or hides the service button
     * from the saved flag. On failure nothing is changed, so the button keeps its layout
     * visibility.
     */
    private void initService() {
        CommonProto.get().get_service_switch(new HttpProtocol.Callback<ServiceSwitchBean>() {
            @Override
            public void onSuccess(ServiceSwitchBean switchBean) {
                UserHelper.get().saveSwitchService(switchBean.data);
                mBtnService.setVisibility(UserHelper.get().isServiceEnable() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {

            }
        });
    }

    @Override
    protected void beforeSetContentView() {
        // Added before the content view is set, so the screen turns on and stays on while this
        // room is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.beforeSetContentView();
    }

    private void initDialogs() {
        mCountDownDialog = new CountDownDialog(this);
        mCatchSuccessDialog = new CatchSuccessDialog(this);
        mCatchFailureDialog = new CatchFailureDialog(this);
        mThrowTipDialog = new ThrowTipDialog(this);
    }

    /**
     * Null-safe dismiss: a dialog that was never built, or is already hidden, is skipped.
     */
    private void dismissDialogs(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mGamePresenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

        mGamePresenter.onStop();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_game;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mGamePresenter.onDestroy();

        // Dismissed here so that no dialog outlives the activity's window.
        dismissDialogs(mCountDownDialog);
        dismissDialogs(mCatchSuccessDialog);
        dismissDialogs(mCatchFailureDialog);
        dismissDialogs(mThrowTipDialog);
        dismissDialogs(mLeaveDialog);
        mTelephonyManager.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);

        // Non-null only after a granted capture request, so it is stopped only when one exists.
        if (mMediaProjection != null) {
            mMediaProjection.stop();
        }
    }

    /**
     * 请求录屏
     *
     * @param resultCode
     * @param data
     */
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only REQUEST_RECORD is handled; any other request code goes only to super.
        switch (requestCode) {
            case REQUEST_RECORD:
                // getMediaProjection returns null when the user refused, so the callback's success
                // flag is simply whether a projection came back.
                mMediaProjection = mMediaProjectionManager.getMediaProjection(resultCode, data);

                if (mRecordCallback != null) {
                    mRecordCallback.afterRequestRecord(mMediaProjection != null, mMediaProjection);
                }
                // Cleared so that a later result cannot reach an earlier caller.
                mRecordCallback = null;
                break;
        }
    }

    /**
     * info must be non-null, because its id is read for ROOM_ID; the whole object also travels as
     * a Serializable extra.
     */
    public static Intent newIntent(Context context, RoomInfoBean.Info info, boolean startGame) {
        Intent intent = new Intent(context, GameActivity.class);

        intent.putExtra(ROOM_ID, info.id);
        intent.putExtra(ROOM_INFO, info);
        intent.putExtra(START_GAME, startGame);

        return intent;
    }

    /**
     * Same launch, but without starting play automatically.
     */
    public static Intent newIntent(Context context, RoomInfoBean.Info info) {
        return newIntent(context, info, false);
    }

    private void parseIntent() {
        Intent intent = getIntent();

        mRoomId = intent.getStringExtra(ROOM_ID);
        mInfo = (RoomInfoBean.Info) intent.getSerializableExtra(ROOM_INFO);
        mStartGame = intent.getBooleanExtra(START_GAME, false);
    }

    /**
     * Sizes the game container against the title bar height. After recreation it reuses the
     * GameFragment that the FragmentManager restored under its simple-class-name tag, instead of
     * adding a second copy on top. In both branches the presenter receives the fragment before the
     * transaction is committed.
     */
    private void initFragments(Bundle savedInstanceState) {
        GameVideoHelper.setGameLayoutHeight(mContainerGame, R.dimen.title_bar_height);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ftx = fm.beginTransaction();

        mGameFragment = null;
        if (savedInstanceState != null) {
            mGameFragment = (GameFragment) fm.findFragmentByTag(GameFragment.class.getSimpleName());
        }

        if (mGameFragment == null) {
            mGameFragment = new GameFragment();
            mGamePresenter.setGameView(mGameFragment);
            ftx.add(R.id.container_game, mGameFragment, GameFragment.class.getSimpleName());
        } else {
            mGamePresenter.setGameView(mGameFragment);
            ftx.show(mGameFragment);
        }

        ftx.commit();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onBackPressed() {
        // The presenter gets the first chance; a true result consumes the press and the activity
        // stays open.
        if (mGamePresenter.onBackPress()) return;
        super.onBackPressed();
    }

    @Nullable
    @Override
    public MediaProjection getMediaProjection() {
        return mMediaProjection;
    }

    /**
     * Stores the callback, replacing any pending one. On Lollipop and above it launches the system
     * capture consent screen and the answer arrives in onActivityResult. Below Lollipop it reports
     * failure at once, with no projection.
     */
    @Override
    public void requestRecord(@Nullable RequestRecordCallback callback) {
        this.mRecordCallback = callback;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent captureIntent = mMediaProjectionManager.createScreenCaptureIntent();
            startActivityForResult(captureIntent, REQUEST_RECORD);
        } else {
            if (callback != null) {
                callback.afterRequestRecord(false, null);
            }
        }
    }


    @Override
    public void showCountDownDialog(int countDown, CountDownDialog.CountDownListener listener) {
        mCountDownDialog.showCountDown(countDown, listener);
    }

    @Override
    public void showSuccessDialog(String result, String imgUrl, String myCode, int second, CatchSuccessDialog.SuccessDialogListener listener) {
        mCatchSuccessDialog.showResult(result, imgUrl, myCode, second, listener);
    }

    @Override
    public void showFailedDialog(int second, CatchFailureDialog.FailureDialogListener listener) {
        mCatchFailureDialog.showFailure(second, listener);
    }

    @Override
    public void showThrowDialog(int throwCount, ThrowTipDialog.ThrowTipDialogListener listener) {
        mThrowTipDialog.showTip(throwCount, listener);
    }

    @Override
    public void showLeaveDialog(String message, @Nullable DialogInterface.OnClickListener confirmListener, @Nullable DialogInterface.OnClickListener cancelListener) {
        if (mLeaveDialog != null) {
            mLeaveDialog.dismiss();
            mLeaveDialog = null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(message);
        if (confirmListener != null) {
            builder.setPositiveButton(R.string.confirm, confirmListener);
        }
        if (cancelListener != null) {
            builder.setNegativeButton(R.string.cancel, cancelListener);
        }
        // Cancelable only when no button listener is given. For example, with only a confirm
        // listener there is one positive button, and back or an outside touch will not close the
        // dialog.
        builder.setCancelable(confirmListener == null && cancelListener == null);

        mLeaveDialog = builder.create();
        mLeaveDialog.show();
    }

    @Override
    public void showLeaveDialog(@StringRes int messageRes, @Nullable DialogInterface.OnClickListener confirmListener, @Nullable DialogInterface.OnClickListener cancelListener) {
        // Resolves the string resource, then reuses the String overload, so both follow the same
        // single-dialog rule.
        showLeaveDialog(getStrings(messageRes), confirmListener, cancelListener);
    }

    @OnClick({R.id.btn_back, R.id.btn_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Mirrors onBackPressed, but calls finish directly when the presenter does not
                // consume the press.
                if (mGamePresenter.onBackPress()) {
                    return;
                }
                finish();
                break;
            case R.id.btn_service:
                // The room id is passed under "roomId", the key that PersonServiceActivity.send
                // reads.
                startActivity(new Intent(GameActivity.this, PersonServiceActivity.class).putExtra("roomId", mRoomId));
                break;
        }
    }

    /**
     * Static, and holds the presenter through a WeakReference so the listener does not keep it
     * alive; callbacks that arrive after the presenter is collected are dropped.
     */
    static class TXPhoneStateListener extends PhoneStateListener {
        WeakReference<GamePresenter> mPresenter;

        public TXPhoneStateListener(GamePresenter presenter) {
            mPresenter = new WeakReference<>(presenter);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            GamePresenter presenter = mPresenter.get();
            if (presenter != null) {
                presenter.onCallStateChanged(state);
            }
        }
    }
}
