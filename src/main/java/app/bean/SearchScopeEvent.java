/*
 * Wraps an int; the constructor accepts any value, including negatives.
 */
package app.bean;

public class SearchScopeEvent {
    public int value;

    public SearchScopeEvent(int value){
        // value stays mutable.
        this.value = value;
    }
}
