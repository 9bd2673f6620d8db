/*
 * Shows check-in spot search results plus an optional footer row, which is a spot in the same list
 * whose id equals "mock_footer_id". getItemViewType maps that id to -1 and every other id to 0;
 * onCreateViewHolder inflates a spot row or a footer row from that type, and onBindViewHolder
 * casts to the matching holder. Tapping a spot opens the check-in dialog for its id, and tapping
 * the footer posts footerState on the EventBus.
 */
package com.zalletia.letsgo.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.CheckInSpot;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;
import com.zalletia.letsgo.views.fragment.CheckInDialogFragment;

import app.util.CommonUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.bean.SearchScopeEvent;

public class CheckInSpotListAdapter extends RecyclerViewAppendAdapter<RecyclerView.ViewHolder, CheckInSpot> {

  public List<CheckInSpot> spots;
  public int footerState;

  public CheckInSpotListAdapter(Activity activity, List<CheckInSpot> spots) {
    // The two-argument form uses footerState -1, for which bindFooter sets no text.
    this(activity, spots, -1);
  }

  public CheckInSpotListAdapter(Activity activity, List<CheckInSpot> spots, int footerState) {
    super(spots, activity);
    // An empty list is swapped for a new ArrayList; a non-empty list is kept without copying.
    this.spots = CommonUtils.isNotEmptyList(spots) ? spots : new ArrayList<>();
    this.footerState = footerState;
  }

  @Override
  public void appendItems(List<? extends CheckInSpot> newSpots) {
    // Each new spot is compared by spotId, ignoring case, with every spot already held, including
    // ones added earlier in this loop. Duplicates inside newSpots are therefore dropped too, and
    // first occurrences keep their order. The cost grows with the new size times the held size.
    for (int i = 0; i < newSpots.size(); i++) {
      CheckInSpot spot = newSpots.get(i);
      boolean found = false;
      for (int j = 0; j < this.spots.size(); j++) {
        CheckInSpot existing = spots.get(j);
        if (spot.getSpotId().equalsIgnoreCase(existing.getSpotId())) {
          found = true;
          break;
        }
      }
      if (!found) {
        this.spots.add(spot);
      }
    }
  }

  @Override
  public int getItemViewType(int position) {
    // The comparison ignores case, so any casing of the sentinel id makes a footer row.
    if (spots.get(position).getSpotId().equalsIgnoreCase("mock_footer_id")) {
      return -1;
    }
    return 0;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    if (getItemViewType(position) == -1) {
      CheckSpotFooterViewHolder holder = (CheckSpotFooterViewHolder) viewHolder;
      holder.bindFooter(footerState);
    } else {
      CheckInSpot spot = spots.get(position);
      CheckSpotViewHolder holder = (CheckSpotViewHolder) viewHolder;
      holder.bindSpot(spot, activity);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // Any type other than 0, which here can only be -1, gets the footer layout.
    if (viewType == 0) {
      View view = inflater.inflate(R.layout.item_check_spot, parent, false);
      return new CheckSpotViewHolder(view);
    } else {
      View footerView = inflater.inflate(R.layout.item_check_spot_footer, parent, false);
      return new CheckSpotFooterViewHolder(footerView);
    }
  }

  @Override
  public int getItemCount() {
    return spots.size();
  }

  public static class CheckSpotFooterViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.footer_tv)
    public TextView footerTv;

    public CheckSpotFooterViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    /**
     * Posts the footer state, wrapped in SearchScopeEvent, on the EventBus.
     */
    public static void onFooterClick(int i, View v) {
      EventBus.getDefault().post(new SearchScopeEvent(i));
    }

    public void bindFooter(int i) {
      // For any state other than 0 or 1, whatever text the view already holds stays, including
      // text left by a reused holder.
      if (i == 0) {
        footerTv.setText("查看更多结果>");
      } else if (i == 1) {
        footerTv.setText("搜不到？换个姿势再试一下>");
      }

      // The listener captures this call's state, so a holder that is bound again posts the new
      // state.
      footerTv.setOnClickListener(view -> onFooterClick(i, view));
    }
  }

  public static class CheckSpotViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.spot_name_tv)
    public TextView spotNameTv;
    @BindView(R.id.spot_address_tv)
    public TextView spotAddressTv;
    @BindView(R.id.spot_distance_tv)
    public TextView spotDistanceTv;
    @BindView(R.id.spot_type_tv)
    public TextView spotTypeTv;
    @BindView(R.id.spot_icon_tv)
    public TextView spotIconTv;
    @BindView(R.id.item_check_in_ll)
    public View itemCheckInLl;

    public CheckSpotViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bindSpot(CheckInSpot spot, Activity activity) {
      spotNameTv.setText(spot.getName());
      spotAddressTv.setText(spot.getAddress());
      spotDistanceTv.setText(spot.getDistance());
      // Visibility is set in both branches because holders are reused, and a view hidden for an
      // earlier spot must be shown again.
      if (CommonUtils.isPresent(spot.getTypeText())) {
        spotTypeTv.setText(spot.getTypeText());
        spotTypeTv.setVisibility(View.VISIBLE);
      } else {
        spotTypeTv.setVisibility(View.GONE);
      }

      if (CommonUtils.isPresent(spot.getIconText())) {
        spotIconTv.setText(spot.getIconText());
        spotIconTv.setVisibility(View.VISIBLE);
      } else {
        spotIconTv.setVisibility(View.GONE);
      }

      itemCheckInLl.setOnClickListener(view -> openCheckInDialog(activity, spot, view));
    }

    public static void openCheckInDialog(Activity activity, CheckInSpot spot, View v) {
      // Only the spot id is passed to the dialog.
      CheckInDialogFragment.show(activity, spot.getSpotId());
    }
  }
}
