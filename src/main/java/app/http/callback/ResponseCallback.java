/*
 * Receives one reply per call: parsed entity, outcome, code, sequence number, final flag.
 */
package app.http.callback;

public interface ResponseCallback<RSP> {

	void onResponse(RSP rspEntity, boolean success, int code, int seqNo, int isFinal);

}
