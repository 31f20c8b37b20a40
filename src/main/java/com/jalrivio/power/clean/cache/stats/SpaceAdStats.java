/*
 * Reports whether an ad space delivered, as "space_fr_" events: the type code picks the event name
 * and the boolean becomes the result parameter.
 */
package com.jalrivio.power.clean.cache.stats;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

public final class SpaceAdStats {
    public static void reportSpaceAd(final int type, boolean value) {
        Map<String, String> map = new HashMap<>();
        // true is sent as "1" and false as "0".
        map.put("result", value ? "1" : "0");

        // The application instance is used as the analytics context, so callers do not need to
        // pass one.
        final CleanApp app = CleanApp.getInstance();
        // Codes 1 to 14 each map to one event name; for example, reportSpaceAd(8, true) sends
        // "space_fr_lock" with result "1".
        switch (type) {
            case 1:
                Analytics.trackEventWithParams(app, "space_fr_splash", map);
                break;
            case 2:
                Analytics.trackEventWithParams(app, "space_fr_interstitial_finish", map);
                break;
            case 3:
                Analytics.trackEventWithParams(app, "space_fr_interstitial_finish_home", map);
                break;
            case 4:
                Analytics.trackEventWithParams(app, "space_fr_interstitial_exit", map);
                break;
            case 5:
                Analytics.trackEventWithParams(app, "space_fr_interstitial", map);
                break;
            case 6:
                Analytics.trackEventWithParams(app, "space_fr_finish", map);
                break;
            case 7:
                Analytics.trackEventWithParams(app, "space_fr_popup", map);
                break;
            case 8:
                Analytics.trackEventWithParams(app, "space_fr_lock", map);
                break;
            case 9:
                Analytics.trackEventWithParams(app, "space_fr_home", map);
                break;
            case 10:
                Analytics.trackEventWithParams(app, "space_fr_common_short", map);
                break;
            case 11:
                Analytics.trackEventWithParams(app, "space_fr_finish_popup", map);
                break;
            case 12:
                Analytics.trackEventWithParams(app, "space_fr_finish2", map);
                break;
            case 13:
                Analytics.trackEventWithParams(app, "space_fr_gift", map);
                break;
            case 14:
                Analytics.trackEventWithParams(app, "space_fr_home_item", map);
                break;
            // Any other code, including 0 or a negative number, sends nothing and raises no error,
            // so a new ad space is counted only once it has its own case here.
            default:
                break;
        }
    }
}
