/*
 * Wraps one ScreenRecorder as a Callable whose call blocks while recording and then returns the
 * task itself, carrying the room, game and output file.
 */
package cn.ralvefen.CrazyCraneMachine.record;

import android.media.projection.MediaProjection;

import java.io.File;
import java.util.concurrent.Callable;

public class ScreenRecordTask implements Callable<ScreenRecordTask> {

    /**
     * Seconds; the manager uses it as the recording timeout.
     */
    public static final int TIME_OUT = 40;

    private final ScreenRecorder mRecorder;
    private String mRoomId, mGameId;
    private File mFile;

    public ScreenRecordTask(String roomId, String gameId, MediaProjection mediaProjection, File file) {
        mRoomId = roomId;
        mGameId = gameId;
        mFile = file;
        mRecorder = new ScreenRecorder(mediaProjection, file.getAbsolutePath());
    }

    public String getRoomId() {
        return mRoomId;
    }

    public String getGameId() {
        return mGameId;
    }

    public File getFile() {
        return mFile;
    }

    /**
     * The manager's timeout uses this form; stopRecord uses the boolean form.
     */
    public void stop() {
        mRecorder.quit();
    }

    public void stop(boolean releaseMediaProjection) {
        mRecorder.quit(releaseMediaProjection);
    }

    @Override
    public ScreenRecordTask call() throws Exception {
        mRecorder.run();
        return this;
    }
}
