/*
 * The constructor scales the system display size into an even capture size. run() creates and
 * starts the encoder, then points a virtual display at the encoder's input surface, then opens the
 * muxer, and drains encoded output until quit() sets the volatile flag from another thread. The
 * muxer cannot start until the encoder reports its output format, so frames that arrive before
 * that are dropped. The finally block releases the encoder, then the display, then the muxer, and
 * stops the muxer only if it was started.
 */
package cn.ralvefen.CrazyCraneMachine.record;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Records the screen into an mp4 file: the projection draws into a virtual display whose surface
 * feeds an H.264 encoder, and the encoded frames go into a muxer. run() blocks until quit().
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScreenRecorder {
    private static final String MIME_TYPE = "video/avc";
    private static final int MAX_WIDTH = 720;
    private static final int BIT_RATE = 2000000;
    private static final int FRAME_RATE = 30;
    private static final int I_FRAME_INTERVAL = 10;
    /**
     * This is 10 ms, so when no output is ready the loop still checks mQuit about every 10 ms.
     */
    private static final long TIMEOUT_US = 10000;

    private final MediaProjection mMediaProjection;
    private final String mDstPath;
    private final int mWidth;
    private final int mHeight;
    private final int mDpi;
    /**
     * The field is volatile so that the write in quit(), made on another thread, is seen by the
     * loop in run().
     */
    private volatile boolean mQuit;

    public ScreenRecorder(MediaProjection mediaProjection, String dstPath) {
        mMediaProjection = mediaProjection;
        mDstPath = dstPath;
        // The screen's shape at most MAX_WIDTH wide; the encoder wants even sizes.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // For a 1440x2560 screen, scale = 720/1440 = 0.5, which gives 720x1280. Screens 720 wide
        // or narrower keep scale 1. The & ~1 clears the lowest bit, so an odd 601 becomes 600.
        float scale = Math.min(1f, (float) MAX_WIDTH / metrics.widthPixels);
        mWidth = ((int) (metrics.widthPixels * scale)) & ~1;
        mHeight = ((int) (metrics.heightPixels * scale)) & ~1;
        mDpi = metrics.densityDpi;
    }

    public void quit() {
        // This only raises the flag. run() returns after its current dequeue wait ends.
        mQuit = true;
    }

    /**
     * Ends the recording and, if asked, stops the projection too, which cannot record again then.
     */
    public void quit(boolean releaseMediaProjection) {
        quit();
        if (releaseMediaProjection) {
            mMediaProjection.stop();
        }
    }

    public void run() {
        MediaCodec encoder = null;
        VirtualDisplay display = null;
        MediaMuxer muxer = null;
        boolean muxerStarted = false;
        try {
            MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, mWidth, mHeight);
            // Surface input means the encoder takes frames from createInputSurface rather than
            // byte buffers. That surface must be created after configure and before start.
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL);
            encoder = MediaCodec.createEncoderByType(MIME_TYPE);
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            Surface surface = encoder.createInputSurface();
            encoder.start();
            // The display is created only after the encoder has started, so every frame drawn onto
            // the surface lands in a running encoder.
            display = mMediaProjection.createVirtualDisplay("ScreenRecorder", mWidth, mHeight, mDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC, surface, null, null);
            muxer = new MediaMuxer(mDstPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

            int track = -1;
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (!mQuit) {
                int index = encoder.dequeueOutputBuffer(info, TIMEOUT_US);
                // MediaMuxer accepts tracks only before start, so the track is added and the muxer
                // started when the encoder reports its output format. Other negative codes, such
                // as try-again, simply loop.
                if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    track = muxer.addTrack(encoder.getOutputFormat());
                    muxer.start();
                    muxerStarted = true;
                } else if (index >= 0) {
                    ByteBuffer data = encoder.getOutputBuffer(index);
                    // The codec config is already in the track format.
                    boolean config = (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                    // Empty buffers are skipped, and so is any sample that arrives before the
                    // muxer has started.
                    if (!config && info.size > 0 && muxerStarted) {
                        // The buffer is narrowed to exactly the encoded bytes described by info.
                        data.position(info.offset);
                        data.limit(info.offset + info.size);
                        muxer.writeSampleData(track, data, info);
                    }
                    // Every dequeued buffer is returned here, including skipped ones. Without this
                    // the encoder would run out of output buffers and stall.
                    encoder.releaseOutputBuffer(index, false);
                }
            }
        } catch (IOException e) {
            // An IOException from creating the encoder or the muxer is rethrown unchecked, and the
            // finally block still releases whatever was created.
            throw new IllegalStateException("cannot record to " + mDstPath, e);
        } finally {
            if (encoder != null) {
                encoder.stop();
                encoder.release();
            }
            if (display != null) {
                display.release();
            }
            if (muxer != null) {
                // Stopping a muxer that never started throws IllegalStateException, hence the
                // flag.
                if (muxerStarted) {
                    muxer.stop();
                }
                muxer.release();
            }
        }
    }
}
