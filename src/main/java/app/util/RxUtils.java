/*
 * Shared RxJava 2 helpers: scheduler transformers for moving subscription and observation between
 * IO, computation and main threads, small Observables for running actions, timers and countdowns,
 * and one central error handler. handleError turns any Throwable into a ServerError message and
 * then logs it, pushes it through PushSender and reports it as an "rx_error" event. The
 * transformers are applied with compose and delegate to the apply methods, which use raw types.
 */
package app.util;

import android.content.Context;

import app.notification.PushSender;

import cn.leancloud.LCException;
import cn.leancloud.im.v2.LCIMException;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.utils.ReportUtil;
import com.zalletia.letsgo.pojo.proto.ServerError;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;

import logging.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxUtils {
    public static Observable<Boolean> runObservable(final Runnable action) {
        // The action runs on every subscription. Because Observable.create routes exceptions
        // thrown by the action to onError, true is emitted only when the action succeeds.
        return Observable.create(emitter -> {
            action.run();
            emitter.onNext(true);
            emitter.onComplete();
        });
    }

    public static ObservableSource applyIoToIo(Observable observable) {
        // subscribeOn places the upstream work on the IO pool, and observeOn delivers results back
        // on the IO pool rather than the main thread.
        return observable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    public static ObservableSource applyComputationToMain(Observable observable) {
        return observable.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> ioToIoTransformer() {
        return upstream -> applyIoToIo(upstream);
    }

    public static ObservableSource applyIoToMain(Observable observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> computationToMainTransformer() {
        return upstream -> applyComputationToMain(upstream);
    }

    public static <T> ObservableTransformer<T, T> ioToMainTransformer() {
        return upstream -> applyIoToMain(upstream);
    }

    /**
     * Maps the error to a ServerError in the first try block, then reports it in the second. A
     * failure in either block falls back to a generic message instead of escaping.
     */
    public static void handleError(Throwable e, Context context) {
        final ObjectMapper objectMapper = new ObjectMapper();
        ServerError serverError;
        try {
            if (e instanceof IOException) {
                serverError = new ServerError().withMessage(context.getString(R.string.network_error) + "[IO]").withStatus("error");
            } else if (e instanceof HttpException) {
                // 502 and 504 are treated as network failures. Any other HTTP code has its error
                // body parsed as a JSON ServerError.
                if (((HttpException) e).code() == 504 || ((HttpException) e).code() == 502) {
                    serverError = new ServerError().withMessage(context.getString(R.string.network_error) + "[HTTP]").withStatus("error");
                } else {
                    serverError = objectMapper.readValue(((HttpException) e).response().errorBody().string(), ServerError.class);
                    Logger.log(serverError.toString());
                }
            } else if (e instanceof LCIMException) {
                // IM error code 100 is reported as a network error. All other IM errors get the
                // no_response message.
                if (((LCException) e).getCode() == 100) {
                    serverError = new ServerError().withMessage(context.getString(R.string.network_error) + "[IM]").withStatus("error");
                } else {
                    serverError = new ServerError().withMessage(context.getString(R.string.no_response)).withStatus("error");
                }
            } else {
                serverError = new ServerError().withMessage(e.getMessage()).withStatus("error");
            }
        } catch (Exception ex) {
            // Also covers a body that is not valid ServerError JSON: the message becomes the
            // original throwable's toString.
            serverError = new ServerError().withMessage(e.toString()).withStatus("error");
        }

        try {
            Logger.error(e, "RxError");
            // Built-in fallback text, used when the mapped message is null or empty.
            String errMsg = "出错啦";
            if (StringUtils2.isNotEmpty(serverError.getMessage())) {
                errMsg = serverError.getMessage();
            }
            // Messages containing "authenticated" or "unauthorized" are never pushed to the user.
            if (StringUtils2.isNotEmpty(errMsg) && !errMsg.contains("authenticated") &&
                    !errMsg.contains("unauthorized")) {
                // Every ServerError built locally above has status "error", so only a server body
                // that says "fail" leads to a warning rather than a critical message.
                if ("fail".equals(serverError.getStatus())) {
                    PushSender.sendWarning(errMsg);
                } else {
                    PushSender.sendCritical(errMsg);
                }
            }

            reportRxError(errMsg);
            // The comparison ignores case, so "Cache Is Closed" also triggers the cache-closed
            // handling.
            if (StringUtils2.isNotEmpty(errMsg) && errMsg.equalsIgnoreCase("cache is closed")) {
                KeyboardUtils.onCacheClosed();
            }

        } catch (Exception ex) {
            PushSender.sendCritical(context.getString(R.string.no_response));
        }
    }

    /**
     * Same sequence as runObservable, for callers that already hold an emitter inside their own
     * Observable.create.
     */
    public static void runAndEmit(Runnable action, ObservableEmitter<Boolean> emitter) throws Exception {
        action.run();
        emitter.onNext(true);
        emitter.onComplete();
    }

    public static void reportRxError(String errMsg) {
        if (StringUtils2.isNotEmpty(errMsg)) {
            // Sends a single "msg" parameter. Empty messages are not reported.
            HashMap<String, String> params = new HashMap<>(1);
            params.put("msg", errMsg);
            ReportUtil.reportEvent("rx_error", params);
        }
    }

    public static Observable<Integer> intervalCountdown(int count) {
        // Negative counts are clamped to 0, so the countdown still emits 0 and completes.
        if (count < 0) {
            count = 0;
        }

        int finalCount = count;

        // The first tick fires at once, and each tick subtracts the elapsed seconds. Count 3 emits
        // 3, 2, 1, 0 over three seconds, and takeUntil passes the 0 through before completing.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(a -> finalCount - a.intValue())
                .takeUntil(it -> it == 0);
    }

    public static void runDelayed(Runnable runnable, int ms) {
        Observable.timer(ms, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe(it -> runnable.run(), e -> Logger.debug(e));
    }

    public static Observable<Long> interval(final int ms) {
        // Emits 0, 1, 2 and so on, the first after ms milliseconds and then every ms, on the main
        // thread, until the subscriber disposes.
        return Observable.interval(ms, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
    }
}
