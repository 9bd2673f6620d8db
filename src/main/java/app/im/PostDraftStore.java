/*
 * Keeps the signed-in user's post drafts as a single list in the MMKV-backed Rx cache, under a key
 * made of "postDraft" and the user id (user 42 gives "postDraft_42"). Every operation first asks
 * UserSession for the current user, and does nothing or reports zero when there is none. Saving
 * reads the list, then either replaces the draft in place or prepends it, and writes the list back
 * asynchronously. Deleting reads the list, filters the draft out, may remove a local video file,
 * and writes the rest back.
 */
package app.im;

import com.zalletia.letsgo.pojo.proto.post.PostDraft;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;

import app.util.CacheResult;
import app.util.CommonUtils;
import app.util.FileUtils;
import app.util.RxUtils;
import app.util.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import io.reactivex.Observable;

public class PostDraftStore {

    /**
     * Created lazily by getInstance with double-checked locking; volatile lets other threads see
     * the instance once it is fully built.
     */
    public volatile static PostDraftStore instance;

    public static PostDraftStore getInstance() {
        if (instance == null) {
            synchronized (MmkvRxCache.class) {
                if (instance == null) {
                    instance = new PostDraftStore();
                }
            }
        }
        return instance;
    }

    public void saveDraft(PostDraft postDraft) {
        saveDraftWithCallback(postDraft, null);
    }

    /**
     * Blocks the calling thread on the cache read through blockingFirst, so the count comes back
     * synchronously.
     */
    public int getDraftCount() {
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        if (CommonUtils.isPresent(userInfo)) {
            String cacheKey = String.format("%s_%d", "postDraft", userInfo.getId());
            CacheResult cacheResult = MmkvRxCache.getInstance().getList(cacheKey, PostDraft.class).blockingFirst();
            if (cacheResult.isEmpty()) {
                return 0;
            } else {
                List<PostDraft> list = (List<PostDraft>) cacheResult.getValue();
                return list.size();
            }
        }
        return 0;
    }

    public void deleteDraft(PostDraft postDraft) {
        // Like the save path, this returns without deleting when no user is present.
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        if (CommonUtils.isEmpty(userInfo)) {
            return;
        }
        String cacheKey = String.format("%s_%d", "postDraft", userInfo.getId());
        // The filter drops an empty result, so when no list is stored nothing is written and no
        // file is deleted.
        MmkvRxCache.getInstance().getList(cacheKey, PostDraft.class)
                .filter(cacheResult -> !cacheResult.isEmpty())
                .map(cacheResult -> cacheResult.getValue())
                .subscribe(postDrafts -> {
                    List<PostDraft> newList = new ArrayList<>();
                    for (PostDraft draft : postDrafts) {
                        // Drafts are matched by key, so every stored entry that shares the
                        // argument's key is dropped, not just the first one.
                        if (!postDraft.getKey().equals(draft.getKey())) {
                            newList.add(draft);
                        }
                    }
                    XMPost post = postDraft.getPost();
                    // A post of type 5 is handled as a video post, and its file is deleted only
                    // when UrlUtils says the URL is not an http URL. Remote videos are left in
                    // place, and this delete runs independently of the list write below.
                    if (post.getType() == 5 && !UrlUtils.isHttpUrl(post.getVideoUrl())) {
                        FileUtils.deleteFileObservable(post.getVideoUrl())
                                .compose(RxUtils.ioToMainTransformer())
                                .subscribe(aBoolean -> Logger.info("delete video file" + post.getVideoUrl()), throwable -> Logger.error(throwable));
                    }

                    // Writes the filtered list back under the same per-user key.
                    MmkvRxCache.getInstance().putList(cacheKey, newList, PostDraft.class)
                            .compose(RxUtils.ioToMainTransformer())
                            .subscribe(postDrafts1 -> Logger.debug("save draft"));
                });
    }

    /**
     * The callback runs only after the write emits, on the scheduler chosen by
     * RxUtils.ioToMainTransformer. On error the failure is logged and the callback is not run.
     */
    public void saveDraftWithCallback(final PostDraft postDraft, final Runnable callback) {
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        if (CommonUtils.isEmpty(userInfo)) {
            return;
        }

        final String cacheKey = String.format("%s_%d", "postDraft", userInfo.getId());

        Observable<List<PostDraft>> listObservable = MmkvRxCache.getInstance().getList(cacheKey, PostDraft.class)
                .map(cacheResult -> {
                    List<PostDraft> list = new ArrayList<>();
                    // has cache
                    if (!cacheResult.isEmpty()) {
                        List<PostDraft> postDrafts = cacheResult.getValue();
                        list.addAll(postDrafts);

                        boolean exist = false;
                        // Only the first stored draft with a matching key is replaced. The
                        // argument itself is given a new key in epoch seconds (1,234,567,890 ms
                        // becomes "1234567"), so the caller's object changes.
                        for (int i = 0; i < postDrafts.size(); i++) {
                            if (postDrafts.get(i).getKey().equals(postDraft.getKey())) {
                                exist = true;
                                postDraft.setKey(String.valueOf(System.currentTimeMillis() / 1000));
                                list.set(i, postDraft);
                                break;
                            }
                        }
                        if (!exist) {
                            // A draft not yet stored goes to index 0, which keeps the list
                            // newest-first.
                            list.add(0, postDraft);
                        }
                    } else {
                        // With nothing cached yet, the list becomes just this draft.
                        list.add(postDraft);
                    }

                    return list;
                });

        listObservable.flatMap(postDrafts ->
                MmkvRxCache.getInstance().putList(cacheKey, postDrafts, PostDraft.class))
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(postDrafts -> {
                    Logger.debug("save draft");

                    if (callback != null) {
                        callback.run();
                    }
                }, throwable -> Logger.error(throwable));
    }
}
