/*
 * Shows the prize list for one ranking period and a note about when prizes are sent. The period
 * and status come from the launching intent's "type" and "status" extras and are passed unchanged
 * to getGiftDetail. getDatas runs on every onResume and first sets the note text for the period.
 * It then fetches the details and hands the adapter exactly four rows, one per place, using server
 * entries where they match and placeholders elsewhere.
 */
package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseActivity;
import cn.ralvefen.CrazyCraneMachine.mine.adapter.SeniorityGiftDetailAdapter;
import cn.ralvefen.CrazyCraneMachine.mine.bean.SeniorityGiftBean;
import cn.ralvefen.CrazyCraneMachine.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class SeniorityGiftDetailActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.rv_gift)
    RecyclerView gift;
    SeniorityGiftDetailAdapter giftAdapter;
    @BindView(R.id.chongzhiz)
    TextView chongzhiz;
    /**
     * The "1" defaults are overwritten in onCreate, where getStringExtra yields null if the extra
     * is absent.
     */
    String type="1";
    String status="1";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type=getIntent().getStringExtra("type");
        status=getIntent().getStringExtra("status");
        mTitleBar.leftExit(this);
        // The adapter is given the application context rather than the activity.
        giftAdapter = new SeniorityGiftDetailAdapter(getApplicationContext());
        gift.setLayoutManager(new LinearLayoutManager(this));
        gift.setAdapter(giftAdapter);
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getDatas();
    }

    public void initEvent() {
    }

    public void getDatas() {
        //1年,2月,3周
        if ("2".equals(type)) {
            chongzhiz.setText("1.奖品会在次月发出");
        } else if ("3".equals(type)) {
            chongzhiz.setText("1.奖品会在次周发出");
        } else if ("1".equals(type)) {
            chongzhiz.setText("1.奖品会在次年发出");
        }
        MineNetWorkHttp.get().getGiftDetail(type, status, new HttpProtocol.Callback<SeniorityGiftBean>() {
            @Override
            public void onSuccess(SeniorityGiftBean seniorityGiftBean) {
                List<SeniorityGiftBean.DataBean> list = new ArrayList<>();
                // Always four places. For slot i a placeholder is built from i + 1, and the inner
                // loop keeps the last result entry whose place_of_name equals the placeholder's;
                // that entry is used, or the placeholder if none matches. For example, if entries
                // match only the placeholders for slots 1 and 3, the list is [entry, placeholder,
                // entry, placeholder]. Result entries that match no slot are dropped.
                for (int i = 0; i < 4; i++) {
                    SeniorityGiftBean.DataBean placeholder = new SeniorityGiftBean.DataBean("第", "", i + 1 + "", "");
                    int index=-1;
                    for (int j = 0; j < seniorityGiftBean.result.size(); j++) {
                        if (placeholder.place_of_name.equals(seniorityGiftBean.result.get(j).place_of_name)) {
                            index=j;
                        }
                    }
                    if(index>-1){
                        list.add(seniorityGiftBean.result.get(index));
                    }else {
                        list.add(placeholder);
                    }
                }
                giftAdapter.setNewData(list);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_seniority_gift_detail;
    }

}
