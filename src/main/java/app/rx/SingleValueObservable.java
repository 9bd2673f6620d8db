package app.rx;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.exceptions.Exceptions;

/**
 * 单值的Observable简易创建模型
 * 适用于在简单值
 *
 * @param <T> 期望返回的类型T
 */
public abstract class SingleValueObservable<T> extends Observable<T> {

    /**
     * 提供观察者
     *
     * @param observer 观察者
     */

    public abstract void onPrepare(Observer<? super T> observer);

    /**
     * 生产值,返回类型T
     *
     * @return 指定类型T的值
     */
    public abstract T produceValue();

    /**
     * onPrepare always runs before produceValue, and exactly one value goes to onNext followed by
     * onComplete; if produceValue throws, onError is sent instead.
     */
    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        onPrepare(observer);
        T value;
        try {
            value = produceValue();
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            observer.onError(ex);
            return;
        }
        observer.onNext(value);
        observer.onComplete();
    }

}
