/*
 * Runnable that delivers one parsed reply to its request's callback; after a reply with isFinal 1
 * it clears the callback, so later replies for that request are dropped.
 */
package app.http.protocol;

import com.common.http.base.RespBaseEntity;

class RequestTask implements Runnable {
	final CallbackRequest owner;
	final RespBaseEntity response;
	final boolean success;
	final int code;
	final int seqNo;
	final int isFinal;

	RequestTask(CallbackRequest owner, RespBaseEntity response, boolean success, int code, int seqNo, int isFinal) {
		this.owner = owner;
		this.response = response;
		this.success = success;
		this.code = code;
		this.seqNo = seqNo;
		this.isFinal = isFinal;
	}

	@Override
	public void run() {
		if (owner.callback != null) {
			owner.callback.onResponse(response, success, code, seqNo, isFinal);
			if (isFinal == 1) {
				owner.callback = null;
			}
		}
	}
}
