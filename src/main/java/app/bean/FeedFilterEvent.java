/*
 * Pairs a list of string items with a category string; the constructor stores the list reference
 * it is given, and both fields stay reassignable.
 */
package app.bean;

import java.util.List;

public class FeedFilterEvent {
    public List<String> items;
    public String category;
    public FeedFilterEvent(List<String> items, String category){
        this.items = items;
        this.category = category;
    }
}
