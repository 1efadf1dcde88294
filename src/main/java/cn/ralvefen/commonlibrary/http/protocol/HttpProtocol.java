/*
 * Base for JSON-over-HTTP POST clients. rxPost wraps a synchronous OkGo POST in an RxJava
 * Observable that parses the reply. When the status code is 1 it emits the whole response mapped
 * to a bean class; otherwise it emits an ErrorMsgException carrying an error translator. A
 * transformer added to each rxPost stream calls the subclass hook onTokenError for two codes
 * without stopping the error. post subscribes on the io scheduler, delivers on the Android main
 * thread and forwards results to a Callback, while subclasses supply the default translator and
 * the token-error hook.
 */
package cn.ralvefen.commonlibrary.http.protocol;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.exception.ErrorTranslator;
import cn.ralvefen.commonlibrary.utils.LogPlus;
import cn.ralvefen.commonlibrary.utils.StringUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;

import okhttp3.Response;

import org.json.JSONObject;

public abstract class HttpProtocol {
    /**
     * Switches for logRequest and logResponse, which log the url, api name and body through
     * LogPlus.
     */
    private static final boolean LOG_REQUEST = true;
    private static final boolean LOG_RESPONSE = true;

    /**
     * Receiver for post: onSuccess gets the parsed bean, onFailed the exception's code and the
     * exception itself; both run on the main thread.
     */
    public interface Callback<T> {
        void onSuccess(T data);

        void onFailed(int code, ErrorMsgException e);
    }

    public static final SimpleDateFormat API_DATE = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Shared Gson that also writes null fields when serializing; rxPost uses it to map whole
     * responses to the requested class.
     */
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static final StringConvert CONVERT = new StringConvert();

    private ErrorTranslator mErrorTranslator;

    public HttpProtocol() {
        // Runs inside the base constructor, before any subclass constructor body, so
        // implementations must not depend on subclass instance fields.
        mErrorTranslator = getDefaultErrorTranslator();
    }

    protected abstract ErrorTranslator getDefaultErrorTranslator();

    private Response syncPost(String url, HttpHeaders headers, HttpParams params) throws IOException {
        return OkGo.<String>post(url)
                .headers(headers)
                .params(params)
                .execute();
    }

    @NonNull
    private String syncPostText(String url, HttpHeaders headers, HttpParams params) throws Throwable {
        Response response = syncPost(url, headers, params);
        try {
            return CONVERT.convertResponse(response);
        } finally {
            response.close();
        }
    }

    private <T> T syncPostBean(String url, HttpHeaders headers, HttpParams params, Class<T> clazz) throws Throwable {
        String text = syncPostText(url, headers, params);
        return GSON.fromJson(text, clazz);
    }

    /**
     * Cold Observable: nothing is sent until subscription, and each subscription sends the request
     * again on the subscribing thread.
     */
    protected <T> Observable<T> rxPost(final String url, final HttpHeaders headers, @Nullable final HttpParams params, final Class<T> clazz, final ErrorTranslator translator) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<T> emitter) throws Exception {
                String api = getApiName(headers, params);
                logRequest(url, api, params);
                // stays false until the response has been fetched and parsed
                boolean responseParsed = false;
                try {
                    String response = syncPostText(url, headers, params);

                    JSONObject jsonObject = new JSONObject(response);
                    // The code may come under status or code, and status wins when both exist; a
                    // reply with neither, or without msg, throws into the catch and becomes code
                    // -234.
                    int code = jsonObject.has("status") ? jsonObject.getInt("status") : jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    responseParsed = true;

                    logResponse(url, api, response);
                    // Only code 1 succeeds, and then the entire response text is deserialized into
                    // clazz.
                    if (code == 1) {
                        T data = GSON.fromJson(response, clazz);
                        emitter.onNext(data);
                        emitter.onComplete();
                        return;
                    } else if (TextUtils.isEmpty(msg)) {
                        // Fallback message, e.g. api login and code 5 give "api=login,code=5".
                        msg = "api=" + api + ",code=" + code;
                    }
                    ErrorMsgException exception = new ErrorMsgException(msg, code);

                    translateException(translator, emitter, exception);
                    return;
                } catch (Throwable throwable) {
                    // A parsed body was already logged, so only failures before parsing log the
                    // throwable text instead.
                    if (!responseParsed) {
                        logResponse(url, api, throwable.toString());
                    }

                    ErrorMsgException exception;
                    // UnknownHostException is tested first because it is also an IOException: host
                    // lookup failures get -236, other I/O failures -235, and anything else,
                    // including JSON errors, -234 with the api name and message.
                    if (throwable instanceof UnknownHostException) {
                        exception = new ErrorMsgException(-236, "", throwable);
                    } else if (throwable instanceof IOException) {
                        exception = new ErrorMsgException(-235, "", throwable);
                    } else {
                        exception = new ErrorMsgException(-234, "api=" + api + "," + throwable.getMessage(), throwable);
                    }

                    translateException(translator, emitter, exception);
                }
            }
        }).compose(this.<T>onTokenError(clazz));
    }

    protected <T> Observable<T> rxPost(String url, @Nullable HttpParams params, Class<T> clazz, ErrorTranslator translator) {
        return rxPost(url, null, params, clazz, translator);
    }

    protected <T> Observable<T> rxPost(String url, @Nullable HttpParams params, Class<T> clazz) {
        return rxPost(url, params, clazz, null);
    }

    /**
     * doOnError only observes: the hook runs for codes 101 and 700, and the same error still
     * reaches the subscriber.
     */
    private <T> ObservableTransformer<T, T> onTokenError(final Class<T> clazz) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@io.reactivex.annotations.NonNull Observable<T> upstream) {
                return upstream.doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ErrorMsgException) {
                            ErrorMsgException eme = (ErrorMsgException) throwable;
                            if (eme.getCode() == 101 || eme.getCode() == 700) {
                                LogPlus.e("token错误");
                                onTokenError(eme);
                            }
                        }
                    }
                });
            }
        };
    }

    protected abstract void onTokenError(ErrorMsgException eme);

    protected <T> void post(String url, @Nullable HttpParams params, Class<T> clazz, final @android.support.annotation.NonNull Callback<T> callback, ErrorTranslator translator) {
        // Requests run on the io scheduler and callbacks on the main thread.
        rxPost(url, params, clazz, translator)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull T t) {
                        try {
                            // Exceptions from the callback are printed and swallowed so they do
                            // not reach the Rx error path.
                            callback.onSuccess(t);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        // The cast relies on the error being an ErrorMsgException, which is what
                        // rxPost emits for each failure it catches.
                        ErrorMsgException anError = (ErrorMsgException) e;
                        try {
                            callback.onFailed(anError.getCode(), anError);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    protected <T> void post(String url, @Nullable HttpParams params, Class<T> clazz, final @android.support.annotation.NonNull Callback<T> callback) {
        post(url, params, clazz, callback, null);
    }

    /**
     * Reads the first api_name URL parameter; null params, a missing key or an empty list all land
     * in the catch and give null, which then shows as api=null in logs and messages.
     */
    protected String getApiName(HttpHeaders headers, HttpParams params) {
        try {
            return params.urlParamsMap.get("api_name").get(0);
        } catch (Exception e) {
        }
        return null;
    }

    private void translateException(ErrorTranslator translator, ObservableEmitter<?> emitter, ErrorMsgException exception) {
        // A null translator, as passed by the shorter rxPost and post overloads, falls back to the
        // instance default.
        if (translator == null) {
            translator = mErrorTranslator;
        }
        exception.setTranslator(translator);
        // If the subscriber has already disposed, the error is not emitted and onComplete is
        // called instead, which a disposed emitter ignores.
        if (!emitter.isDisposed()) {
            emitter.onError(exception);
        } else {
            emitter.onComplete();
        }
    }

    private void logResponse(String url, String api, String response) {
        if (LOG_RESPONSE) {
            LogPlus.i("【RESPONSE】url=" + url + "\n"
                    + "【RESPONSE】api=" + api + "\n"
                    + "【RESPONSE】response=" + StringUtil.decode(response));
        }
    }

    /**
     * params is turned into text with + "", so null params become the text null before decoding.
     */
    private void logRequest(String url, String api, HttpParams params) {
        if (LOG_REQUEST) {
            LogPlus.i("【REQUEST】url=" + url + "\n"
                    + "【REQUEST】api=" + api + "\n"
                    + "【REQUEST】request=" + StringUtil.decode(params + ""));
        }
    }
}
