package app.map;

import com.zalletia.letsgo.network.invitation.InvitationAPI;
import com.zalletia.letsgo.pojo.proto.feed.Invitation;

import app.service.ApiClient;
import app.util.RxUtils;

import java.util.List;

import io.reactivex.Observable;

/**
 * Invitations to go to a feed together (ServiceLocator.getMapService()), on InvitationAPI. Every
 * request is passed through RxUtils.ioToMainTransformer.
 */
public class MapService {
    public final InvitationAPI api;

    public MapService() {
        api = ApiClient.getInstance().getRetrofit().create(InvitationAPI.class);
    }

    public Observable<List<Invitation>> getInvitations(int feedId, int page) {
        return api.getInvitationsByFeedId(feedId, page).compose(RxUtils.ioToMainTransformer());
    }

    /**
     * The current user's own invitations for the feed.
     */
    public Observable<List<Invitation>> getMyInvitations(int feedId, int page) {
        return api.getMyInvitationList(feedId, page).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<Invitation> postInvitation(Invitation invitation) {
        return api.postInvitation(invitation).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<Invitation> deleteInvitation(int invitationId) {
        return api.deleteInvitationsById(invitationId).compose(RxUtils.ioToMainTransformer());
    }

    public Observable<Invitation> likeInvitation(int invitationId) {
        return api.likeInvitation(invitationId, "").compose(RxUtils.ioToMainTransformer());
    }

    public Observable<Invitation> unlikeInvitation(int invitationId) {
        return api.dislikeInvitation(invitationId).compose(RxUtils.ioToMainTransformer());
    }
}
