package app.bean;

/**
 * The feed category (and sub-category) to switch the feed pager to.
 */
public class FeedCategoryEvent {
    public final String category;
    public final String subCategory;

    public FeedCategoryEvent(String category, String subCategory) {
        this.category = category;
        this.subCategory = subCategory;
    }
}
