/*
 * Declares the invitation endpoints as a Retrofit interface: listing by feed, the user's own list,
 * deleting, favoriting and unfavoriting, and posting a new Invitation. Each one returns an RxJava
 * Observable.
 */
package com.zalletia.letsgo.network.invitation;

import com.zalletia.letsgo.pojo.proto.feed.Invitation;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface InvitationAPI {
    @GET("/v2/invitations")
    Observable<List<Invitation>> getInvitationsByFeedId(@Query("feed_id") int feedId, @Query("page") int page);

    /**
     * Takes the same query values as getInvitationsByFeedId, but under the user path.
     */
    @GET("/v2/user/invitations")
    Observable<List<Invitation>> getMyInvitationList(@Query("feed_id") int feedId, @Query("page") int page);

    @DELETE("/v2/user/invitations/{invitation_id}")
    Observable<Invitation> deleteInvitationsById(@Path("invitation_id") int invitationId);

    /**
     * PUT adds the favorite and DELETE on the same path removes it; only the PUT carries a string
     * body.
     */
    @PUT("/v2/user/favorite/invitations/{invitation_id}")
    Observable<Invitation> likeInvitation(@Path("invitation_id") int invitationId, @Body String postJson);

    @DELETE("/v2/user/favorite/invitations/{invitation_id}")
    Observable<Invitation> dislikeInvitation(@Path("invitation_id") int invitationId);

    /**
     * Retrofit's converter serializes the Invitation object as the request body.
     */
    @POST("/v2/user/invitations")
    Observable<Invitation> postInvitation(@Body Invitation post);
}
