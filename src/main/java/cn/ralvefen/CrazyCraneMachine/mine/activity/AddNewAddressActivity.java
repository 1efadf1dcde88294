/*
 * Serves both adding and editing an address: if the intent carries an AddListBean.DataBean under
 * AddressListActivity.ADDRESS, the form is prefilled, the title changes and submit goes to
 * changeAddress. The region line is set only through DialogSelectAddress, which is given the
 * province list each time it opens and reports back province, city and district. Submitting checks
 * the fields in a fixed order, stops at the first failure with a toast, then calls the matching
 * network method; success toasts the server message and finishes, failure keeps the form open.
 */
package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseActivity;
import cn.ralvefen.CrazyCraneMachine.mine.bean.AddAddBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.AddListBean;
import cn.ralvefen.CrazyCraneMachine.mine.network.MineNetWorkHttp;
import cn.ralvefen.CrazyCraneMachine.mine.widget.DialogSelectAddress;
import cn.ralvefen.CrazyCraneMachine.utils.AddressParser;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

public class AddNewAddressActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.phoen)
    EditText mPhoen;
    @BindView(R.id.address1)
    TextView mAddress1;
    @BindView(R.id.address)
    EditText mAddress;
    @BindView(R.id.btn_sure)
    Button mBtnSure;
    /**
     * Created once in onCreate and reused for every tap on the region row.
     */
    DialogSelectAddress mDialog;
    @BindView(R.id.address_ly)
    RelativeLayout mAddressLy;
    /**
     * Null for a new address; non-null means edit mode, and its addr_id names the address to
     * change.
     */
    AddListBean.DataBean item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the views are filled, so edit mode both prefills the form and later selects
        // changeAddress.
        item = getIntent().getParcelableExtra(AddressListActivity.ADDRESS);
        if (item != null) {
            mTitleBar.titleText.setText(getString(R.string.text51));
            mName.setText(item.username);
            mPhoen.setText(item.mobile);
            mAddress1.setText(item.addr);
            mAddress.setText(item.addr_info);
        }
        mTitleBar.leftExit(this);
        mDialog = new DialogSelectAddress(this);
        mAddressLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });

        mDialog.setSelectAddressListener(new DialogSelectAddress.SelectAddressListener() {
            @Override
            public void selectAddress(String province, String city, String district) {
                // Parts are joined with no separator, e.g. A, B and C show as ABC, and this joined
                // text is what gets submitted as the region.
                mAddress1.setText(province + city + district);
            }
        });
    }

    public void showDialog() {
        mDialog.show();
        // Called after show, so each opening reloads the province list from AddressParser.
        mDialog.updateView(AddressParser.getProvinces(this));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_add_addres;
    }

    @OnClick(R.id.btn_sure)
    public void onClick() {
        String name = mName.getText().toString();
        String phone = mPhoen.getText().toString();
        String address1 = mAddress1.getText().toString();
        String addressInfo = mAddress.getText().toString();
        // Checks run in this order and only the first failing one is reported.
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.text52));
            return;
        }
        // Accepts exactly 11 or 8 characters with no digit check here; e.g. 10 characters fails,
        // while any 8 characters pass.
        if (TextUtils.isEmpty(phone) || !(phone.length() == 11 || phone.length() == 8)) {
            showToast(getString(R.string.text53));
            return;
        }
        // This text changes only through the dialog callback or the edit-mode prefill.
        if (TextUtils.isEmpty(address1)) {
            showToast(getString(R.string.text54));
            return;
        }
        if (TextUtils.isEmpty(addressInfo)) {
            showToast(getString(R.string.text55));
            return;
        }
        // Edit mode sends the existing addr_id with the new values; otherwise a new address is
        // created.
        if (item != null) {
            MineNetWorkHttp.get().changeAddress(item.addr_id, name, phone, address1, addressInfo, new HttpProtocol.Callback<AddAddBean>() {
                @Override
                public void onSuccess(AddAddBean bean) {
                    showToast(bean.msg);
                    // Finishing returns to AddressListActivity, whose onResume refetches the list,
                    // so the change shows there.
                    AddNewAddressActivity.this.finish();
                }

                @Override
                public void onFailed(int code, ErrorMsgException e) {
                    // The form stays open with the entered values, so the user can retry.
                    showToast(e.getMessage());
                }
            });

        } else {
            MineNetWorkHttp.get().addAddress(name, phone, address1, addressInfo, new HttpProtocol.Callback<AddAddBean>() {
                @Override
                public void onSuccess(AddAddBean bean) {
                    showToast(bean.msg);
                    AddNewAddressActivity.this.finish();
                }

                @Override
                public void onFailed(int code, ErrorMsgException e) {
                    showToast(e.getMessage());
                }
            });
        }

    }
}
