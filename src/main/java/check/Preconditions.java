/*
 * Returns the argument unchanged, or throws NullPointerException carrying exMessage when it is
 * null.
 */
package check;

import java.util.Objects;

/**
 * 对象非空检查类
 */
public final class Preconditions {

    // 检查对象是否为null，如果为null，抛出NullPointerException
    public static <T> T checkNotNull(T toCheck, String exMessage) {
        return Objects.requireNonNull(toCheck, exMessage);
    }
}
