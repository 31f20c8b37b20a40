/*
 * Variant of the base activity built on the plain platform Activity, with the same Dot lifecycle
 * forwarding, push start and page tracking. The difference is that onResume catches any exception
 * from the framework resume or the Dot dispatch, so the activity keeps resuming.
 */
package com.jalrivio.power.clean.cache.activity.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.jalrivio.power.clean.cache.common.util.ClassTag;
import com.jalrivio.power.clean.cache.home.TrackingHelper;
import com.jalrivio.power.clean.cache.push.UmengPushManager;
import com.tendcloud.dot.DotActivityLifeCycleManager;

import java.lang.reflect.Field;

public class SafeBaseActivity extends Activity {
    protected ClassTag logger = ClassTag.forClass(getClass());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DotActivityLifeCycleManager.getInstance().dispatchActivityCreated(this, savedInstanceState);
        UmengPushManager.getInstance();
        UmengPushManager.startPushAgent(this);
    }

    @Override
    protected void onResume() {
        // If super.onResume throws, the Dot resume dispatch is skipped, but page-start tracking
        // below still runs and stays paired with onPageEnd in onPause.
        try {
            super.onResume();
            DotActivityLifeCycleManager.getInstance().dispatchActivityResumed(this);

        } catch (Exception e) {
            e.printStackTrace();
            try {
                // The platform checks the mCalled flag after onResume and throws if super was not
                // reported as called; setting it to true through reflection keeps an aborted super
                // call from turning into that exception.
                Field field = Activity.class.getDeclaredField("mCalled");
                field.setAccessible(true);
                field.setBoolean(this, true);
            } catch (IllegalAccessException e1) {
                e1.printStackTrace();
            } catch (NoSuchFieldException e1) {
                e1.printStackTrace();
            }
        }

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
