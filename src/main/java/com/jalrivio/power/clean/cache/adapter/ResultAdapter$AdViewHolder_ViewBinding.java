/*
 * Attaches the ad container of a result-list ad row to AdViewHolder.mAdView and detaches it on
 * unbind. The constructor requires a ResultCardAdView under ad_view, and a second unbind call
 * throws because target is cleared first.
 */
package com.jalrivio.power.clean.cache.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.view.ad.ResultCardAdView;

public class ResultAdapter$AdViewHolder_ViewBinding implements Unbinder {
    private ResultAdapter.AdViewHolder target;

    public ResultAdapter$AdViewHolder_ViewBinding(ResultAdapter.AdViewHolder target, View source) {
        this.target = target;
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'mAdView'", ResultCardAdView.class);
    }

    @Override
    public void unbind() {
        ResultAdapter.AdViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mAdView = null;
    }
}
