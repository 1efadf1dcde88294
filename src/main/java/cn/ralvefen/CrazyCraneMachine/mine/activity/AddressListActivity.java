/*
 * Lists the user's saved addresses and lets each be deleted, edited or, in pick mode, returned to
 * the caller. Pick mode is on when the launching intent has any non-null Address_Result string
 * extra; tapping an item then sends it back under Address_Simgel with RESULT_OK and closes the
 * screen. The list is fetched in onResume, so it refreshes whenever the screen returns, such as
 * after AddNewAddressActivity finishes, and again after each delete.
 */
package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseActivity;
import cn.ralvefen.CrazyCraneMachine.mine.adapter.AddressListAdapter;
import cn.ralvefen.CrazyCraneMachine.mine.bean.AddListBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.DeleteAddBean;
import cn.ralvefen.CrazyCraneMachine.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;

public class AddressListActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.rv)
    RecyclerView mRv;
    AddressListAdapter mAdapter;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;
    /**
     * Key under which an item goes to AddNewAddressActivity; that screen reads the same key to
     * enter edit mode.
     */
    public static String ADDRESS = "AddressList";
    public static String Address_Result = "address_result";
    public static String Address_Simgel = "address_simgel";
    /**
     * Set once in onCreate from the intent and not changed afterwards.
     */
    private boolean pickMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only presence matters: any non-null value, even an empty string, turns pick mode on.
        if (getIntent().getStringExtra(Address_Result)!=null){
            pickMode=true;
        }
        mTitleBar.leftExit(this);
        mAdapter = new AddressListAdapter();
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRv, mEmptyView);
        initEvent();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen fetches the list again from the server.
        getDatas();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_address_list;
    }

    public void initEvent() {
        mAdapter.setOnClickListener(new AddressListAdapter.OnClickListener() {
            @Override
            public void onDelectClick(AddListBean.DataBean bean, int position) {
                // The delete uses only addr_id; position is ignored, and the list is refetched
                // rather than edited locally.
                MineNetWorkHttp.get().deleteAddress(bean.addr_id, new HttpProtocol.Callback<DeleteAddBean>() {
                    @Override
                    public void onSuccess(DeleteAddBean bean) {
                        showToast(bean.msg);
                        // Called directly to reuse its getDatas call, which reloads the list after
                        // the delete.
                        onResume();
                    }

                    @Override
                    public void onFailed(int code, ErrorMsgException e) {
                        showToast(e.getMessage());
                    }
                });
            }

            @Override
            public void onModify(AddListBean.DataBean bean, int position) {
                Intent intent = new Intent(AddressListActivity.this, AddNewAddressActivity.class);
                intent.putExtra(ADDRESS, bean);
                startActivity(intent);
            }

            @Override
            public void item(AddListBean.DataBean bean, int position) {
             // Outside pick mode a tap on the item body does nothing.
             if (pickMode){
                 // The class named here is not started; setResult only hands this intent and its
                 // extra back to the caller.
                 Intent intent =new Intent(AddressListActivity.this, DeliveryAddressActivity.class);
                 intent.putExtra(Address_Simgel, bean);
                 setResult(RESULT_OK, intent);
                 finish();
             }
            }


        });
        mTitleBar.rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the form with no extra, so it starts in add mode.
                startActivity(AddNewAddressActivity.class);
            }
        });
    }

    public void getDatas() {

        MineNetWorkHttp.get().getAddList(new HttpProtocol.Callback<AddListBean>() {
            @Override
            public void onSuccess(AddListBean bean) {
                // Replaces the whole list with the fetched data.
                mAdapter.setNewData(bean.data);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // On failure the old list stays and the error is shown as a toast.
                showToast(e.getMessage());
            }
        });
    }
}
