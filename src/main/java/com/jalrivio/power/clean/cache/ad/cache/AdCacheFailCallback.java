/*
 * Task run when an ad load fails: it fires and clears the manager's pending load callback, but
 * only once no sequence cache is unexpired and the sequence loader has stopped loading.
 */
package com.jalrivio.power.clean.cache.ad.cache;

import com.jalrivio.power.clean.cache.common.callback.Task;

final class AdCacheFailCallback implements Task {
	private final AdCacheManager manager_;

	AdCacheFailCallback(AdCacheManager manager) {
		this.manager_ = manager;
	}

	@Override
	public void execute() {
		AdCacheManager manager = manager_;
		if (manager.loadCallback != null) {
			boolean fFinished = !manager.hasCachedSequence() && !manager.sequenceLoader.loading;
			if (fFinished) {
				manager.loadCallback.execute();
				manager.loadCallback = null;
			}
		}
	}
}
