/*
 * Turns any error from an Rx chain into a user-facing message and reports it. handleError first
 * maps the throwable to a ServerError: fixed network text for I/O failures, gateway codes 502/504
 * and AV code 100; the JSON error body for other HTTP failures; the exception message otherwise.
 * It then picks a toast style from the status and sends the text to ReportUtil. ioMainTransformer
 * sets up the schedulers: work subscribes on the I/O pool and results arrive on the Android main
 * thread.
 */
package com.zalletia.letsgo.utils;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMException;
import com.crashlytics.android.Crashlytics;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.ServerError;
import com.zalletia.letsgo.views.notification.ToastFactory;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import app.util.KeyboardUtils;

public class RxUtil {

    /**
     * Meant for compose(); the generic parameter lets the caller's element type pass through
     * unchanged.
     */
    public static <T extends Object> Observable.Transformer<T, T> ioMainTransformer() {
        Observable.Transformer<T, T> transformer = observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return transformer;
    }

    public static void handleError(Throwable e, Context context) {
        String msg = context.getString(R.string.unknown_error);
        ServerError error;
        ObjectMapper om = new ObjectMapper();
        try {
            if (e instanceof IOException) {
                error = new ServerError().withMessage(context.getString(R.string.network_error)).withStatus("error");
            } else if (e instanceof HttpException) {
                if (((HttpException) e).code() == 504 || ((HttpException) e).code() == 502) {
                    error = new ServerError().withMessage(
                            context.getString(R.string.network_error)).withStatus("error");
                } else {
                    // Any failure here, such as a body that is not ServerError JSON or a missing
                    // error body, lands in the catch below.
                    error = om.readValue(((HttpException) e).response().errorBody().string(),
                                         ServerError.class);
                    Timber.e(error.toString());
                }
            } else if (e instanceof AVIMException) {
                if (((AVException) e).getCode() == 100) {
                    error = new ServerError().withMessage(
                            context.getString(R.string.network_error)).withStatus("error");

                } else {
                    error = new ServerError().withMessage(e.getMessage()).withStatus("error");

                }
            } else {
                error = new ServerError().withMessage(e.getMessage()).withStatus("error");
            }
        } catch (Exception pe) {
            // Falls back to the throwable's toString, so a message still exists when
            // classification itself fails.
            error = new ServerError().withMessage(e.toString()).withStatus("error");
            Crashlytics.logException(pe);
        }

        try {
            Timber.e(e, "RxError");

            // An empty server message keeps the unknown_error default.
            if (StringUtil.isNotEmpty(error.getMessage())) {
                msg = error.getMessage();
            }

            // The substring checks are case-sensitive, so "unauthenticated" is silenced too but
            // "Unauthorized" is not. A missing status makes equals throw, and the outer catch then
            // shows the generic toast.
            if (StringUtil.isNotEmpty(msg) && !msg.contains("authenticated") && !msg.contains("unauthorized")) {
                if (error.getStatus().equals("fail")) {
                    ToastFactory.makeWarningToast(msg).show();
                } else {
                    ToastFactory.makeToast(msg).show();
                }
            }
            // Reported even when the toast is suppressed.
            reportError(msg);

            if (StringUtil.isNotEmpty(msg) && msg.equalsIgnoreCase("cache is closed")) {
                KeyboardUtils.onCacheClosed();
            }
        } catch (Exception re) {
            Crashlytics.logException(re);
            ToastFactory.makeToast(context.getString(R.string.unknown_error)).show();
        }
    }

    /**
     * Sends one rx_error event whose only entry is the message; empty messages are not reported.
     */
    private static void reportError(String msg) {
        if (StringUtil.isNotEmpty(msg)) {
            HashMap<String, String> map = new HashMap<>(1);
            map.put("msg", msg);
            ReportUtil.reportEvent("rx_error", map);
        }

    }
}
