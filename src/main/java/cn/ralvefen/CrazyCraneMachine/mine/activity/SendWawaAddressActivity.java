/*
 * Lets the user pick one of their saved addresses and submit a shipping request for the number
 * passed in the sendNumber extra, together with the text typed into editText. The address list is
 * fetched in onResume, so it reloads every time the screen comes back, including after the add or
 * edit screen closes. Deleting an address calls the server and then reloads the list. Editing
 * opens AddNewAddressActivity with the address as an extra. The sure button sends the request and
 * closes the screen on success.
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
import cn.ralvefen.CrazyCraneMachine.base.BaseBean;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseActivity;
import cn.ralvefen.CrazyCraneMachine.mine.adapter.ChooseAddressAdapter;
import cn.ralvefen.CrazyCraneMachine.mine.bean.AddListBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.DeleteAddBean;
import cn.ralvefen.CrazyCraneMachine.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

public class SendWawaAddressActivity extends BaseActivity {

    /**
     * Extra key under which an address item is handed to AddNewAddressActivity for editing.
     */
    public static String ADDRESS = "AddressList";
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.rv_address)
    RecyclerView mRvAddress;
    @BindView(R.id.sure)
    Button mSure;
    @BindView(R.id.editText)
    EditText editText;
    /**
     * Extra key read in onCreate for the number that is later passed to SendWawaAdress.
     */
    public static final String sendNumber = "sendNumber";
    /**
     * Holds the sendNumber extra; it is null when the launching intent did not set it.
     */
    String send_Number = null;
    private ChooseAddressAdapter mChooseAddressAdapter;
    /**
     * Cleared after the first automatic jump to the add screen, so an empty list causes that jump
     * at most once per activity instance.
     */
    private boolean first = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitlebar();
        send_Number = getIntent().getStringExtra(sendNumber);
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate picks up addresses that were added or edited on the
        // screens this one opens.
        initData();
    }

    private void initTitlebar() {
        mTitleBar.leftExit(this);
        mTitleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens AddNewAddressActivity without the ADDRESS extra, unlike modify.
                startActivity(AddNewAddressActivity.class);
            }
        });
    }

    private void initRecyclerView() {
        mChooseAddressAdapter = new ChooseAddressAdapter();
        mChooseAddressAdapter.setOnClickListener(new ChooseAddressAdapter.OnClickListener() {
            @Override
            public void onDelectClick(int position) {
                // The item is read at click time. The list on screen changes only after a
                // successful delete triggers initData.
                AddListBean.DataBean item = mChooseAddressAdapter.getItem(position);
                delete(item);
            }

            @Override
            public void onModify(int position) {
                AddListBean.DataBean item = mChooseAddressAdapter.getItem(position);
                modify(item);
            }
        });
        mRvAddress.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRvAddress.setAdapter(mChooseAddressAdapter);
    }

    public void initData() {
        MineNetWorkHttp.get().getAddList(new HttpProtocol.Callback<AddListBean>() {
            @Override
            public void onSuccess(AddListBean addListBean) {

                mChooseAddressAdapter.setNewData(addListBean.data);
                mChooseAddressAdapter.setPrePosion(-1);
                // When the first load returns no addresses, the user goes straight to the add
                // screen. Returning from it runs onResume and another load, and `first` stops a
                // second empty result from opening the add screen again.
                if (first && addListBean.data.size() == 0) {
                    first = false;
                    startActivity(AddNewAddressActivity.class);
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }

    private void delete(AddListBean.DataBean item) {
        MineNetWorkHttp.get().deleteAddress(item.addr_id, new HttpProtocol.Callback<DeleteAddBean>() {
            @Override
            public void onSuccess(DeleteAddBean deleteAddBean) {
                showToast(deleteAddBean.msg);
                // A successful delete reloads the whole list instead of removing the row locally.
                initData();
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });

    }

    private void modify(AddListBean.DataBean item) {
        Intent intent = new Intent(SendWawaAddressActivity.this, AddNewAddressActivity.class);
        // Passing the item as an extra requires DataBean to be a type putExtra accepts, such as
        // Serializable or Parcelable.
        intent.putExtra(ADDRESS, item);
        startActivity(intent);
    }

    @OnClick(R.id.sure)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sure:
                //发货
                final AddListBean.DataBean selectItem = mChooseAddressAdapter.getSelectItem();
                // When nothing is selected, getSelectItem returns null; the request is not sent
                // and the text59 toast is shown instead.
                if (selectItem == null) {
                    showToast(getString(R.string.text59));
                    return;
                }
                // Sends send_Number, the chosen address id and the text from editText. On success
                // a toast is shown and the screen closes; on failure the screen stays open so the
                // user can try again.
                MineNetWorkHttp.get().SendWawaAdress(send_Number, selectItem.addr_id,editText.getText().toString(), new HttpProtocol.Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        showToast(getString(R.string.text60));
                        finish();
                    }

                    @Override
                    public void onFailed(int code, ErrorMsgException e) {
                        showToast(e.getMessage());
                    }
                });
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_delivery_address;
    }

}
