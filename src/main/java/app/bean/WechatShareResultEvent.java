/*
 * Carries one int in a public final field fixed at construction.
 */
package app.bean;

public class WechatShareResultEvent {
    public final int value;

    public WechatShareResultEvent(int value) {
        this.value = value;
    }
}
