// Stand-in for baiiu DropDownMenu's SingleListView: a single-choice list; a tap checks the row and reports its item.
package com.baiiu.filter.typeview;

import android.content.Context;
import android.widget.ListView;

import com.baiiu.filter.adapter.SimpleTextAdapter;
import com.baiiu.filter.interfaces.OnFilterItemClickListener;

import java.util.List;

public class SingleListView<DATA> extends ListView {
  private SimpleTextAdapter<DATA> adapter;
  private OnFilterItemClickListener<DATA> onItemClickListener;

  public SingleListView(Context context) {
    super(context);
    setChoiceMode(CHOICE_MODE_SINGLE);
    setOnItemClickListener((parent, view, position, id) -> {
      if (onItemClickListener != null) onItemClickListener.onItemClick(adapter.getItem(position));
    });
  }

  public SingleListView<DATA> adapter(SimpleTextAdapter<DATA> adapter) {
    this.adapter = adapter;
    setAdapter(adapter);
    return this;
  }

  public SingleListView<DATA> onItemClick(OnFilterItemClickListener<DATA> listener) {
    this.onItemClickListener = listener;
    return this;
  }

  public void setList(List<DATA> list, int checkedPosition) {
    adapter.setList(list);
    if (checkedPosition >= 0) setItemChecked(checkedPosition, true);
    else clearChoices();
  }
}
