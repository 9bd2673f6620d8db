package com.zalletia.letsgo.viewmodels.base;

import rx.subscriptions.CompositeSubscription;

/**
 * Holds a view model's requests in subscriptions. subscribe() starts them through
 * bindSubscriptions, unsubscribe() cancels them and leaves the model ready to subscribe again,
 * release() ends it for good.
 */
public abstract class BaseViewModel {
    protected final CompositeSubscription subscriptions = new CompositeSubscription();

    protected abstract void bindSubscriptions(CompositeSubscription compositeSubscription);

    public void subscribe() {
        unsubscribe();
        bindSubscriptions(subscriptions);
    }

    public void unsubscribe() {
        subscriptions.clear();
    }

    public void onPause() {
    }

    public void onDestroy() {
        subscriptions.unsubscribe();
    }

    public void release() {
        onDestroy();
    }
}
