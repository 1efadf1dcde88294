/*
 * Sends command JSON to the machine over one TCP socket. connect tears down the old state and
 * starts a ConnectTask thread, which tries up to three times to open the socket. The task
 * publishes the socket, reader and writer to the shared fields under the sender's lock, but only
 * if it is still the current task. sendCmd hands writes to a single-thread executor so commands go
 * out one at a time, in call order, and a failed write triggers checkConnect. isConnected and
 * isConnecting read the current task's flags, which disconnect clears.
 */
package cn.ralvefen.CrazyCraneMachine.game.cmdsender;

import android.os.SystemClock;
import android.support.annotation.Nullable;

import cn.ralvefen.CrazyCraneMachine.game.model.Cmd;
import cn.ralvefen.CrazyCraneMachine.home.App;
import cn.ralvefen.commonlibrary.utils.LogPlus;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class TcpCmdSender extends CmdSender {
    /**
     * A single thread keeps writes in order and off the caller's thread.
     */
    private final ExecutorService mWriteExecutor = Executors.newSingleThreadExecutor();

    private Socket mSocket;
    private BufferedReader mBufferedReader;
    private BufferedWriter mBufferedWriter;
    private ConnectTask mConnectTask;

    public TcpCmdSender() {
    }

    @Override
    public void connect() {
        // The old task stops retrying and the old socket is closed before the new attempt begins.
        disconnect();
        mConnectTask = new ConnectTask();
        mConnectTask.start();
    }

    @Override
    public void checkConnect() {
        // Only an attempt in progress is skipped. Once connected, connecting is false, so this
        // call tears down the open socket and reconnects.
        if (isConnecting()) {
            return;
        }
        connect();
    }

    @Override
    public void disconnect() {
        // This lock is shared with the write task and the publish step in tryConnect, so a write
        // never uses a writer that is being closed. Clearing mConnectTask makes an attempt still
        // running close its new socket instead of publishing it.
        synchronized (this) {
            if (mConnectTask != null) {
                // This clears the task's flags, so its retry loop stops before the next attempt; a
                // socket.connect already in progress still runs to its timeout.
                mConnectTask.disconnect();
                mConnectTask = null;
            }

            if (mSocket != null) {
                try {
                    mSocket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mSocket = null;
            }

            if (mBufferedWriter != null) {
                try {
                    mBufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mBufferedWriter = null;
            }

            if (mBufferedReader != null) {
                try {
                    mBufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mBufferedReader = null;
            }
        }
    }

    @Override
    public boolean isConnected() {
        // False when no task exists, such as after disconnect.
        return mConnectTask != null && mConnectTask.connected.get();
    }

    @Override
    public boolean isConnecting() {
        return mConnectTask != null && mConnectTask.connecting.get();
    }

    @Override
    public void sendCmd(final Cmd cmd, @Nullable final CmdListener listener) {
        // The JSON is built on the caller's thread from the values set by configFactors.
        final String cmdJson = getCmdJson(cmd);
        // With no writer yet, the command is not queued and the listener is never called.
        if (mBufferedWriter != null) {
            mWriteExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    synchronized (TcpCmdSender.this) {
                        // Checked again under the lock, because disconnect may run between queuing
                        // and execution.
                        if (mBufferedWriter != null) {
                            try {
                                // The JSON string is written as it is, with no newline or other
                                // delimiter added.
                                mBufferedWriter.write(cmdJson);
                                mBufferedWriter.flush();

                                LogPlus.e("发送成功，json=" + cmdJson);
                                if (listener != null) {
                                    // The success callback is posted to the UI handler, so it runs
                                    // on that thread after the flush; any exception it throws is
                                    // caught there.
                                    App.getUiHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                listener.onSendSuccess(cmd);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                // This runs while the write thread holds the sender's lock. Java
                                // monitors are reentrant, so the disconnect inside connect does
                                // not block here.
                                checkConnect();
                            }
                        }
                    }
                }
            });
        }
    }

    private class ConnectTask extends Thread {
        /**
         * connecting starts true, so isConnecting is true as soon as the task is assigned, even
         * before run starts; connected stays false until a socket is published.
         */
        final AtomicBoolean connected = new AtomicBoolean(false);
        final AtomicBoolean connecting = new AtomicBoolean(true);

        public ConnectTask() {
        }

        public void disconnect() {
            // Each flag only flips from true to false. tryConnect checks connecting before each
            // attempt and stops when it is false.
            connecting.compareAndSet(true, false);
            connected.compareAndSet(true, false);
        }

        public void tryConnect(int times) throws IOException {
            connecting.compareAndSet(false, true);
            LogPlus.e("连接，host=" + mHost + ",ip=" + mPort + ",connecting=" + connecting.get());

            for (int i = 0; i < times; i++) {
                if (!connecting.get()) {
                    return;
                }

                try {
                    // The host name is resolved on this thread on every attempt.
                    InetAddress inetAddress = InetAddress.getByName(mHost);
                    InetSocketAddress socketAddress = new InetSocketAddress(inetAddress, mPort);

                    Socket socket = new Socket();
                    // Connecting may take up to 3 s; the 5 s read timeout applies to later reads
                    // through the reader.
                    socket.setSoTimeout(5 * 1000);
                    socket.connect(socketAddress, 3 * 1000);

                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream()));

                    synchronized (TcpCmdSender.this) {
                        // If disconnect or a newer connect has replaced this task, the new socket
                        // is closed, nothing is published and the flags are left as they are.
                        if (mConnectTask != this) {
                            socket.close();
                            return;
                        }
                        mSocket = socket;
                        mBufferedReader = bufferedReader;
                        mBufferedWriter = bufferedWriter;
                    }
                    break;
                } catch (Exception e) {
                    LogPlus.e("第" + i + "次连接失败", e);

                    // With times = 3, failures at i = 0 and 1 wait 50 ms and retry; a failure at i
                    // = 2 is rethrown to run, and connected stays false.
                    if (i == times - 1) {
                        throw e;
                    } else {
                        SystemClock.sleep(50);
                    }
                }
            }

            // In normal use this is reached only through the break after the fields are published.
            connecting.set(false);
            connected.set(true);
        }

        @Override
        public void run() {
            try {
                // Three attempts in total, as traced in tryConnect's retry branch.
                tryConnect(3);
            } catch (Exception e) {
                // After a failure connecting is false, so the next checkConnect starts a fresh
                // connect.
                connecting.set(false);
                e.printStackTrace();
            }
        }
    }
}
