package app.bean;

import com.zalletia.letsgo.pojo.proto.post.PostDraft;

public class PostDraftHolderJ {
    public final PostDraft postDraft;

    /**
     * Stores the given PostDraft reference unchanged; null is not rejected.
     */
    public PostDraftHolderJ(PostDraft postDraft){
        this.postDraft = postDraft;
    }
}
