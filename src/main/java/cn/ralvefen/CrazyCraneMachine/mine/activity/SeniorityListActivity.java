/*
 * Shows a leaderboard screen with period tabs (zong, yue, zhou) and a secondary toggle (dashen,
 * chong), and fills a ranking list and a four-row gift list from the server. On each resume,
 * getDatas asks which periods are enabled, hides the disabled tabs and simulates a click on the
 * first visible one. Each tab listener writes the shared type and status fields, and then
 * getPaihang updates the rule texts and requests ranking and gift data for that pair. The period
 * tabs also click dashen, so every period change ends on status 2. Replies that arrive after the
 * selection has changed are ignored.
 */
package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseActivity;
import cn.ralvefen.CrazyCraneMachine.mine.adapter.SeniorityGiftAdapter;
import cn.ralvefen.CrazyCraneMachine.mine.adapter.SeniorityPaihangAdapter;
import cn.ralvefen.CrazyCraneMachine.mine.bean.SeniorityBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.SeniorityListBean;
import cn.ralvefen.CrazyCraneMachine.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class SeniorityListActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.zong)
    ImageView zong;
    @BindView(R.id.yue)
    ImageView yue;
    @BindView(R.id.zhou)
    ImageView zhou;
    @BindView(R.id.dashen)
    ImageView dashen;
    @BindView(R.id.chong)
    ImageView chong;
    @BindView(R.id.rv_paihang)
    RecyclerView paihang;
    @BindView(R.id.rv_gift)
    RecyclerView gift;
    @BindView(R.id.chongzhiz)
    TextView chongzhiz;
    @BindView(R.id.haomai)
    TextView haomai;
    @BindView(R.id.haomai10)
    TextView haomai10;
    @BindView(R.id.phzhou)
    TextView phzhou;
    @BindView(R.id.phyue)
    TextView phyue;
    @BindView(R.id.phnian)
    TextView phnian;
    SeniorityPaihangAdapter mAdapter;
    SeniorityGiftAdapter giftAdapter;
    int type = 1;//周月总  1总，2月，3周
    int status = 2;//抓中 ，充值  2抓中  1充值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        mAdapter = new SeniorityPaihangAdapter(getApplicationContext());

        paihang.setLayoutManager(new LinearLayoutManager(this));
        paihang.setAdapter(mAdapter);


        giftAdapter = new SeniorityGiftAdapter(getApplicationContext());
        gift.setLayoutManager(new LinearLayoutManager(this));
        gift.setAdapter(giftAdapter);
        // Listeners are attached only after both adapters exist, because initEvent registers a
        // listener on giftAdapter.
        initEvent();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_seniority_list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only at first start, so the tab set and the data
        // are reloaded after coming back from the gift detail page.
        getDatas();

    }

    /**
     * Wires the gift row tap and five image toggles: a period tab swaps three images and the
     * status toggle swaps two, so the highlighted image always marks the current choice.
     */
    public void initEvent() {
        giftAdapter.setOnClickListener(new SeniorityGiftAdapter.OnClickListener() {
            @Override
            public void goGiftPage() {
                // Passes the current selection as string extras; for example, type 2 and status 1
                // become "2" and "1".
                Intent intent = new Intent(getApplicationContext(), SeniorityGiftDetailActivity.class);
                intent.putExtra("type", "" + type);
                intent.putExtra("status", "" + status);
                startActivity(intent);
            }
        });
        zong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zong.setImageResource(R.mipmap.zong_y);
                yue.setImageResource(R.mipmap.yue_n);
                zhou.setImageResource(R.mipmap.zhou_n);
                type = 1;
                status = 2;
                getPaihang();
                // Resets the secondary toggle to dashen; its listener sets status to 2 again and
                // runs getPaihang a second time with the same type and status.
                dashen.callOnClick();

            }
        });
        yue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zong.setImageResource(R.mipmap.zong_n);
                yue.setImageResource(R.mipmap.yue_y);
                zhou.setImageResource(R.mipmap.zhou_n);
                type = 2;
                status = 2;
                getPaihang();
                dashen.callOnClick();

            }
        });
        zhou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zong.setImageResource(R.mipmap.zong_n);
                zhou.setImageResource(R.mipmap.zhou_y);
                yue.setImageResource(R.mipmap.yue_n);
                type = 3;
                status = 2;
                getPaihang();
                dashen.callOnClick();

            }
        });
        dashen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dashen.setImageResource(R.mipmap.da_y);
                chong.setImageResource(R.mipmap.chong_n);
                status = 2;
                getPaihang();

            }
        });
        chong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chong.setImageResource(R.mipmap.chong_y);
                dashen.setImageResource(R.mipmap.da_n);
                status = 1;
                getPaihang();

            }
        });
    }

    /**
     * A period flag of "2" hides that tab; visibleTabs counts how many of the three stay visible.
     */
    public void getDatas() {
        //获取榜单显示
        MineNetWorkHttp.get().getPaihangStatus(new HttpProtocol.Callback<SeniorityListBean>() {
            @Override
            public void onSuccess(SeniorityListBean data) {
                int visibleTabs = 3;
                if ("2".equals(data.result.all_rank)) {
                    visibleTabs--;
                    zong.setVisibility(View.GONE);
                }
                if ("2".equals(data.result.monthly_rankings)) {
                    visibleTabs--;
                    yue.setVisibility(View.GONE);
                }
                if ("2".equals(data.result.weekly_charts)) {
                    visibleTabs--;
                    zhou.setVisibility(View.GONE);
                }
                // Picks the first visible tab in zong, yue, zhou order; if all three are hidden,
                // the zhou listener still runs, because callOnClick does not check visibility.
                if (zong.getVisibility()!=View.GONE){
                    zong.callOnClick();
                }else if (yue.getVisibility()!=View.GONE){
                    yue.callOnClick();
                }else {
                    zhou.callOnClick();
                }
                // With one tab left, that tab is centred in its parent with a 40-pixel left
                // margin; only the tab that is still visible receives the new params.
                if (visibleTabs==1){
                    FrameLayout.LayoutParams framparams =new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    framparams.leftMargin=40;
                    framparams.gravity= Gravity.CENTER;
                    if (zong.getVisibility()!=View.GONE){
                        zong.setLayoutParams(framparams);
                    }
                   if (yue.getVisibility()!=View.GONE){
                       yue.setLayoutParams(framparams);
                   }
                   if (zhou.getVisibility()!=View.GONE){
                       zhou.setLayoutParams(framparams);
                   }

                }
                // With two tabs left, yue takes zong's layout params when zong is hidden, or
                // zhou's when yue is visible; when yue is the hidden one, nothing changes.
                if (visibleTabs==2){
                    ViewGroup.LayoutParams params=null;
                   if (zong.getVisibility()==View.GONE){
                       params= zong.getLayoutParams();
                       yue.setLayoutParams(params);
                   }else if (yue.getVisibility()!=View.GONE){
                       params= zhou.getLayoutParams();
                       yue.setLayoutParams(params);
                   }
                }

            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }

    /**
     * Updates the rule and header texts for the current type and status, then fetches the ranking
     * and gifts. Type 1, 2 or 3 shows exactly one of phnian, phyue or phzhou; any other type
     * leaves the rule text and those labels as they were.
     */
    public void getPaihang() {

        if (type == 2) {
            if (status == 2) {
                chongzhiz.setText("1.每月以用户抓中次数为准");
            } else {
                chongzhiz.setText("1.每月以用户充值为准");
            }
            phnian.setVisibility(View.GONE);
            phyue.setVisibility(View.VISIBLE);
            phzhou.setVisibility(View.GONE);
        } else if (type == 3) {
            if (status == 2) {
                chongzhiz.setText("1.每周以用户抓中次数为准");
            } else {
                chongzhiz.setText("1.每周以用户充值为准");
            }
            phnian.setVisibility(View.GONE);
            phyue.setVisibility(View.GONE);
            phzhou.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            if (status == 2) {
                chongzhiz.setText("1.每年以用户抓中次数为准");
            } else {
                chongzhiz.setText("1.每年以用户充值为准");
            }
            phnian.setVisibility(View.VISIBLE);
            phyue.setVisibility(View.GONE);
            phzhou.setVisibility(View.GONE);
        }
        // haomai is shown only when status is not 2, that is, in the recharge view.
        if (status == 2) {
            haomai10.setText("抓中娃娃前十名");
            haomai.setVisibility(View.GONE);
        } else {
            haomai10.setText("豪迈指数前十名");
            haomai.setVisibility(View.VISIBLE);
        }

        // Snapshots the selection at request time so the callback can compare it with the fields
        // as they are when the reply arrives.
        final int requestType = type, requestStatus = status;
        MineNetWorkHttp.get().getPaihangAndGift(type, status, new HttpProtocol.Callback<SeniorityBean>() {
            @Override
            public void onSuccess(SeniorityBean data) {
                // A reply for a tab the user has since left is dropped; the newer request fills the lists.
                if (requestType != type || requestStatus != status) {
                    return;
                }
               // In the catch view, each count gets a 个 suffix appended to numb, so 12 becomes
               // "12个". The items are changed in place, and the loop's status check matches
               // requestStatus here because stale replies have already returned.
               for(int i=0;status==2&&i<data.result.paihangbang.size();i++){
                   data.result.paihangbang.get(i).setNumb(data.result.paihangbang.get(i).numb+"个");
               }


                mAdapter.setNewData(data.result.paihangbang);
                List<SeniorityBean.Gift> giftList=new ArrayList<>();
                // Builds exactly four gift rows, for places k = 1 to 4, where j counts rows and k
                // names the place. Each k is matched against giftlist by place_of_name, and the
                // last match wins. A missing place keeps the placeholder, so the adapter always
                // gets four entries, even when giftlist is empty.
                for (int j = 0, k = 1; j < 4; k++) {
                    SeniorityBean.Gift placeholder = new SeniorityBean.Gift("第", "", "" + k);
                    int index=-1;
                    for (int i = 0 ; i < data.result.giftlist.size(); i++) {
                         if (placeholder.place_of_name.equals(data.result.giftlist.get(i).place_of_name)) {
                             index=i;
                         }
                    }
                    if (index>-1){
                        giftList.add(data.result.giftlist.get(index));
                    }else {

                        giftList.add(placeholder);
                    }
                    j++;
                }
                giftAdapter.setNewData(giftList);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }
}
