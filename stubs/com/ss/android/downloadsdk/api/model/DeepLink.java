/* Stand-in for the ad SDK's download part, which is not rebuilt: an ad item's deep link. */
package com.ss.android.downloadsdk.api.model;

public class DeepLink {
    public long id;
    public String packageName;
}
