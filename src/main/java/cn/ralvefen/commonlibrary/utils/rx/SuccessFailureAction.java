package cn.ralvefen.commonlibrary.utils.rx;

import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer that hands each item to onSuccess and an error to onFailure. An error that is not an
 * ErrorMsgException is wrapped in one with code -233 (a runtime error).
 */
public abstract class SuccessFailureAction<T> implements Observer<T> {
    public static final int CODE_RUNTIME_ERROR = -233;

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ErrorMsgException) {
            onFailure((ErrorMsgException) e);
        } else {
            onFailure(new ErrorMsgException(CODE_RUNTIME_ERROR, e.getMessage(), e));
        }
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(ErrorMsgException e);
}
