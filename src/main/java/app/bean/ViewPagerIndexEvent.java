/*
 * Carries one int in a public final field fixed at construction.
 */
package app.bean;

public class ViewPagerIndexEvent {
    public final int value;

    public ViewPagerIndexEvent(int value) {
        this.value = value;
    }
}
