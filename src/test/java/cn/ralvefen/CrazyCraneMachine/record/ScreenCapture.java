package cn.ralvefen.CrazyCraneMachine.record;

import android.content.Intent;
import android.media.MediaCodec;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IInterface;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Set;

/**
 * Stands in for the screen capture a device grants: {@link #grant()} is the consent screen's
 * result (a projection token), and an encoder's input surface gets a frame of "screen" about every
 * 33 ms while the encoder is drained, as a virtual display mirroring the screen would draw.
 * Robolectric's codec passes the frames through unchanged, and its muxer writes the samples as they
 * come, so the app's recorder writes and uploads a file of frames rather than a playable movie.
 */
@Implements(MediaCodec.class)
public class ScreenCapture extends ShadowMediaCodec {
    private static final long FRAME_NANOS = 33_000_000L;
    private boolean mScreen;
    private long mLastFrame;
    private int mFrames;

    /** The data of the consent screen's RESULT_OK: a projection token that allows everything. */
    public static Intent grant() throws ReflectiveOperationException {
        // Robolectric turns on Android 14's "register a callback before capturing" whatever the
        // target SDK; a device leaves it off for this app (target 28).
        Class<?> changes = Class.forName("android.compat.Compatibility$ChangeConfig");
        Object callbackNotRequired = changes.getConstructor(Set.class, Set.class)
                .newInstance(Collections.emptySet(), Collections.singleton(269849258L));
        Class.forName("android.compat.Compatibility").getMethod("setOverrides", changes).invoke(null, callbackNotRequired);

        Class<?> type = Class.forName("android.media.projection.IMediaProjection");
        Binder token = new Binder();
        Object projection = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Class<?> result = method.getReturnType();
            if (method.getName().equals("asBinder")) return token;
            if (result == boolean.class) return true;
            if (result == int.class) return 0;
            return null;
        });
        token.attachInterface((IInterface) projection, type.getName());
        Bundle extras = new Bundle();
        extras.putBinder(ReflectionHelpers.getStaticField(MediaProjectionManager.class, "EXTRA_MEDIA_PROJECTION"), token);
        return new Intent().putExtras(extras);
    }

    @Implementation
    protected Surface createInputSurface() {
        mScreen = true;
        return ReflectionHelpers.callConstructor(Surface.class);
    }

    @Implementation
    @Override
    protected int native_dequeueOutputBuffer(MediaCodec.BufferInfo info, long timeoutUs) {
        if (mScreen && System.nanoTime() - mLastFrame >= FRAME_NANOS) {
            int index = super.native_dequeueInputBuffer(0);
            if (index >= 0) {
                byte[] frame = ("frame " + mFrames + "\n").getBytes(StandardCharsets.US_ASCII);
                ByteBuffer input = super.getBuffer(true, index);
                input.clear();
                input.put(frame);
                super.native_queueInputBuffer(index, 0, frame.length, mFrames++ * FRAME_NANOS / 1000, 0);
                mLastFrame = System.nanoTime();
            }
        }
        return super.native_dequeueOutputBuffer(info, timeoutUs);
    }
}
