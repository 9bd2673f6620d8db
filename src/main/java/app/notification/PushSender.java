/*
 * Shows TastyToast messages on the application context at one of four levels, dropping empty text.
 */
package app.notification;

import com.zalletia.letsgo.app.XmApplication;

import app.util.StringUtils2;

import logging.Logger;

import com.sdsmdg.tastytoast.TastyToast;

/**
 * 推送器。 你可以由此发送不同的推送
 */

public class PushSender {

    /**
     * 发送一个push
     * @param msg 内容
     * @param priority 优先级
     */
    public static void send(String msg, int priority){
        // Only level 3 maps to 1 and every other level to 0; that value is the toast's duration
        // argument, and the level itself is its type.
        int excepPriority = priority == 3 ? 1:0;
        try {
            TastyToast.makeText(XmApplication.getInstance(), msg, excepPriority, priority);
        } catch (Exception e) {
            // A failure from makeText is only logged at debug level.
            Logger.debug(e.getMessage());
        }
    }

    public static void sendCritical(String msg){
        if (StringUtils2.isNotEmpty(msg))
            send(msg,3);
    }
    public static void sendInfo(String msg){
        if (StringUtils2.isNotEmpty(msg))
            send(msg,4);
    }
    public static void sendDebug(String msg){
        if (StringUtils2.isNotEmpty(msg))
            send(msg,1);
    }
    public static void sendWarning(String msg){
        if (StringUtils2.isNotEmpty(msg))
            send(msg,2);
    }

    public static void sendException(Exception e){
        // Only a null exception is dropped, so a null getMessage() still reaches send.
        if (e != null)
            send(e.getMessage(),3);
    }
}
