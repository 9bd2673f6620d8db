/*
 * Carries one int in a public final field fixed at construction.
 */
package app.bean;

public class SceneSortEvent {
    public final int value;

    public SceneSortEvent(int value){
        this.value = value;
    }
}
