/*
 * startPing emits a tick at once and then every three seconds on the io scheduler. Each tick opens
 * a new socket to the host on port 80 and times the connect. The result moves to the main thread
 * and goes to whichever listener is set at that moment. stopPing disposes the schedule, and
 * startPing calls it first, so each instance runs at most one schedule.
 */
package cn.ralvefen.CrazyCraneMachine.utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

/**
 * Measures the network delay to a host every few seconds, as the time a TCP connection to its
 * port 80 takes, and reports it in milliseconds on the main thread (-1 when it fails).
 */
public class NetPing {
    private static final int PERIOD_SECONDS = 3;
    private static final int TIMEOUT_MS = 2000;
    private static final int PORT = 80;

    private final String mHost;
    /**
     * The listener may be set or replaced while pinging. While it is null, results are dropped.
     */
    private PingListener mPingListener;
    private Disposable mDisposable;

    public interface PingListener {
        void onReturnPing(float signal);
    }

    public NetPing(String host) {
        mHost = host;
    }

    public void setPingListener(PingListener listener) {
        mPingListener = listener;
    }

    public void startPing() {
        stopPing();
        mDisposable = Observable.interval(0, PERIOD_SECONDS, TimeUnit.SECONDS, Schedulers.io())
                .map(new Function<Long, Float>() {
                    @Override
                    public Float apply(Long tick) {
                        // This runs on an io thread, where the connect may block for up to
                        // TIMEOUT_MS.
                        return ping();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Float>() {
                    @Override
                    public void accept(Float signal) {
                        if (mPingListener != null) {
                            mPingListener.onReturnPing(signal);
                        }
                    }
                });
    }

    public void stopPing() {
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    private float ping() {
        Socket socket = new Socket();
        try {
            // The host is resolved here, before the timer starts, so lookup time is not counted.
            // An unresolved address makes connect throw, which gives -1.
            InetSocketAddress address = new InetSocketAddress(mHost, PORT);
            long start = System.nanoTime();
            socket.connect(address, TIMEOUT_MS);
            // Nanoseconds are converted to fractional milliseconds: 35,200,000 ns becomes 35.2.
            return (System.nanoTime() - start) / 1000000f;
        } catch (IOException e) {
            // This covers refused connections and a connect that exceeds 2000 ms, which throws
            // SocketTimeoutException.
            return -1;
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
