/*
 * Abstract fragment base that reports visibility to the Dot fragment manager from two sources. The
 * first is the lifecycle resume and pause while the fragment is marked user-visible; the second is
 * visibility-hint changes while the fragment is resumed, and the last argument tells the two
 * apart. Subclasses supply their view through createContentView.
 */
package com.jalrivio.power.clean.cache.activity.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrivio.power.clean.cache.common.util.ClassTag;
import com.tendcloud.dot.DotFragmentManager;

public abstract class BaseFragment extends Fragment {
    public ClassTag logger = ClassTag.forClass(getClass());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // In a pager a fragment can be resumed while off screen, so only one whose hint says
        // visible is reported.
        if (getUserVisibleHint()) {
            DotFragmentManager.onVisibilityChangedToUser(this, true, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            DotFragmentManager.onVisibilityChangedToUser(this, false, false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Delegates directly, so subclasses receive the inflater and container but no
        // savedInstanceState.
        return createContentView(inflater, container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static void doNothing() {
    }

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DotFragmentManager.onViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // A hint change made before resume is not reported here; onResume reports it once the
        // fragment resumes.
        if (isResumed()) {
            DotFragmentManager.onVisibilityChangedToUser(this, isVisibleToUser, true);
        }
    }
}
