// Stand-in for AdvancedLuban (me.shaohui.advancedluban), not served by Maven Central.
// Re-encodes each image as JPEG into the cache dir on a background thread, lowering the quality
// (then halving the size) until the file is at most maxSize KB; results come on the main thread.
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, where the chosen gear selects the compression method, this stub stores the
 * gear from putGear and never reads it, so every image takes the same path whatever gear is set.
 */
public class Luban {
    // Gears are kept but do not change the result here: the size limit comes from setMaxSize.
    public static final int FIRST_GEAR = 1;
    public static final int THIRD_GEAR = 3;
    public static final int CUSTOM_GEAR = 4;

    /** Longest side decoded, px, so that large photos fit in memory. */
    private static final int MAX_SIDE = 1920;

    private final File mCacheDir;
    private final List<File> mFiles;
    private int mGear = THIRD_GEAR;
    /** KB; 0 means no limit. */
    private int mMaxSize;

    private Luban(Context context, List<File> files) {
        mCacheDir = new File(context.getCacheDir(), "luban_disk_cache");
        mFiles = new ArrayList<>(files);
    }

    public static Luban compress(Context context, List<File> files) {
        return new Luban(context, files);
    }

    public Luban putGear(int gear) {
        mGear = gear;
        return this;
    }

    /** Largest output file, KB. */
    public Luban setMaxSize(int maxSize) {
        mMaxSize = maxSize;
        return this;
    }

    public void launch(final OnMultiCompressListener listener) {
        listener.onStart();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<File> result = new ArrayList<>();
                    for (int i = 0; i < mFiles.size(); i++) {
                        result.add(compressOne(mFiles.get(i), i));
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(result);
                        }
                    });
                } catch (final Throwable e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        }, "luban-compress").start();
    }

    private File compressOne(File file, int index) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) throw new IOException("Cannot decode image " + file);
        long maxBytes = mMaxSize * 1024L;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        while (true) {
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            if (maxBytes <= 0 || bytes.size() <= maxBytes) break;
            if (quality > 10) {
                quality -= 10;
            } else if (bitmap.getWidth() > 1 && bitmap.getHeight() > 1) {
                Bitmap smaller = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
                bitmap.recycle();
                bitmap = smaller;
                quality = 90;
            } else {
                break;
            }
        }
        bitmap.recycle();
        if (!mCacheDir.isDirectory() && !mCacheDir.mkdirs()) throw new IOException("Cannot create " + mCacheDir);
        File out = new File(mCacheDir, System.currentTimeMillis() + "_" + index + ".jpg");
        OutputStream stream = new FileOutputStream(out);
        try {
            bytes.writeTo(stream);
        } finally {
            stream.close();
        }
        return out;
    }
}
