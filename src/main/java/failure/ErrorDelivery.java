package failure;

import reactive.Callback;
import reactive.Listener;

import reporting.ErrorReporter;

/**
 * 直接传递错误的回调
 */
public final class ErrorDelivery extends Callback {

    public final Throwable error;

    // 初始化错误信息
    public ErrorDelivery(Throwable error) {
        this.error = error;
    }

    @Override
    public void subscribeActual(Listener listener) {
        // 传递失败回调方法
        ErrorReporter.error(error, listener);
    }
}
