/*
 * Push receiver callbacks. Each message callback copies the content and the first non-empty value
 * of topic, alias and user account into instance fields. Pass-through and arrived notifications
 * also log a stats event and post a service refresh through CleanApp. Command results update the
 * matching field only when the result code is 0, and a successful registration uploads the token
 * and refreshes tags via MiPushManager.
 */
package com.jalrivio.power.clean.cache.receiver;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.common.util.ClassTag;
import com.jalrivio.power.clean.cache.push.MiPushManager;
import com.jalrivio.power.clean.cache.stats.LifecycleStats;
import com.jalrivio.power.clean.cache.service.LocalService;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

@Keep
public class MiPushMessageReceiver extends PushMessageReceiver {

	/**
	 * Latest values seen by this receiver instance; they last only as long as the instance.
	 */
	private String mRegId;
	private long mResultCode = -1L;
	private String mReason;
	private String mCommand;
	private String mMessage;
	private String mTopic;
	private String mAlias;
	private String mUserAccount;
	private String mStartTime;
	private String mEndTime;

	private ClassTag logger = ClassTag.forClass(getClass());

	@Override
	public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
		if(message != null) {
			new StringBuilder("onReceivePassThroughMessage, message = ").append(message.toString());
		}
		mMessage = message.getContent();
		// Only one of topic, alias and account is stored, in that priority. A message with both a
		// topic and an alias updates mTopic alone.
		if(!TextUtils.isEmpty(message.getTopic())) {
			mTopic = message.getTopic();
		} else if(!TextUtils.isEmpty(message.getAlias())) {
			mAlias = message.getAlias();
		} else if(!TextUtils.isEmpty(message.getUserAccount())) {
			mUserAccount = message.getUserAccount();
		}

		// Pass-through and arrived notifications report different event names, and a clicked
		// notification reports none.
		LifecycleStats.getInstance().reportAsync("push_xm_custom_message");

		// Services are refreshed through CleanApp.post2 rather than directly in this callback.
		CleanApp.getInstance().post2((() -> LocalService.refreshServices(context)));
	}

	@Override
	public void onNotificationMessageClicked(Context context, MiPushMessage message) {
		if(message != null) {
			new StringBuilder("onNotificationMessageClicked, message = ").append(message.toString());
		}
		mMessage = message.getContent();
		if(!TextUtils.isEmpty(message.getTopic())) {
			mTopic = message.getTopic();
		} else if(!TextUtils.isEmpty(message.getAlias())) {
			mAlias = message.getAlias();
		} else if(!TextUtils.isEmpty(message.getUserAccount())) {
			mUserAccount = message.getUserAccount();
		}

	}

	@Override
	public void onNotificationMessageArrived(Context context, MiPushMessage message) {
		if(message != null) {
			new StringBuilder("onNotificationMessageArrived, message = ").append(message.toString());
		}
		mMessage = message.getContent();
		if(!TextUtils.isEmpty(message.getTopic())) {
			mTopic = message.getTopic();
		} else if(!TextUtils.isEmpty(message.getAlias())) {
			mAlias = message.getAlias();
		} else if(!TextUtils.isEmpty(message.getUserAccount())) {
			mUserAccount = message.getUserAccount();
		}

		LifecycleStats.getInstance().reportAsync("push_xm_normal_message");

		CleanApp.getInstance().post2((() -> LocalService.refreshServices(context)));
	}

	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message) {
		if(message != null) {
			new StringBuilder("onCommandResult, message = ").append(message.toString());
		}
		String command = message.getCommand();
		List<String> arguments = message.getCommandArguments();

		// Missing arguments become null. With arguments ["x"], cmdArg1 is "x" and cmdArg2 is null.
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
		String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);

		// A non-zero result code leaves the earlier field values untouched.
		if("register".equals(command)) {
			if(message.getResultCode() == 0L) {
				mRegId = cmdArg1;
				new StringBuilder("onCommandResult, register success, regId = ").append(mRegId);
			}

		} else if("set-alias".equals(command)) {
			if(message.getResultCode() == 0L) {
				mAlias = cmdArg1;
			}
		} else if("unset-alias".equals(command)) {
			// Unset-alias stores its argument in mAlias just as set-alias does.
			if(message.getResultCode() == 0L) {
				mAlias = cmdArg1;
			}
		} else if("subscribe-topic".equals(command)) {
			if(message.getResultCode() == 0L) {
				mTopic = cmdArg1;
				new StringBuilder("onCommandResult, subscribe topic success, topic = ").append(mTopic);
			}
		} else if("unsubscibe-topic".equals(command)) {
			if(message.getResultCode() == 0L) {
				mTopic = cmdArg1;
			}
		} else if("accept-time".equals(command)) {
			// accept-time carries two arguments, stored as start and end.
			if(message.getResultCode() == 0L) {
				mStartTime = cmdArg1;
				mEndTime = cmdArg2;
			}
		}
	}

	@Override
	public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
		if(message != null) {
			new StringBuilder("onReceiveRegisterResult, message = ").append(message.toString());
		}
		String command = message.getCommand();
		List<String> arguments = message.getCommandArguments();

		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
		String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);

		// Only the register command is handled here; others are ignored.
		if("register".equals(command)) {
			if(message.getResultCode() == 0L) {
				mRegId = cmdArg1;
				new StringBuilder("onReceiveRegisterResult, register success, regId = ").append(mRegId);

				// The token is uploaded before tags are updated, and neither runs on failure.
				MiPushManager.getInstance().uploadToken(1, cmdArg1);
				MiPushManager.getInstance().updateTags();
			}
		}
	}

}
