/*
 * Binds the single header view of the result list's head row into HeadViewHolder.headView,
 * requiring it to be a CleanResultHeadView, and nulls that field on unbind. Calling unbind a
 * second time throws IllegalStateException because target is already null.
 */
package com.jalrivio.power.clean.cache.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.view.result.CleanResultHeadView;

public class ResultAdapter$HeadViewHolder_ViewBinding implements Unbinder {
    private ResultAdapter.HeadViewHolder target;

    public ResultAdapter$HeadViewHolder_ViewBinding(ResultAdapter.HeadViewHolder target, View source) {
        this.target = target;
        target.headView = Utils.findRequiredViewAsType(source, R.id.item_result_head_view, "field 'headView'", CleanResultHeadView.class);
    }

    @Override
    public void unbind() {
        ResultAdapter.HeadViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.headView = null;
    }
}
