/*
 * Stand-in for TalkingData's codeless tracking ("dot") of fragments: records which fragments were
 * last shown to the user. Analytics service: nothing is sent anywhere.
 */
package com.tendcloud.dot;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

public class DotFragmentManager {
    public static final Map<String, Boolean> visible = new LinkedHashMap<>();

    public static void onVisibilityChangedToUser(Fragment fragment, boolean isVisibleToUser, boolean isHintCall) {
        visible.put(fragment.getClass().getName(), isVisibleToUser);
    }

    public static void onViewCreated(Fragment fragment, View view, Bundle savedInstanceState) {
        visible.put(fragment.getClass().getName(), fragment.getUserVisibleHint());
    }
}
