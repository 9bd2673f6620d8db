package app.bean;

import com.zalletia.letsgo.pojo.proto.post.PostDraft;
import com.zalletia.letsgo.pojo.proto.post.XMPost;

public class XMPostDraftHolderH {
    public final XMPost xmPost;
    public final PostDraft postDraft;
    public final int index;

    /**
     * This constructor always leaves postDraft null, so readers must null-check postDraft before
     * using it.
     */
    public XMPostDraftHolderH(XMPost xmPost, int index) {
        this.xmPost = xmPost;
        this.postDraft = null;
        this.index = index;
    }

    public XMPostDraftHolderH(XMPost xmPost, PostDraft postDraft, int index) {
        this.xmPost = xmPost;
        this.postDraft = postDraft;
        this.index = index;
    }
}
