/*
 * Carries one String in a public final field fixed at construction.
 */
package app.bean;

public class OrderDeleteEvent {
    public final String value;

    public OrderDeleteEvent(String value) {
        this.value = value;
    }
}
