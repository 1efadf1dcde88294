package cn.ralvefen.CrazyCraneMachine.sound;

import android.content.Context;
import android.media.SoundPool;
import android.support.annotation.RawRes;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

/**
 * 音效: short raw sounds on a SoundPool. Each raw id is loaded once; the stream id of its last
 * play is kept so stop(rawId) can end it.
 */
public class SoundPoolPlayer {
    private SoundPool mSoundPool;
    /** raw id -> sound id */
    private final SparseIntArray mSoundIds = new SparseIntArray();
    /** sound id -> loaded */
    private final SparseBooleanArray mLoaded = new SparseBooleanArray();
    /** sound ids asked to play before their load finished */
    private final SparseBooleanArray mPendingPlays = new SparseBooleanArray();
    /** raw id -> stream id of its last play */
    private final SparseIntArray mStreamIds = new SparseIntArray();

    /**
     * @param maxStreams how many sounds may play at once
     * @param streamType the AudioManager stream the sounds play on
     */
    @SuppressWarnings("deprecation")
    public SoundPoolPlayer(int maxStreams, int streamType) {
        mSoundPool = new SoundPool(maxStreams, streamType, 0);
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                if (status != 0) {
                    return;
                }
                mLoaded.put(sampleId, true);
                if (mPendingPlays.get(sampleId)) {
                    mPendingPlays.delete(sampleId);
                    int index = mSoundIds.indexOfValue(sampleId);
                    if (index >= 0) {
                        start(mSoundIds.keyAt(index), sampleId);
                    }
                }
            }
        });
    }

    /**
     * Loads the raw sounds ahead of time, so their first play is not delayed.
     */
    public void load(Context context, @RawRes int[] rawIds) {
        for (int rawId : rawIds) {
            loadSound(context, rawId);
        }
    }

    /**
     * Plays rawId once. A sound not loaded yet is loaded now and played when its load completes.
     */
    public void play(Context context, @RawRes int rawId) {
        if (mSoundPool == null) {
            return;
        }
        int soundId = loadSound(context, rawId);
        if (soundId == 0) {
            return;
        }
        if (mLoaded.get(soundId)) {
            start(rawId, soundId);
        } else {
            mPendingPlays.put(soundId, true);
        }
    }

    /**
     * Stops the last play of rawId, if it is still playing.
     */
    public void stop(@RawRes int rawId) {
        int soundId = mSoundIds.get(rawId);
        if (soundId != 0) {
            mPendingPlays.delete(soundId);
        }
        int streamId = mStreamIds.get(rawId);
        if (streamId != 0 && mSoundPool != null) {
            mSoundPool.stop(streamId);
        }
        mStreamIds.delete(rawId);
    }

    public void release() {
        if (mSoundPool != null) {
            mSoundPool.release();
            mSoundPool = null;
        }
        mSoundIds.clear();
        mLoaded.clear();
        mPendingPlays.clear();
        mStreamIds.clear();
    }

    private int loadSound(Context context, @RawRes int rawId) {
        int soundId = mSoundIds.get(rawId);
        if (soundId == 0 && mSoundPool != null) {
            soundId = mSoundPool.load(context, rawId, 1);
            mSoundIds.put(rawId, soundId);
        }
        return soundId;
    }

    private void start(@RawRes int rawId, int soundId) {
        if (mSoundPool == null) {
            return;
        }
        int streamId = mSoundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        if (streamId != 0) {
            mStreamIds.put(rawId, streamId);
        }
    }
}
