/*
 * Binds the bye text view from the source view into ByeActivity and fails if that view is missing;
 * unbind clears the field and throws IllegalStateException on a second call.
 */
package com.jalrivio.power.clean.cache.activity.bye;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;

public class ByeActivity_ViewBinding implements Unbinder {
    private ByeActivity target;

    public ByeActivity_ViewBinding(ByeActivity target, View source) {
        this.target = target;

        target.mTvBye = Utils.findRequiredViewAsType(source, R.id.bye_text, "field 'mTvBye'", TextView.class);
    }

    @Override
    public void unbind() {
        ByeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvBye = null;
    }
}
