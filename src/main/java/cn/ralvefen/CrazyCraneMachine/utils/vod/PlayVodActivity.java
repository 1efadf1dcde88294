/*
 * Plays one video-on-demand URL, taken from the launching intent, with the Tencent TXVodPlayer
 * inside a bound TXCloudVideoView, with a play/pause button, a seek bar and elapsed and total time
 * labels. onCreate wires the seek bar and then calls initPlayer, which configures the player,
 * registers this activity as its event listener and starts playback. Events in onPlayEvent drive
 * the seek bar and labels. mVideoPlay and mVideoPause record whether a stream is loaded and
 * whether the user paused it, so switchPlay and onResume can choose between resume, pause and a
 * fresh start.
 */
package cn.ralvefen.CrazyCraneMachine.utils.vod;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseShareActivity;
import cn.ralvefen.CrazyCraneMachine.base.share.ShareDialogAction;
import cn.ralvefen.CrazyCraneMachine.utils.helper.UserHelper;

import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class PlayVodActivity extends BaseShareActivity implements ITXLivePlayListener {

    private static final String EXTRA_URL = "extra_url";

    @BindView(R.id.btn_share)
    ImageButton mBtnShare;
    @BindView(R.id.video_view)
    TXCloudVideoView mVideoView;
    @BindView(R.id.btn_play)
    ImageButton mBtnPlay;
    @BindView(R.id.tv_current_time)
    TextView mTvCurrentTime;
    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;
    @BindView(R.id.tv_duration)
    TextView mTvDuration;
    @BindView(R.id.layout_control)
    LinearLayout mLayoutControl;

    private TXVodPlayConfig mPlayConfig;
    private TXVodPlayer mVodPlayer;
    private String mPlayUrl;
    /**
     * Flipped by switchPlay on each user pause or resume and cleared by stopPlay, so onResume does
     * not restart a video the user paused.
     */
    private boolean mVideoPause;
    /**
     * True once startPlay succeeded; false after stopPlay or a failed start, in which case the
     * play button starts playback anew instead of resuming.
     */
    private boolean mVideoPlay;
    /**
     * True while the user drags the seek bar, so progress events do not move the thumb under the
     * finger.
     */
    private boolean mStartSeek;
    /**
     * Uptime in ms of the last seek release or accepted progress event; progress events less than
     * 500 ms from it are dropped.
     */
    private long mTrackingTouchTS;
    private static final String TEST_URL = "http://video.example/video_2017-11-09_5a041af9075b2.mp4";

    @Override
    protected int getLayoutID() {
        return R.layout.activity_vod_play;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, mPlayUrl stays null and is passed as is to startPlay.
        if (getIntent() != null) {
            mPlayUrl = getIntent().getStringExtra(EXTRA_URL);
        }

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for both user drags and programmatic updates, so the elapsed label follows
                // the thumb while dragging.
                setTimeText(mTvCurrentTime, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mStartSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mVodPlayer != null)
                    mVodPlayer.seek(seekBar.getProgress());
                // Stamping the release time suppresses progress events for the next 500 ms, which
                // could still report the old position and snap the thumb back.
                mTrackingTouchTS = SystemClock.uptimeMillis();
                mStartSeek = false;
            }
        });

        initPlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only a loaded video the user had not paused, because onStop pauses the player in
        // every case.
        if (mVideoPlay && !mVideoPause && mVodPlayer != null)
            mVodPlayer.resume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mVodPlayer != null)
            mVodPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stopPlay resets the flags first; the listener is then cleared before the player is
        // stopped and dropped, and the video view is released after it.
        stopPlay();

        if (mVodPlayer != null) {
            mVodPlayer.setPlayListener(null);
            mVodPlayer.stopPlay(true);
            mVodPlayer = null;
        }

        if (mVideoView != null) {
            mVideoView.onDestroy();
            mVideoView = null;
        }

        mPlayConfig = null;
    }

    /**
     * Builds the launch intent; the url travels as EXTRA_URL and is read back in onCreate.
     */
    public static Intent newIntent(Activity activity, String url) {
        Intent intent = new Intent(activity, PlayVodActivity.class);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    private void initPlayer() {

        mVodPlayer = new TXVodPlayer(this);
        mVodPlayer.setPlayerView(mVideoView);
        mVodPlayer.enableHardwareDecode(true);
        mVodPlayer.setRenderMode(1);

        mVodPlayer.setPlayListener(this);

        mPlayConfig = new TXVodPlayConfig();
        mVodPlayer.setConfig(mPlayConfig);
        mVodPlayer.setAutoPlay(true);

        // The result decides whether the play button later resumes or starts again.
        mVideoPlay = startPlay();
    }

    @OnClick({R.id.btn_back, R.id.btn_play, R.id.btn_share})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                stopPlay();
                finish();
                break;
            case R.id.btn_play:
                switchPlay();
                break;
            case R.id.btn_share:
                shareVod();
                break;
        }
    }

    private void shareVod() {
        // The play URL is percent-encoded so it stays a single query value; getTwoNumber's result
        // is appended as the code parameter.
        String url = "http://share.example/share/html/share.html?video=" + Uri.encode(mPlayUrl);
        String code = "&code=" + UserHelper.get().getTwoNumber();
        ((ShareDialogAction) getActivity()).showShareDialog(url + code);
    }

    @Override
    public void onBackPressed() {
        stopPlay();
        super.onBackPressed();
    }

    private void switchPlay() {
        // With a loaded video the button toggles by the player's own isPlaying state; otherwise,
        // for example after stopPlay, it starts playback from scratch.
        if (mVideoPlay) {
            if (!mVodPlayer.isPlaying()) {
                mVodPlayer.resume();
                setPlayButtonStatus(true);
            } else {
                mVodPlayer.pause();
                setPlayButtonStatus(false);
            }
            // Flipped in both branches so onResume can tell a user pause from a lifecycle pause.
            mVideoPause = !mVideoPause;
        } else {
            mVideoPlay = startPlay();
        }
    }

    private void setPlayButtonStatus(boolean isPlay) {
        if (isPlay)
            mBtnPlay.setImageResource(R.drawable.selector_btn_pause);
        else
            mBtnPlay.setImageResource(R.drawable.selector_btn_play);
    }

    /**
     * Formats a value as two-digit minutes:seconds, e.g. 125 gives 125 / 60 = 2 and 125 % 60 = 5,
     * shown as 02:05; minutes are not capped, so 3700 shows 61:40.
     */
    private void setTimeText(TextView tv, int time) {
        int second = time % 60;
        int minute = time / 60;
        tv.setText(String.format("%02d:%02d", minute, second));
    }

    /**
     * Stops the player and clears both flags, so the next tap on the play button goes through
     * startPlay.
     */
    private void stopPlay() {
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true);
        }

        mVideoPause = false;
        mVideoPlay = false;
    }

    private boolean startPlay() {
        // The pause icon is shown before starting and switched back to the play icon on a non-zero
        // result; only 0 counts as success.
        setPlayButtonStatus(true);
        int result = mVodPlayer.startPlay(mPlayUrl);
        if (result != 0) {
            setPlayButtonStatus(false);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onPlayEvent(int event, Bundle bundle) {
        switch (event) {
            case 2005:
                // Skipped while the user drags so the thumb is not moved under the finger.
                if (mStartSeek)
                    break;
                int progress = bundle.getInt("EVT_PLAY_PROGRESS");
                int duration = bundle.getInt("EVT_PLAY_DURATION");
                int playable = bundle.getInt("EVT_PLAYABLE_DURATION");

                // 刷新当前时间
                long ts = SystemClock.uptimeMillis();
                // An event less than 500 ms after the last accepted one or a seek release is
                // dropped; with mTrackingTouchTS at 1000, an event at 1300 is skipped and one at
                // 1600 is accepted.
                if (Math.abs(ts - mTrackingTouchTS) < 500)
                    break;
                mTrackingTouchTS = ts;

                if (mSeekBar != null) {
                    mSeekBar.setProgress(progress);
                    // The secondary bar shows the playable duration reported in the same event.
                    mSeekBar.setSecondaryProgress(playable);
                }

                if (mTvCurrentTime != null)
                    setTimeText(mTvCurrentTime, progress);
                if (mTvDuration != null)
                    setTimeText(mTvDuration, duration);

                // 刷新总时间
                if (mSeekBar != null)
                    mSeekBar.setMax(duration);
                break;
            // These three events are handled alike: playback is stopped, flags cleared, and the
            // time label, seek bar and button reset to the start, so the next tap restarts the
            // video.
            case 2006:
            case -2301:
            case -2303:
                stopPlay();
                mVideoPlay = false;
                mVideoPause = false;
                if (mTvCurrentTime != null)
                    setTimeText(mTvCurrentTime, 0);
                if (mSeekBar != null)
                    mSeekBar.setProgress(0);
                if (mBtnPlay != null)
                    setPlayButtonStatus(false);
                break;
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }
}
