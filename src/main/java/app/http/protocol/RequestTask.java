package app.http.protocol;

import com.common.http.base.RespBaseEntity;

/**
 * One callback delivery, posted through AppGlobals.postMain.
 */
class RequestTask implements Runnable {
	final CallbackRequest owner;
	final RespBaseEntity response;
	final boolean success;
	final int code;
	final int page;
	final int isFinal;

	RequestTask(CallbackRequest owner, RespBaseEntity response, boolean success, int code, int page, int isFinal) {
		this.owner = owner;
		this.response = response;
		this.success = success;
		this.code = code;
		this.page = page;
		this.isFinal = isFinal;
	}

	@Override
	public void run() {
		if (owner.callback != null) {
			owner.callback.onResponse(response, success, code, page, isFinal);
			// Dropping the callback after isFinal 1 makes any later delivery do nothing.
			if (isFinal == 1) {
				owner.callback = null;
			}
		}
	}
}
