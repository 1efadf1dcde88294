/*
 * Lets the user pick one saved address and submit a mail-gift conversion. The request carries the
 * chosen addr_id, the delivery value from the launching intent and the text typed in editText. The
 * address list is fetched again in every onResume, so additions and edits made in
 * AddNewAddressActivity appear on return. A delete also triggers a reload. The first time the list
 * comes back empty, AddNewAddressActivity opens automatically.
 */
package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseActivity;
import cn.ralvefen.CrazyCraneMachine.mine.adapter.ChooseAddressAdapter;
import cn.ralvefen.CrazyCraneMachine.mine.bean.AddListBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.DeleteAddBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.MailGiftBean;
import cn.ralvefen.CrazyCraneMachine.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

public class DeliveryAddressActivity extends BaseActivity {
    /**
     * Intent key under which modify passes the chosen AddListBean.DataBean to
     * AddNewAddressActivity.
     */
    public static String ADDRESS ="AddressList";
    /**
     * Intent key for the delivery value read in onCreate; callers must put it under this name.
     */
    public static final String deliveryItem = "delivery_item";
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.rv_address)
    RecyclerView mRvAddress;
    @BindView(R.id.sure)
    Button sure;
    @BindView(R.id.editText)
    EditText editText;
    private ChooseAddressAdapter mChooseAddressAdapter;
    String delivery = null;
    /**
     * Makes the automatic jump to AddNewAddressActivity happen only once. Without it, coming back
     * with still no address would run onResume, load an empty list and open the add screen again,
     * over and over.
     */
    private boolean first = true;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_delivery_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitlebar();
        // Read once. It stays null when the extra is absent and is passed unchanged to
        // getConvertMailGift.
        delivery = getIntent().getStringExtra(deliveryItem);
        initRecyclerView();
    }

    private void initTitlebar() {
        mTitleBar.leftExit(this);
        mTitleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AddNewAddressActivity.class);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in onCreate refreshes the list each time the screen returns from
        // the add or modify screens, and also covers the first display.
        initData();
    }

    private void initRecyclerView() {
        mChooseAddressAdapter = new ChooseAddressAdapter();
        mChooseAddressAdapter.setOnClickListener(new ChooseAddressAdapter.OnClickListener() {
            @Override
            public void onDelectClick(int position) {
                delete(mChooseAddressAdapter.getItem(position));
            }

            @Override
            public void onModify(int position) {
                modify(mChooseAddressAdapter.getItem(position));
            }
        });
        mRvAddress.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRvAddress.setAdapter(mChooseAddressAdapter);
    }

    private void modify(AddListBean.DataBean item) {
        Intent intent = new Intent(this, AddNewAddressActivity.class);
        // The DataBean goes into the extras; this only compiles because DataBean is Serializable
        // or Parcelable.
        intent.putExtra(ADDRESS, item);
        startActivity(intent);
    }

    public void initData() {
        MineNetWorkHttp.get().getAddList(new HttpProtocol.Callback<AddListBean>() {
            @Override
            public void onSuccess(AddListBean addListBean) {
                mChooseAddressAdapter.setNewData(addListBean.data);
                mChooseAddressAdapter.setPrePosion(-1);
                // An empty result does not block the screen: the empty list is still shown, and
                // only the first such result opens the add screen.
                if (addListBean.data.size()==0){
                    if (first){
                    first = false;
                    startActivity(AddNewAddressActivity.class);
                    }
                }

            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }

    private void delete(AddListBean.DataBean item) {
        // Deletes by addr_id. On success the whole list is fetched again rather than one row being
        // removed locally.
        MineNetWorkHttp.get().deleteAddress(item.addr_id, new HttpProtocol.Callback<DeleteAddBean>() {
            @Override
            public void onSuccess(DeleteAddBean deleteAddBean) {
                showToast(deleteAddBean.msg);
                initData();
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }

    @OnClick(R.id.sure)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sure:
                // With nothing selected, a text59 toast is shown and no request is sent. On
                // success the activity shows text60 and finishes.
                AddListBean.DataBean selectItem = mChooseAddressAdapter.getSelectItem();
                if (null != selectItem) {
                    MineNetWorkHttp.get().getConvertMailGift(selectItem.addr_id,delivery,editText.getText().toString(), new HttpProtocol.Callback<MailGiftBean>() {
                        @Override
                        public void onSuccess(MailGiftBean mailGiftBean) {
                            showToast(getString(R.string.text60));
                            finish();
                        }

                        @Override
                        public void onFailed(int code, ErrorMsgException e) {
                            showToast(e.getMessage());
                        }
                    });
                } else {
                    showToast(getString(R.string.text59));
                }
                break;
        }
    }
}
