package com.zalletia.letsgo.views.fragment.message;

import app.cache.UserService;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.adapter.message.SubMessageAdapter;
import com.zalletia.letsgo.views.fragment.base.RecyclerViewListBaseFragment;

import app.util.PreferenceUtils;
import app.util.RxUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;
import java.util.List;

import app.bean.MessagesReadEvent;

import app.im.UserSession;

import app.service.ServiceLocator;

public class SubMessageFragment extends RecyclerViewListBaseFragment<SubMessageAdapter> {
    public UserService service;

    private void showData(int page, List messages) throws Exception {
        if (adapter == null) {
            adapter = new SubMessageAdapter(getActivity(), messages, subType);
            getRecyclerView().setAdapter(adapter);
        } else {
            adapter.addPage(messages, page);
        }
    }

    private void handleError(Throwable e) throws Exception {
        RxUtils.handleError(e, getActivity());
    }

    public int subType;

    public static SubMessageFragment newInstance(int subType) {
        Bundle args = new Bundle();
        SubMessageFragment fragment = new SubMessageFragment();
        args.putInt("SubMessageFragment:subType", subType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadData(int page) {
        service.getSubMessages(subType, page)
                .compose(bindLifecycle())
                .doOnTerminate(this::finishRefresh)
                .subscribe(
                        r -> showData(page, r),
                        this::handleError
                );
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        service = ServiceLocator.getCacheStore();
        subType = getArguments().getInt("SubMessageFragment:subType", 5);

        UserInfo user = UserSession.getInstance().getUserInfo();
        if (user != null) {
            long now = new Date().getTime();
            // reset the unread counter of the opened message type
            if(subType == 5) {
                String key = String.format("%s_%d", "likes_unread_count", user.getId());
                PreferenceUtils.putLong(key, 0L);
                PreferenceUtils.putLong("fetch_likes_unread_timestamp", now);
            } else if(subType == 6) {
                String key = String.format("%s_%d", "comment_unread_count", user.getId());
                PreferenceUtils.putLong(key, 0L);
                PreferenceUtils.putLong("fetch_comment_unread_timestamp", now);
            } else if(subType == 4){
                String key = String.format("%s_%d", "system_message_unread_count", user.getId());
                PreferenceUtils.putLong(key, 0L);
                PreferenceUtils.putLong("fetch_system_message_unread_timestamp", now);
            } else if(subType == 7){
                String key = String.format("%s_%d", "follow_message_unread_count", user.getId());
                PreferenceUtils.putLong(key, 0L);
                PreferenceUtils.putLong("fetch_follow_message_unread_timestamp", now);
            }

            EventBus.getDefault().post(new MessagesReadEvent());
        }
    }


}
