/*
 * Lists trade messages in a RecyclerView, with one row layout for all items, and opens an order
 * detail screen when a row's area is tapped. The adapter holds a private copy of the messages and
 * a set of their ids. The constructor fills both, appendItems extends them while skipping known
 * ids, and getItemCount and onBindViewHolder read only the copy. Each TradeViewHolder resets
 * cover, content, time and click on every bind.
 */
package com.zalletia.letsgo.views.adapter.message;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.OrderDetailActivity;
import com.zalletia.letsgo.pojo.proto.user.Message;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;

import app.util.CommonUtils;
import app.util.StringUtils2;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MessageTradeAdapter extends RecyclerViewAppendAdapter<MessageTradeAdapter.TradeViewHolder, Message> {
    /**
     * Display order of rows, copied from the constructor argument; within this class it grows only
     * in appendItems.
     */
    public final List<Message> messages;
    /**
     * Ids present in messages, used by appendItems to reject repeats.
     */
    public final Set<Integer> messageIds;

    public MessageTradeAdapter(Activity context, List<Message> mData) {
        super(mData, context);
        if (CommonUtils.isNotEmptyList(mData)) {
            // A non-empty mData is copied as it is, including any repeated ids; otherwise both
            // collections start empty.
            messages = new ArrayList<>(mData);
            messageIds = new HashSet<>(mData.size());
            for (Message message : mData) {
                messageIds.add(message.getId());
            }
        } else {
            messages = new ArrayList<>();
            messageIds = new HashSet<>();
        }

    }

    // Skips messages whose id is already shown
    @Override
    public void appendItems(List<? extends Message> newItems) {
        // Each accepted id goes into the set before the next item is tested, so a batch with ids
        // [5, 5] adds one row. A null newItems would throw.
        for (Message item : newItems) {
            if (!messageIds.contains(item.getId())) {
                messageIds.add(item.getId());
                messages.add(item);
            }
        }
    }

    @Override
    public void onBindViewHolder(TradeViewHolder holder, int position) {
        Message message = messages.get(position);
        holder.bind(getActivity(), message);
    }

    @Override
    public TradeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the activity's system service, so inflation uses the activity's
        // context. parent is still passed so layout params apply, but with attachToRoot false.
        LayoutInflater layoutInflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(
                R.layout.item_message_trade, parent, false);
        return new TradeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public static class TradeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_msg_cover)
        public ImageView itemMsgCover;
        @BindView(R.id.item_msg_content)
        public TextView itemMsgContent;
        @BindView(R.id.item_msg_time)
        public TextView itemMsgTime;
        @BindView(R.id.item_area)
        public LinearLayout itemArea;

        public TradeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void openOrderDetail(Message message, Activity activity, View view) {
            int orderId = message.getCommonId();
            // The order id is the message's common id as a string (42 becomes "42"). The cover
            // view and its URL are passed along with it.
            OrderDetailActivity.launch(activity, itemMsgCover, message.getCoverUrl(), String.valueOf(orderId));
        }

        public void bind(Activity activity, Message message) {

            // The listener is replaced on every bind because holders are reused for other
            // messages.
            itemArea.setOnClickListener(v -> openOrderDetail(message, activity, v));

            if (StringUtils2.isNotEmpty(message.getCoverUrl())) {
                Glide.with(activity)
                        .load(message.getCoverUrl())
                        .into(itemMsgCover);
            } else {
                Glide.with(activity).clear(itemMsgCover);
                // Clearing stops a pending load for the previous message, and the null drawable
                // then blanks the cover so no older image stays visible.
                itemMsgCover.setImageDrawable(null);
            }

            itemMsgContent.setText(message.getContent());
            // The time text is set verbatim from the message.
            itemMsgTime.setText(message.getTime());
        }
    }
}
