/*
 * Sends an online heartbeat through LoginNetWorkHttp.rxOnline() on an RxJava interval and logs the
 * message of each reply. The single subscription is created on the first start and held in
 * mDisposable until onDestroy disposes it. Binding to the service is not offered.
 */
package cn.ralvefen.CrazyCraneMachine.home.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.ralvefen.CrazyCraneMachine.base.BaseBean;
import cn.ralvefen.CrazyCraneMachine.login.LoginNetWorkHttp;
import cn.ralvefen.commonlibrary.utils.LogPlus;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Keeps the user marked online: while started, it calls the online API every minute.
 */
public class OnlineStateService extends Service {
    /**
     * Period between beats; the first beat goes out at once because the initial delay is 0.
     */
    private static final int PERIOD_SECONDS = 60;

    /**
     * Non-null while a heartbeat runs; it is what stops a second interval from being started.
     */
    private Disposable mDisposable;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A second start keeps the running heartbeat.
        if (mDisposable == null) {
            mDisposable = Observable.interval(0, PERIOD_SECONDS, TimeUnit.SECONDS, Schedulers.io())
                    .concatMap(new Function<Long, ObservableSource<BaseBean>>() {
                        @Override
                        public ObservableSource<BaseBean> apply(Long tick) {
                            // A failed beat is dropped; the next one runs on time.
                            return LoginNetWorkHttp.get().rxOnline().onErrorResumeNext(Observable.<BaseBean>empty());
                        }
                    })
                    .subscribe(new Consumer<BaseBean>() {
                        @Override
                        public void accept(BaseBean bean) {
                            LogPlus.i("online: " + bean.msg);
                        }
                    });
        }
        // START_STICKY asks the system to recreate the service after it is killed, and that
        // restart begins a new heartbeat.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients cannot bind to this service; it runs only when started.
        return null;
    }
}
