/*
 * Shows the details of one game record whose id arrives as the "hid" intent extra. onCreate hides
 * the play button, then asks MineNetWorkHttp for the record. On success initData fills the image,
 * name, time, result, id and video button; on failure only a toast appears. The click listeners
 * capture the loaded bean, so the apply screen and the video player receive that record's hid, img
 * and video.
 */
package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseActivity;
import cn.ralvefen.CrazyCraneMachine.mine.bean.GameRecordDetailBean;
import cn.ralvefen.CrazyCraneMachine.mine.network.MineNetWorkHttp;
import cn.ralvefen.CrazyCraneMachine.utils.vod.PlayVodActivity;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import java.text.SimpleDateFormat;

public class GameDetailActivity extends BaseActivity {
  @BindView(R.id.titleBar) TitleBar mTitleBar;
  @BindView(R.id.img) ImageView mImg;
  @BindView(R.id.name) TextView mName;
  @BindView(R.id.time) TextView mTime;
  @BindView(R.id.take_type) TextView mTakeType;
  @BindView(R.id.game_number) TextView mGameNumber;
  @BindView(R.id.apply) Button mApply;
  @BindView(R.id.play_video) ImageView mPlayVideo;

  @Override protected int getLayoutID() {
    return R.layout.activity_game_detail;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mTitleBar.leftExit(this);
    String hid = getIntent().getStringExtra("hid");

    // INVISIBLE while loading; initData later makes it VISIBLE or GONE depending on whether the
    // record has a video.
    mPlayVideo.setVisibility(View.INVISIBLE);
    MineNetWorkHttp.get().getgamerecorddetail(hid, new HttpProtocol.Callback<GameRecordDetailBean>() {

      @Override public void onSuccess(GameRecordDetailBean bean) {
        initData(bean);
      }

      @Override public void onFailed(int code, ErrorMsgException e) {
        showToast(e.getMessage());
      }
    });
  }

  private void initData(final GameRecordDetailBean bean) {
    GlideUtil.loadImg(this, bean.data.img, mImg);
    mName.setText(bean.data.name);
    // ctime is read as seconds and multiplied into milliseconds; for example "60" becomes 60000
    // ms, one minute after the epoch, formatted in the device's default time zone.
    String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.parseLong(bean.data.ctime) * 1000);
    mTime.setText(format);
    // Only the exact string "0" counts as a failed catch; any other value shows the success text
    // and colour.
    if (bean.data.success.equals("0")) {
      mTakeType.setText(getResources().getString(R.string.catch_fail));
      mTakeType.setTextColor(getResources().getColor(R.color.catch_fail));
    } else {
      mTakeType.setText(getResources().getString(R.string.catch_success));
      mTakeType.setTextColor(getResources().getColor(R.color.catch_success));
    }
    mGameNumber.setText(bean.data.hid);
    // TextUtils.isEmpty is true for null or "", and in that case GONE removes the play button from
    // the layout instead of leaving an empty space.
    if (!TextUtils.isEmpty(bean.data.video)) {
      mPlayVideo.setVisibility(View.VISIBLE);
    } else {
      mPlayVideo.setVisibility(View.GONE);
    }

    // Forwards hid, img and video from this record to ApplyActivity as intent extras.
    mApply.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(GameDetailActivity.this, ApplyActivity.class);
        intent.putExtra("hid", bean.data.hid);
        intent.putExtra("img", bean.data.img);
        intent.putExtra("video", bean.data.video);
        startActivity(intent);
      }
    });

    mPlayVideo.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        startActivity(PlayVodActivity.newIntent(GameDetailActivity.this, bean.data.video));
      }
    });
  }
}
