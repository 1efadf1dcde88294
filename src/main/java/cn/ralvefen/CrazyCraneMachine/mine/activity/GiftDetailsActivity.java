/*
 * Shows one gift's details and lets the user start an exchange for it. getData takes the gift id
 * from the intent, preferring the id inside a parcelable gift item, fetches the details, fills the
 * header views and stores the data for getGiftBean. Only after that are the radio group and the
 * exchange button wired, so a failed request leaves them without listeners. Two fragments share
 * the container and are found by tag: selectFragment hides whichever exist and adds or shows the
 * chosen one in a single transaction, so switching tabs keeps each fragment's state.
 */
package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseActivity;
import cn.ralvefen.CrazyCraneMachine.mine.bean.BodyNumListBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.GetGiftListBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.GiftDetailsBean;
import cn.ralvefen.CrazyCraneMachine.mine.fragment.ExchangeGiftFragment;
import cn.ralvefen.CrazyCraneMachine.mine.fragment.GiftDetailsFragment;
import cn.ralvefen.CrazyCraneMachine.mine.network.MineNetWorkHttp;
import cn.ralvefen.CrazyCraneMachine.mine.widget.DialogExchangeGift;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.licheedev.rateview.RateImageView;

public class GiftDetailsActivity extends BaseActivity {

    /**
     * Intent extra key for the gift id as a string; its value is replaced when a parcelable gift
     * item also arrives.
     */
    public static final String ID = "id";

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.img_gift)
    RateImageView mImgGift;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.numble)
    TextView mNumble;
    @BindView(R.id.describe)
    TextView mDescribe;
    @BindView(R.id.rb1)
    RadioButton mRb1;
    @BindView(R.id.rb2)
    RadioButton mRb2;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.container)
    FrameLayout mContainer;
    @BindView(R.id.btn_now)
    Button mBtnNow;
    private String mGiftId;
    private GetGiftListBean.DataBean mItem;
    /**
     * Stays null until the details request succeeds, so getGiftBean returns null before that.
     */
    private GiftDetailsBean.DataBean mGiftDetailsBean=null;


    /**
     * Hold the fragments this instance created; selectFragment finds existing fragments by tag
     * rather than through these fields.
     */
    GiftDetailsFragment mGiftDetailsFragment;
    ExchangeGiftFragment mExchangeGiftFragment;
    private DrawableRequestBuilder<String> mRequestBuilder;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_gift_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        RequestManager requestManager =
                GlideUtil.getRequestManager(getActivity());
        // Built once before getData, because the success callback loads the first gift image
        // through it; each load shows default_cover until the image arrives.
        mRequestBuilder = requestManager.fromString()
                .placeholder(R.drawable.default_cover)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        getData();

    }

    private void initTitleBar() {
        mTitleBar.leftExit(this);
    }

    private void getData() {
        // When this parcelable item is present its id replaces the ID extra, so the item wins if a
        // caller passes both.
        mItem = getIntent().getParcelableExtra("gift_deatile");
        mGiftId = getIntent().getStringExtra(ID);
        if (mItem!=null) {
             mGiftId = mItem.id;
        }
        MineNetWorkHttp.get().getGiftDetails(mGiftId, new HttpProtocol.Callback<GiftDetailsBean>() {
            @Override
            public void onSuccess(GiftDetailsBean response) {
                // Only the first image is loaded; an empty list skips the load and leaves the
                // image view as the layout defines it.
                if (response.data.gift_img.size() != 0) {
                    mRequestBuilder.load(response.data.gift_img.get(0))
                            .into(mImgGift);
                }

                mName.setText(response.data.name);
                mNumble.setText(response.data.convert_num);
                mDescribe.setText(getResources().getString(R.string.text36) + response.data.body_name);
                // Stored before selectFragment(1), so the details fragment, whose views are built
                // only after the commit runs, can already read the data through getGiftBean.
                mGiftDetailsBean=response.data;
                selectFragment(1);
                // Listeners are attached only here, so before the details arrive, or after a
                // failed request, neither a tab change nor the button runs any code from this
                // class.
                initEvent();

            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }

    public void initEvent() {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // rb1 maps to index 1 (details) and rb2 to index 0 (exchange); any other id is
                // ignored.
                switch (checkedId) {
                    case R.id.rb1:
                        selectFragment(1);
                        break;

                    case R.id.rb2:
                        selectFragment(0);
                        break;
                }
            }
        });
        mBtnNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }
    public GiftDetailsBean.DataBean getGiftBean(){
        return  mGiftDetailsBean ;
    }

    /**
     * The tags passed here must match, character for character, the ones selectFragment uses when
     * adding.
     */
    private Fragment getFragment(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Example: the first call with 1 adds the details fragment; a tap on rb2 hides it and adds the
     * exchange fragment; a tap back on rb1 hides that one and shows the details fragment found by
     * its tag. An index other than 0 or 1 leaves both hidden.
     */
    private void selectFragment(int index) {
        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction ft = fm.beginTransaction();

        hideAllFragment(ft);
        switch (index) {
            case 0:
                if (getFragment("mExchangeGiftFragment") == null) {
                    mExchangeGiftFragment = new ExchangeGiftFragment();
                    ft.add(R.id.container, mExchangeGiftFragment, "mExchangeGiftFragment");
                } else {
                    ft.show(getFragment("mExchangeGiftFragment"));
                }
                break;
            case 1:
                if (getFragment("mGiftDetailsFragment") == null) {
                    mGiftDetailsFragment = new GiftDetailsFragment();
                    ft.add(R.id.container, mGiftDetailsFragment, "mGiftDetailsFragment");
                } else {
                    ft.show(getFragment("mGiftDetailsFragment"));
                }
                break;
        }
        // The commit runs asynchronously. A fragment added here cannot be found by tag until the
        // transaction executes. The details may arrive after the screen saved its state (in the
        // background); a screen restored later fetches them again, so that loss is harmless.
        ft.commitAllowingStateLoss();
    }

    /**
     * Each fragment is hidden only if the manager already holds it, so the first call changes
     * nothing.
     */
    private void hideAllFragment(FragmentTransaction ft) {
        if (getFragment("mExchangeGiftFragment") != null) {
            ft.hide(getFragment("mExchangeGiftFragment"));
        }
        if (getFragment("mGiftDetailsFragment") != null) {
            ft.hide(getFragment("mGiftDetailsFragment"));

        }

    }

    /**
     * The dialog is created at once but shown and filled only when the body-count request for
     * mGiftId succeeds; on failure it never appears and a toast carries the error.
     */
    public void showDialog() {
        DialogExchangeGift dialogExchangeGift = new DialogExchangeGift(this);
        MineNetWorkHttp.get().getBodyNum(mGiftId, new HttpProtocol.Callback<BodyNumListBean>() {
            @Override
            public void onSuccess(BodyNumListBean response) {
                dialogExchangeGift.show();
                dialogExchangeGift.updateView(response);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });

    }

}
