/* Stand-in for the ad SDK's download part, which is not rebuilt: an ad item's quick app. */
package com.ss.android.downloadsdk.api.model;

public class QuickAppModel {
    public String url;
}
