/*
 * Records the screen for one room and game into a cached mp4 file, uploads it, and then stops and
 * forgets the recording. record passes through doRecord, which makes the file and a
 * ScreenRecordTask, registers the task under "roomId_gameId", and runs it on an io thread. A
 * 40-second timeout stops the recorder and emits the task anyway. Upload happens after a 100 ms
 * delay, and doFinally calls stopRecord on success, failure or disposal. The synchronized addTask
 * and stopRecord share mTaskHashMap and a single-thread upload executor.
 */
package cn.ralvefen.CrazyCraneMachine.record;

import android.media.projection.MediaProjection;
import android.text.format.Formatter;

import cn.ralvefen.CrazyCraneMachine.base.BaseBean;
import cn.ralvefen.CrazyCraneMachine.game.GameProto;
import cn.ralvefen.CrazyCraneMachine.home.App;
import cn.ralvefen.CrazyCraneMachine.utils.FileUtil;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.utils.LogPlus;
import cn.ralvefen.commonlibrary.utils.rx.SuccessFailureAction;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class ScreenRecordManager {

    /**
     * volatile lets double-checked locking hand other threads a fully built instance.
     */
    private static volatile ScreenRecordManager sInst;

    public static ScreenRecordManager getInstance() {
        if (sInst == null) {
            synchronized (ScreenRecordManager.class) {
                if (sInst == null) {
                    sInst = new ScreenRecordManager();
                }
            }
        }
        return sInst;
    }

    /**
     * Uploads subscribe on this one thread, so uploads from several games run one after another.
     */
    private final ExecutorService mSingleThreadExecutor = Executors.newSingleThreadExecutor();

    /**
     * Keys are roomId + "_" + gameId and are reached only through synchronized methods; a second
     * record for the same pair replaces the earlier entry.
     */
    private HashMap<String, ScreenRecordTask> mTaskHashMap = new HashMap<>();

    private File newFile(String roomId, String gameId) {
        File dir = FileUtil.getCacheDir("temp_video", true);
        // For example, room "12" and game "7" give temp_video/12_7.mp4, so the same pair always
        // writes to the same file name.
        return new File(dir, roomId + "_" + gameId + ".mp4");
    }

    public void releastTasks() {
    }

    /**
     * An unknown key does nothing, so after the first call removes the entry, later calls from
     * delayStopRecord or doFinally have no effect.
     */
    public synchronized void stopRecord(String roomId, String gameId, boolean releaseMediaProjection) {
        String taskId = roomId + "_" + gameId;
        ScreenRecordTask task = mTaskHashMap.get(taskId);
        if (task != null) {
            task.stop(releaseMediaProjection);
            mTaskHashMap.remove(taskId);
        }
    }

    /**
     * @param delay                    停止录制的延时
     * @param roomId
     * @param gameId
     * @param releaseMediaProjection
     */
    public void delayStopRecord(long delay, final String roomId, final String gameId, final boolean releaseMediaProjection) {
        // Observable.timer emits on RxJava's computation scheduler, so stopRecord runs there after
        // the delay.
        Observable.timer(delay, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                stopRecord(roomId, gameId, releaseMediaProjection);
            }
        });
    }

    private synchronized void addTask(String roomId, String gameId, ScreenRecordTask task) {
        String taskId = roomId + "_" + gameId;
        mTaskHashMap.put(taskId, task);
    }

    public void record(final String roomId, final String gameId, MediaProjection mediaProjection, final boolean releaseMediaProjection) {
        // Nothing starts until this subscribe. The finished task is held 100 ms before the upload
        // begins.
        doRecord(roomId, gameId, mediaProjection).delay(100, TimeUnit.MILLISECONDS).flatMap(new Function<ScreenRecordTask, ObservableSource<ScreenRecordTask>>() {
            @Override
            public ObservableSource<ScreenRecordTask> apply(@NonNull final ScreenRecordTask screenRecordTask) throws Exception {
                File file = screenRecordTask.getFile();
                LogPlus.i("录制结束上传文件,room_id=" + roomId + ",game_id=" + gameId + ",size=" + Formatter.formatFileSize(App.getInstance(), file.length()) + ",file=" + file);
                return GameProto.get().room_video_upload(roomId, gameId, file)
                        .subscribeOn(Schedulers.from(mSingleThreadExecutor))
                        .map(new Function<BaseBean, ScreenRecordTask>() {
                            @Override
                            public ScreenRecordTask apply(@NonNull BaseBean baseBean) throws Exception {
                                return screenRecordTask;
                            }
                        });
            }
        }).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                stopRecord(roomId, gameId, releaseMediaProjection);
            }
        }).subscribe(new SuccessFailureAction<ScreenRecordTask>() {
            @Override
            public void onSuccess(ScreenRecordTask screenRecordTask) {
                LogPlus.e("上传成功,room_id=" + roomId + ",game_id=" + gameId);
            }

            @Override
            public void onFailure(ErrorMsgException e) {
                LogPlus.e("上传失败,room_id=" + roomId + ",game_id=" + gameId, e);
            }
        });
    }

    private Observable<ScreenRecordTask> doRecord(final String roomId, final String gameId, final MediaProjection mediaProjection) {
        File file = newFile(roomId, gameId);
        final ScreenRecordTask screenRecordTask = new ScreenRecordTask(roomId, gameId, mediaProjection, file);
        // The task is registered before anything subscribes, so stopRecord or delayStopRecord can
        // stop it while it records.
        addTask(roomId, gameId, screenRecordTask);
        // call() blocks an io thread in ScreenRecorder.run until the recorder finishes.
        return Observable.fromCallable(screenRecordTask)
                .subscribeOn(Schedulers.io())
                .timeout(ScreenRecordTask.TIME_OUT, TimeUnit.SECONDS, new ObservableSource<ScreenRecordTask>() {
                    @Override
                    public void subscribe(@NonNull Observer<? super ScreenRecordTask> observer) {
                        LogPlus.i("录制超时，强制结束,room_id=" + roomId + ",game_id=" + gameId + ",file=" + screenRecordTask.getFile());
                        screenRecordTask.stop();
                        observer.onNext(screenRecordTask);
                        observer.onComplete();
                    }

                })
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<ScreenRecordTask>() {
                    @Override
                    public void accept(ScreenRecordTask screenRecordTask) throws Exception {
                        LogPlus.i("录制结束，等待上传,room_id=" + roomId + ",game_id=" + gameId + ",file=" + screenRecordTask.getFile());
                    }
                });
    }
}
