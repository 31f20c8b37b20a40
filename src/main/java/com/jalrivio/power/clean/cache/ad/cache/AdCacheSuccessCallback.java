/*
 * Task run when an ad load succeeds: it cancels the pending timeout, then fires and clears the
 * manager's load callback if a cache is available or the group loader is idle.
 */
package com.jalrivio.power.clean.cache.ad.cache;

import com.jalrivio.power.clean.cache.common.callback.Task;

final class AdCacheSuccessCallback implements Task {
	private final AdCacheManager manager_;

	AdCacheSuccessCallback(AdCacheManager manager) {
		this.manager_ = manager;
	}

	@Override
	public void execute() {
		AdCacheManager manager = manager_;
		manager.cancelTimeout();

		boolean fSuccess = manager.hasCachedSequence() || manager.hasCachedGroup() || !manager.groupLoader.loading;
		if (fSuccess) {
			if (manager.loadCallback != null) {
				manager.loadCallback.execute();
				manager.loadCallback = null;
			}
		}
	}
}
