package com.allen.library.observer;

import android.widget.Toast;

import com.allen.library.RxHttpUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Stand-in for RxHttpUtils' CommonObserver: a result goes to onSuccess; a failure goes to
 * doOnError, which shows its message (unless isHideToast) and calls onError.
 */
public abstract class CommonObserver<T> implements Observer<T> {
    protected abstract void onError(String errorMsg);

    protected abstract void onSuccess(T t);

    protected boolean isHideToast() {
        return false;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        doOnError(e.getMessage() == null ? e.toString() : e.getMessage());
    }

    /** What a failure does: the toast, then onError. */
    public void doOnError(String message) {
        if (!isHideToast() && RxHttpUtils.getContext() != null) {
            Toast.makeText(RxHttpUtils.getContext(), message, Toast.LENGTH_SHORT).show();
        }
        onError(message);
    }

    @Override
    public void onComplete() {
    }
}
