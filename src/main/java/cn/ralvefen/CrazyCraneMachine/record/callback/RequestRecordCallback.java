package cn.ralvefen.CrazyCraneMachine.record.callback;

import android.media.projection.MediaProjection;
import android.support.annotation.Nullable;

/**
 * Result of asking the user for screen capture: the projection when it was granted.
 */
public interface RequestRecordCallback {
    void afterRequestRecord(boolean granted, @Nullable MediaProjection mediaProjection);
}
