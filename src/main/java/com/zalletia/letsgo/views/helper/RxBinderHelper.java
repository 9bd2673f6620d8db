/*
 * Collects the subscriptions of one screen so they can be dropped together. subscribe moves
 * delivery to the Android main thread and wraps the action in a SetterSubscriber that hands it
 * each value. It then adds the result to one CompositeSubscription. unsubscribeAll clears that
 * composite, which unsubscribes every held subscription yet leaves the helper usable for later
 * subscribe calls.
 */
package com.zalletia.letsgo.views.helper;

import android.app.Activity;

import com.zalletia.letsgo.utils.RxUtil;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class RxBinderHelper {

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final String tag;
    private final Activity activity;

    public RxBinderHelper(String tag, Activity activity) {
        this.tag = tag;
        this.activity = activity;
    }

    public void unsubscribeAll() {
        subscriptions.clear();
    }

    public <U> void subscribe(Observable<U> observable, Action1<U> action) {
        subscriptions.add(bindSubscription(observable, action, tag, activity));
    }

    private static <U> Subscription bindSubscription(
            Observable<U> observable,
            Action1<U> action,
            String tag,
            Activity activity) {
        // Observing on the main thread lets the action update views directly.
        return observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SetterSubscriber<>(action, tag, activity));
    }

    private static class SetterSubscriber<U> extends Subscriber<U> {

        private final Action1<U> action;
        private final String tag;
        private final Activity activity;

        public SetterSubscriber(Action1<U> action, String tag, Activity activity) {
            this.action = action;
            this.tag = tag;
            this.activity = activity;
        }

        @Override
        public void onCompleted() {
            Timber.v(String.format("[%s] onCompleted", this.tag));
        }

        @Override
        public void onError(Throwable e) {
            Timber.e(e, String.format("[%s] onError ", this.tag));
            // With no activity the error is only logged, under the helper's tag.
            if (activity != null) {
                RxUtil.handleError(e, activity);
            }
        }

        @Override
        public void onNext(U value) {
            // Only values reach the action; completion and errors never call it.
            action.call(value);
        }
    }
}
