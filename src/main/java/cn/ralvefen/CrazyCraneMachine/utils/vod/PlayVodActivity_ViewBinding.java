/*
 * Looks up the views of a PlayVodActivity in a view tree and stores them in the activity's fields.
 * It sets debounced listeners on the back, play and share buttons, and all of them call the same
 * activity method, so that method must tell them apart by the view's id. The three clickable views
 * are also kept here so unbind can detach their listeners. unbind clears the activity's view
 * fields and can run only once.
 */
package cn.ralvefen.CrazyCraneMachine.utils.vod;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.CrazyCraneMachine.R;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Binds the player view and controls of PlayVodActivity and routes back, play and share clicks to
 * onViewClicked(View).
 */
public class PlayVodActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as spent.
   */
  private PlayVodActivity target;

  private View viewBtnBack;

  private View viewBtnPlay;

  private View viewBtnShare;

  @UiThread
  public PlayVodActivity_ViewBinding(PlayVodActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayVodActivity_ViewBinding(final PlayVodActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in source, and the text passed here names the
    // field and method in that error. castView throws likewise when the view is not an
    // ImageButton.
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'mBtnShare' and method 'onViewClicked'");
    target.mBtnShare = Utils.castView(view, R.id.btn_share, "field 'mBtnShare'", ImageButton.class);
    viewBtnShare = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", TXCloudVideoView.class);
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'mBtnPlay' and method 'onViewClicked'");
    target.mBtnPlay = Utils.castView(view, R.id.btn_play, "field 'mBtnPlay'", ImageButton.class);
    viewBtnPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'mTvCurrentTime'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
    target.mLayoutControl = Utils.findRequiredViewAsType(source, R.id.layout_control, "field 'mLayoutControl'", LinearLayout.class);
    // The back button has no field in the activity: only its listener is bound, and it is reached
    // through viewBtnBack alone.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayVodActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnShare = null;
    target.mVideoView = null;
    target.mBtnPlay = null;
    target.mTvCurrentTime = null;
    target.mSeekBar = null;
    target.mTvDuration = null;
    target.mLayoutControl = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnPlay.setOnClickListener(null);
    viewBtnPlay = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
  }
}
