/* Stand-in for the ad SDK's download part, which is not rebuilt: a button listener also told of downloads waiting for a condition. */
package com.ss.android.downloadsdk.api.model;

public interface ExtendedStatusListener extends AdListener {
}
