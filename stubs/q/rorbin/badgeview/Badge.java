// Stand-in for rorbin's BadgeView Badge interface (q.rorbin:badgeview is not served).
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
  int STATE_START = 1;
  int STATE_DRAGGING = 2;
  int STATE_DRAGGING_OUT_OF_RANGE = 3;
  int STATE_CANCELED = 4;
  int STATE_SUCCEED = 5;

  Badge setBadgeNumber(int badgeNum);

  Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

  Badge bindTarget(View targetView);

  Badge setOnDragStateChangedListener(OnDragStateChangedListener l);

  void hide(boolean animate);

  interface OnDragStateChangedListener {
    void onDragStateChanged(int dragState, Badge badge, View targetView);
  }
}
