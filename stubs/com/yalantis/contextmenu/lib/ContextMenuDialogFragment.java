// Stand-in for Yalantis Context-Menu's dialog: a column of rows (icon and title, each as tall as the action bar) at
// the top right; a tap on a row goes to the item click listener with its position, and closes the menu.
package com.yalantis.contextmenu.lib;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.yalantis.contextmenu.lib.interfaces.OnMenuItemClickListener;

public class ContextMenuDialogFragment extends DialogFragment {
  private static final String PARAMS = "menu_params";
  private OnMenuItemClickListener itemClickListener;

  public static ContextMenuDialogFragment newInstance(MenuParams menuParams) {
    ContextMenuDialogFragment f = new ContextMenuDialogFragment();
    Bundle args = new Bundle();
    args.putSerializable(PARAMS, menuParams);
    f.setArguments(args);
    return f;
  }

  public void setItemClickListener(OnMenuItemClickListener listener) {
    this.itemClickListener = listener;
  }

  private MenuParams params() {
    return (MenuParams) requireArguments().getSerializable(PARAMS);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setCanceledOnTouchOutside(params().isClosableOutside());
    Window w = dialog.getWindow();
    if (w != null) w.setGravity(Gravity.TOP | Gravity.END);
    return dialog;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    MenuParams params = params();
    LinearLayout column = new LinearLayout(inflater.getContext());
    column.setOrientation(LinearLayout.VERTICAL);
    int size = params.getActionBarSize();
    // Rows appear at once, with no open or close animation, and the animation timings in
    // MenuParams go unused; the library animates each row in turn.
    for (int i = 0; i < params.getMenuObjects().size(); i++) {
      MenuObject item = params.getMenuObjects().get(i);
      LinearLayout row = new LinearLayout(inflater.getContext());
      row.setOrientation(LinearLayout.HORIZONTAL);
      row.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
      TextView title = new TextView(inflater.getContext());
      // Only the title and the image resource are used; the library's per-item colours,
      // backgrounds and dividers are not applied.
      title.setText(item.getTitle());
      title.setPadding(size / 4, 0, size / 4, 0);
      row.addView(title);
      ImageView icon = new ImageView(inflater.getContext());
      if (item.getResource() != 0) icon.setImageResource(item.getResource());
      icon.setScaleType(ImageView.ScaleType.CENTER);
      row.addView(icon, new LinearLayout.LayoutParams(size, size));
      final int position = i;
      row.setOnClickListener(v -> {
        if (itemClickListener != null) itemClickListener.onMenuItemClick(v, position);
        dismiss();
      });
      column.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, size > 0 ? size : ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    return column;
  }
}
