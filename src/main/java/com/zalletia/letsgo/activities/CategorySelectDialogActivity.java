/*
 * Dialog-styled activity that shows tab categories as tags. When one is tapped, it posts a
 * CategorySelectedEvent on the default EventBus with that category's name and closes. launch
 * copies the list into a parcelable ArrayList extra, and onCreate reads it back, narrows the
 * window and fills the tag container with display names. A tapped tag's text is mapped back to its
 * category by a case-insensitive display-name match.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.basic.BaseActivity;
import com.zalletia.letsgo.events.CategorySelectedEvent;
import app.util.PostActions;
import com.zalletia.letsgo.pojo.proto.TabCategory;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CategorySelectDialogActivity extends BaseActivity {

    /**
     * Extra key shared by launch and onCreate; both sides must use this same string.
     */
    public static String INTENT_CATEGORY_LIST = "CategorySelectDialogActivity:categoryList";

    private List<TabCategory> categories;

    @BindView(R.id.tag_container_layout)
    TagContainerLayout tagContainerLayout;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_category_select;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // The activity must be started with this extra (as launch does); otherwise categories is
        // null and the size call below throws.
        categories = getIntent().getParcelableArrayListExtra(INTENT_CATEGORY_LIST);

        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Width is the screen width minus 40 dp. For example, on a 1080 px screen where dpToPx(40)
        // is 120, the dialog is 960 px wide.
        wlp.width = PostActions.getScreenWidth() - (int) PostActions.dpToPx(40.0F);
        window.setAttributes(wlp);


        List<String> tags = new ArrayList<>(categories.size());

        for (TabCategory tabCategory : categories) {
            tags.add(tabCategory.getDisplayName());
        }
        tagContainerLayout.setTags(tags);

        tagContainerLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView view, int position, String text) {
                // Fallback name posted when no display name matches the tapped text. When display
                // names repeat, the first matching category wins because of the break.
                String cat = "tuijian";

                for(TabCategory category: categories){
                    if(category.getDisplayName().equalsIgnoreCase(text)){
                         cat = category.getName();
                         break;
                    }
                }

                // The event is posted before finish, so subscribers get the chosen name even
                // though this screen closes right after.
                EventBus.getDefault().post(new CategorySelectedEvent(cat));
                CategorySelectDialogActivity.this.finish();
            }

            @Override
            public void onTagLongClick(TagView view, int position, String text) {
                //do nothing
            }

            @Override
            public void onTagCrossClick(TagView view, int position) {
                //do nothing
            }
        });
    }

    public static void launch(Activity activity, List<TabCategory> categories) {
        Intent intent = new Intent(activity, CategorySelectDialogActivity.class);
        intent.putParcelableArrayListExtra(INTENT_CATEGORY_LIST,new ArrayList<>(categories));
        activity.startActivity(intent);
    }
}
