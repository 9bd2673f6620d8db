/*
 * Fills the tag container field by id when constructed and nulls it on unbind. It implements
 * Unbinder directly with no base binding, and a second unbind throws IllegalStateException.
 */
package com.zalletia.letsgo.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.zalletia.letsgo.R;

public class CategorySelectDialogActivity_ViewBinding implements Unbinder {
    private CategorySelectDialogActivity target;

    public CategorySelectDialogActivity_ViewBinding(CategorySelectDialogActivity target, View source) {
        this.target = target;

        target.tagContainerLayout = Utils.findRequiredViewAsType(source, R.id.tag_container_layout, "field 'tagContainerLayout'", TagContainerLayout.class);
    }

    @Override
    public void unbind() {
        CategorySelectDialogActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tagContainerLayout = null;
    }
}
