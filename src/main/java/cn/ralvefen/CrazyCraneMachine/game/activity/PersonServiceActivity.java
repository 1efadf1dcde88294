/*
 * Lists service options fetched from the server. When the adapter reports the id of a tapped
 * option, send posts that id together with the room id from the launching Intent. A waiting dialog
 * covers the request, and a toast reports the outcome.
 */
package cn.ralvefen.CrazyCraneMachine.game.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.BaseBean;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseActivity;
import cn.ralvefen.CrazyCraneMachine.game.adapter.PersonServiceAdapter;
import cn.ralvefen.CrazyCraneMachine.home.CommonProto;
import cn.ralvefen.CrazyCraneMachine.home.widget.MyToast;
import cn.ralvefen.CrazyCraneMachine.mine.bean.PersonServiceBean;
import cn.ralvefen.CrazyCraneMachine.mine.interfaces.ServiceSendLinstener;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.rv_tool.RecyclerViewUtil;

/**
 * 抓娃娃的时候，需要信息发送给服务器
 */
public class PersonServiceActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private PersonServiceAdapter mAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_person_service;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTitleBar.leftExit(this);
        // Must run before setListener below, because initData is where mAdapter is created.
        initData();

        mAdapter.setListener(new ServiceSendLinstener() {
            @Override
            public void sendService(String id) {
                //发送
                send(id);
            }
        });

    }

    /**
     * The adapter is attached while still empty and filled only when the list request succeeds; on
     * failure the error message is shown as a toast and the list stays empty.
     */
    private void initData() {
        mAdapter = new PersonServiceAdapter(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerViewUtil.setDefaultDivider(mRecyclerView, layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        CommonProto.get().getPersonServiceList(new HttpProtocol.Callback<PersonServiceBean>() {
            @Override
            public void onSuccess(PersonServiceBean rep) {
                mAdapter.setNewData(rep.data);
            }

            @Override
            public void onFailed(int eCode, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }

    private void send(String id) {
        // Read from the "roomId" extra written by GameActivity's service button; it is null if the
        // screen was started without it.
        String room = getIntent().getStringExtra("roomId");

        showWaitingDialog(R.string.wait, false);
        CommonProto.get().sendPersonService(room, id, new HttpProtocol.Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean rep) {
                // Each outcome dismisses the waiting dialog before showing a 2000 ms toast, so the
                // dialog never stays up once the request has ended.
                dismissWaitingDialog();
                MyToast.makeText(PersonServiceActivity.this,getResources().getText(R.string.text5),2000).show();
            }

            @Override
            public void onFailed(int eCode, ErrorMsgException e) {
                dismissWaitingDialog();
                MyToast.makeText(PersonServiceActivity.this,e.getMessage(),2000).show();
            }
        });
    }
}
