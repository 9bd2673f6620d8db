package app.bean;

import java.util.List;

public class StringListHolderO {
    public List<String> bannerList;
    public String promotionUrl;
    public StringListHolderO(List<String> bannerList, String promotionUrl){
        // Keeps the caller's list itself, so later changes to it show here.
        this.bannerList = bannerList;
        this.promotionUrl = promotionUrl;
    }
}
