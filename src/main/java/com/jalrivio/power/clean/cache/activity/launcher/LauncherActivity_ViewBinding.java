/*
 * Wires LauncherActivity's fields and clicks to the inflated views. Required lookups fail if an id
 * is missing, and the terms text, the privacy text and the start button all route to onClickView
 * through debouncing listeners. The three clickable views are kept so unbind can detach them.
 */
package com.jalrivio.power.clean.cache.activity.launcher;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;
import com.tendcloud.dot.DotOnclickListener;

public class LauncherActivity_ViewBinding implements Unbinder {
    private LauncherActivity target;

    private View termsView;
    private View privacyView;
    private View startView;

    public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
        this.target = target;

        target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
        target.mTermView = Utils.findRequiredView(source, R.id.launcher_term_view, "field 'mTermView'");

        View view;
        // One lookup serves both the field and the click binding, so the same view is cast to
        // TextView and given a listener.
        view = Utils.findRequiredView(source, R.id.launcher_terms, "field 'tvLaunchTerm' and method 'onClickView'");
        target.tvLaunchTerm = Utils.castView(view, R.id.launcher_terms, "field 'tvLaunchTerm'", TextView.class);
        termsView = view;
        // The debouncing listener drops further clicks until the main thread has handled the first
        // one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.launcher_privacy, "field 'tvLaunchPrivacy' and method 'onClickView'");
        target.tvLaunchPrivacy = Utils.castView(view, R.id.launcher_privacy, "field 'tvLaunchPrivacy'", TextView.class);
        privacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

        target.mSplashAdContainer = Utils.findRequiredViewAsType(source, R.id.splash_ad_container, "field 'mSplashAdContainer'", RelativeLayout.class);

        // The start button has only a click binding and no field, so the view is kept only in
        // startView.
        view = Utils.findRequiredView(source, R.id.launcher_term_start, "method 'onClickView'");
        startView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    public void unbind() {
        LauncherActivity target = this.target;
        // A second unbind throws, since target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.mTermView = null;
        target.tvLaunchTerm = null;
        target.tvLaunchPrivacy = null;
        target.mSplashAdContainer = null;

        // Each kept view gets the listener that DotOnclickListener returns for null, replacing the
        // one that captured target, and is then released.
        termsView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        termsView = null;
        privacyView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        privacyView = null;
        startView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        startView = null;
    }
}
