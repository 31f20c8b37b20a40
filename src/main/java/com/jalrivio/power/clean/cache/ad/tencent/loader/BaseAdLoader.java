/*
 * Base for the Tencent loaders. Subclasses call sendAd or sendResult from SDK callbacks, and each
 * result travels as a Message to a Handler on the main looper, so these results reach the listener
 * on the main thread. reset clears queued messages and drops the context.
 */
package com.jalrivio.power.clean.cache.ad.tencent.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jalrivio.power.clean.cache.common.ad.AdLoader;
import com.jalrivio.power.clean.cache.common.ad.data.AdData;
import com.jalrivio.power.clean.cache.common.ad.data.AdViewConfig;

public abstract class BaseAdLoader extends AdLoader implements Handler.Callback {
    protected Context context;
    protected String placementId;
    protected Handler handler;

    public BaseAdLoader(Context context,String placementId, AdViewConfig adViewConfig) {
        super(adViewConfig);
        this.context = context;
        this.placementId = placementId;
        this.handler = new Handler(Looper.getMainLooper(), this);
    }

    protected final void sendResult(LoadError result) {
        Message message = Message.obtain();
        // what 0 marks a failure carrying a LoadError, and what 1 marks a loaded AdData;
        // handleMessage tells the two apart by these codes.
        message.what = 0;
        message.obj = result;
        handler.sendMessage(message);
    }

    protected final void sendAd(AdData adData) {
        Message message = Message.obtain();
        message.what = 1;
        message.obj = adData;
        handler.sendMessage(message);
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 0) {
            LoadError result = (LoadError) message.obj;
            if (listener != null)
                listener.onAdFailed(placementId,result.code, result.message);
        }else if(message.what == 1){
            AdData adData = (AdData) message.obj;
            dispatchAd(adData);
        }
        // Returning true marks the message as handled, so the Handler does not pass it on to its
        // own handleMessage.
        return true;
    }

    /**
     * Subclasses override this to prepare the ad on the main thread, then call super so the
     * listener gets the ad.
     */
    protected void dispatchAd(AdData adData){
        if(listener!=null)
            listener.onAdLoaded(adData);
    }


    @Override
    public void reset() {
        super.reset();
        // Removing every pending message keeps an ad or error queued before reset from being
        // delivered after it.
        handler.removeCallbacksAndMessages(null);
        context = null;
    }

    public final class LoadError{
        public int code;
        public String message;
        public LoadError(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
