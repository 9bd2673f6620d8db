/*
 * Carries one PostDraft in a public final field fixed at construction.
 */
package app.bean;

import com.zalletia.letsgo.pojo.proto.post.PostDraft;

public class DraftSavedEvent {
    public final PostDraft postDraft;

    public DraftSavedEvent(PostDraft postDraft){
        this.postDraft = postDraft;
    }
}
