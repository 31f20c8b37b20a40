/*
 * Base for ad loaders: it keeps the view config passed at construction, a listener set through
 * setListener, and public loading, state and adData fields that subclasses update from load.
 */
package com.jalrivio.power.clean.cache.common.ad;

import com.jalrivio.power.clean.cache.common.ad.data.AdData;
import com.jalrivio.power.clean.cache.common.ad.data.AdViewConfig;
import com.jalrivio.power.clean.cache.common.util.ClassTag;

/**
 * 广告加载器
 */
public abstract class AdLoader {


    protected ClassTag tag = ClassTag.forClass(getClass());
    public AdListener listener;

    protected AdViewConfig config;
    public int state = 0;
    public boolean loading = false;
    public AdData adData;

    public AdLoader(AdViewConfig config) {
        this.config = config;
    }

    public final void setListener(AdListener listener) {
        this.listener = listener;
    }

    public final int getState() {
        return state;
    }

    //加载广告
    public abstract void load();

    /**
     * 重置loader
     */
    public void reset() {
        // Only the listener and loaded data are cleared; state, loading and config keep their
        // values.
        this.listener = null;
        this.adData = null;
    }

}
