/*
 * A Completable that fails immediately: every subscriber receives the same stored Throwable and
 * never a completion.
 */
package failure;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;

import io.reactivex.internal.disposables.EmptyDisposable;

/**
 * 直接传递错误的回调
 */
public final class ErrorDelivery extends Completable {

    public final Throwable error;

    // 初始化错误信息
    public ErrorDelivery(Throwable error) {
        this.error = error;
    }

    /**
     * EmptyDisposable.error first hands the observer an empty disposable through onSubscribe, then
     * calls onError.
     */
    @Override
    public void subscribeActual(CompletableObserver listener) {
        // 传递失败回调方法
        EmptyDisposable.error(error, listener);
    }
}
