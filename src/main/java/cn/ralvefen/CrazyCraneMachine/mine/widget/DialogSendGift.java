/*
 * Dialog that shows a target user's name, ID, avatar and sex icon, lists the items the caller may
 * send, and posts the chosen items with a remark through CommonProto.sendChild. setUserInfo must
 * supply the user and the list before the dialog is first shown, because onCreate reads both
 * through initData and getCanSendList. The adapter reports plus and minus taps back through
 * ChangeCoinListener, and those taps only move the displayed counter; the request itself is built
 * from each item's checkCount. On success this dialog closes, the dismiss listener fires and a
 * separate success dialog appears.
 */
package cn.ralvefen.CrazyCraneMachine.mine.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.BaseBean;
import cn.ralvefen.CrazyCraneMachine.home.CommonProto;
import cn.ralvefen.CrazyCraneMachine.home.bean.AudienceDetailBean;
import cn.ralvefen.CrazyCraneMachine.home.bean.CansendBean;
import cn.ralvefen.CrazyCraneMachine.mine.adapter.DialogSendGitAdapter;
import cn.ralvefen.CrazyCraneMachine.mine.interfaces.ChangeCoinListener;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.dialog.WaitingDialog;
import cn.ralvefen.commonlibrary.utils.ToastUtil;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;
import cn.ralvefen.commonlibrary.utils.glide.transform.CircleTransform;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class DialogSendGift extends Dialog implements View.OnClickListener, ChangeCoinListener {
    private ImageView delect;
    private EditText suggest;
    private RecyclerView mRecyclerView;
    private DialogSendGitAdapter mAdapter;
    private TextView name;
    private TextView id;
    private ImageView heading;
    private ImageView sex;
    private TextView exchange;
    private TextView cansend_number;
    private ImageView show;
    private AudienceDetailBean userinfo;
    /**
     * Running count shown in cansend_number; it moves by one per add or subtract callback and is
     * never sent to the server.
     */
    private int sendNumber = 0;
    private DrawableRequestBuilder<String> mRequestBuilder;
    private CansendBean cansendBean;
    private Context mContext;
    /**
     * Must be set before a send succeeds, since onSuccess calls it without a null check.
     */
    private SuccessDialogDismissLisenter mSuccessDialogDismissLisenter;


    public DialogSendGift(Context context) {
        super(context, R.style.CommonDialogStyle);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_send_gift);
        // Built before initData, which uses it to load the avatar as a circular image with a
        // placeholder.
        mRequestBuilder = GlideUtil.getRequestManager(mContext).fromString()
                .placeholder(R.drawable.default_avatar)
                .dontAnimate().transform(new CircleTransform(mContext)).diskCacheStrategy(DiskCacheStrategy.ALL);
        // Views must be bound before initData writes into them.
        getView();
        initData();
    }

    public void getView() {
        mRecyclerView = findViewById(R.id.rv);
        name = findViewById(R.id.name);
        id = findViewById(R.id.id);
        heading = findViewById(R.id.heading);
        sex = findViewById(R.id.sex);
        exchange = findViewById(R.id.tv_exchange);
        cansend_number = findViewById(R.id.cansend_number);
        delect = findViewById(R.id.img_delect);
        suggest = findViewById(R.id.et_suggest);
        // Only the send and close views get this listener; onClick routes on exactly these two
        // ids.
        exchange.setOnClickListener(this);
        delect.setOnClickListener(this);


    }

    private void initData() {
        name.setText(userinfo.data.user_nicename);
        id.setText("(ID:" + userinfo.data.user_id + ")");
        mRequestBuilder
                .load(userinfo.data.avatar)
                .into(heading);
        // Sex arrives as a string: "1" shows the male icon, "2" the female icon, and any other
        // value leaves the layout's default image.
        switch (userinfo.data.sex) {
            case "1":
                sex.setImageResource(R.mipmap.ic_man);
                break;
            case "2":
                sex.setImageResource(R.mipmap.ic_lady);
                break;

        }
        getCanSendList();
    }

    private void getCanSendList() {
        // The adapter is only created here, so setNewData works only after onCreate has run, that
        // is, after the first show.
        mAdapter = new DialogSendGitAdapter(mContext, mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        // Makes this dialog the adapter's ChangeCoinListener so that item taps reach add and
        // subtract.
        mAdapter.setLsitener(this);
        mAdapter.setNewData(cansendBean.data);

    }


    @Override
    public void subtract(int coins, ImageView view) {
        // Ignores both arguments; each callback changes the count by exactly one.
        sendNumber--;
        cansend_number.setText(String.valueOf(sendNumber));
    }

    @Override
    public void add(int coins, ImageView view) {
        sendNumber++;
        cansend_number.setText(String.valueOf(sendNumber));
    }

    @Override
    public void show() {
        super.show();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_delect:
                this.dismiss();
                break;
            case R.id.tv_exchange:
                sureSend();
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void sureSend() {
        String remark = suggest.getText().toString().trim();
        String touser_id = userinfo.data.user_id;
        List<CansendBean.DataBean> datalist = mAdapter.getData();
        StringBuilder sb = new StringBuilder();
        // Builds "wawa_id:count" pairs for items with a positive checkCount. For example, ids 7
        // (count 2) and 9 (count 1) give "7:2,9:1," before the trailing comma is cut.
        for (CansendBean.DataBean item : datalist) {
            if (item.checkCount > 0) {
                sb.append(item.wawa_id + ":" + item.checkCount + ",");
            }
        }
        // With nothing checked the string stays empty instead of cutting a character off an empty
        // builder.
        String wawa_ids = sb.length() == 0 ? "" : sb.substring(0, sb.length() - 1);

        // Modal wait indicator; both callbacks dismiss it.
        WaitingDialog waitingDialog = new WaitingDialog(mContext);
        waitingDialog.setMessage(mContext.getResources().getString(R.string.wait));
        waitingDialog.create();
        waitingDialog.show();
        CommonProto.get().sendChild(wawa_ids, touser_id, remark, new HttpProtocol.Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                // The order is: close the wait indicator and this dialog, refresh the list, notify
                // the listener, then open the success dialog from this dialog's inflater.
                waitingDialog.dismiss();
                DialogSendGift.this.dismiss();
                mAdapter.notifyDataSetChanged();
                mSuccessDialogDismissLisenter.dismiss();
                showSuceessDialog();
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                waitingDialog.dismiss();
                // On failure this dialog stays open so the user can retry, and the server message
                // is shown as a toast.
                ToastUtil.show(mContext, e.getMessage());
            }
        });

    }

    private void showSuceessDialog() {
        // Inflated with a null parent, so layout params on the root of dialog_exchange_success are
        // not applied.
        View view = getLayoutInflater().inflate(R.layout.dialog_exchange_success, null);
        new AlertDialog.Builder(mContext, R.style.CommonDialogStyle)
                .setView(view)
                .create()
                .show();
    }

    /**
     * Only stores references; it must be called before the first show, because onCreate reads
     * both.
     */
    public void setUserInfo(AudienceDetailBean userinfo, CansendBean cansendBean) {
        this.userinfo = userinfo;
        this.cansendBean = cansendBean;
    }

    public void setNewData(CansendBean cansendBean) {
        // Replaces the adapter's list but does not reset the counter in cansend_number.
        mAdapter.setNewData(cansendBean.data);
    }


    public void setSuccessDialogDismissLisenter(SuccessDialogDismissLisenter l) {
        this.mSuccessDialogDismissLisenter = l;
    }

    /**
     * Fired after a successful send, once this dialog has been dismissed.
     */
    public interface SuccessDialogDismissLisenter {
        void dismiss();
    }
}
