package app.bean;

import java.util.List;

public class StringListHolderO {
    public List<String> items;
    public String title;
    public StringListHolderO(List<String> items, String title){
        // Keeps the caller's list itself, so later changes to it show here.
        this.items = items;
        this.title = title;
    }
}
