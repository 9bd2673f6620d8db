package com.zalletia.letsgo.events;

public class CategorySelectedEvent {
    public CategorySelectedEvent(String category) {
        this.category = category;
    }

    /**
     * The name of the chosen post category.
     */
    public final String category;
}
