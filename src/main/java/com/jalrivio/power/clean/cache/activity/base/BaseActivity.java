/*
 * Base activity that forwards each lifecycle callback to the Dot lifecycle manager right after the
 * framework's own handling. It also starts the push agent on every creation and brackets the
 * resumed period with page start and end tracking, keyed by the concrete class's simple name.
 * Subclasses get all of this just by calling super.
 */
package com.jalrivio.power.clean.cache.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jalrivio.power.clean.cache.common.util.ClassTag;
import com.jalrivio.power.clean.cache.home.TrackingHelper;
import com.jalrivio.power.clean.cache.push.UmengPushManager;
import com.tendcloud.dot.DotActivityLifeCycleManager;

public class BaseActivity extends AppCompatActivity {
    /**
     * getClass() returns the runtime subclass, so the tag names the concrete activity rather than
     * this base.
     */
    protected ClassTag classTag = ClassTag.forClass(getClass());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DotActivityLifeCycleManager.getInstance().dispatchActivityCreated(this, savedInstanceState);
        // The singleton is fetched and its result dropped before the static startPushAgent call,
        // which runs on every creation, including recreation after a configuration change.
        UmengPushManager.getInstance();
        UmengPushManager.startPushAgent(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DotActivityLifeCycleManager.getInstance().dispatchActivityResumed(this);

        // Pairs with onPageEnd in onPause; both pass the same simple name, so start and end refer
        // to the same page.
        TrackingHelper.getInstance().onPageStart((Context) this, this.getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        DotActivityLifeCycleManager.getInstance().dispatchActivityPaused(this);

        TrackingHelper.getInstance().onPageEnd(this, this.getClass().getSimpleName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        DotActivityLifeCycleManager.getInstance().dispatchActivityStopped(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DotActivityLifeCycleManager.getInstance().dispatchActivityDestroyed(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        DotActivityLifeCycleManager.getInstance().dispatchActivityStarted(this);
    }
}
