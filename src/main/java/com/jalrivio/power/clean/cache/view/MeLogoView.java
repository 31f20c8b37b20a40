/*
 * A vertical, centered LinearLayout that fills itself with the view_me_logo layout. Both shorter
 * constructors chain to the three-argument one.
 */
package com.jalrivio.power.clean.cache.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.jalrivio.power.clean.cache.R;

public class MeLogoView extends LinearLayout {
// --------------------------- CONSTRUCTORS ---------------------------

    public MeLogoView(Context context) {
        this(context, null);
    }

    public MeLogoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeLogoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, the inflated views become children of this layout.
        LayoutInflater.from(context).inflate(R.layout.view_me_logo, this, true);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }
}
