/*
 * A lazily created singleton builds one request entity per public call, sets its parameters and
 * flags, wraps it with the caller's callback in a CallbackRequest and passes it to send. send
 * stamps a fresh number from AppGlobals.nextRequestCode on the entity, queues the request on
 * HttpEngine and returns that number. Every public method returns it, except requestUpgrade, which
 * returns -1 without sending when no version code is found. The isJsonArray flag set here tells
 * CallbackRequest whether to read the reply's data as an array or an object.
 */
package app.http.protocol;

import android.content.Context;

import com.billy.sdclean.http.req.ReqMoreAppEntity;
import com.billy.sdclean.http.req.ReqPMoreAppEntity;
import com.billy.sdclean.http.req.ReqScoreRecordEntity;
import com.billy.sdclean.http.req.ReqUpdateUserEntity;
import com.common.entity.PPkgEntity;
import com.common.http.base.ReqBaseEntity;
import com.common.http.base.RequestBase;
import com.common.http.req.ReqAddAddrEntity;
import com.common.http.req.ReqAddAdviceEntity;
import com.common.http.req.ReqAddScoreEntity;
import com.common.http.req.ReqAddrInfoEntity;
import com.common.http.req.ReqAdviceListEntity;
import com.common.http.req.ReqChannelEntity;
import com.common.http.req.ReqChannelListEntity;
import com.common.http.req.ReqChannelViewEntity;
import com.common.http.req.ReqDogStatusEntity;
import com.common.http.req.ReqFeedDogEntity;
import com.common.http.req.ReqLotteryEntity;
import com.common.http.req.ReqLotteryResultEntity;
import com.common.http.req.ReqScoreListEntity;
import com.common.http.req.ReqStartInfoEntity;
import com.common.http.req.ReqSysMsgDetailEntity;
import com.common.http.req.ReqSysMsgListEntity;
import com.common.http.req.ReqUpgradeEntity;

import java.util.List;

import app.core.AppGlobals;
import app.message.LoginController;
import app.http.callback.ResponseCallback;
import app.util.PackageUtil;

public class ProtocolManager {

	private final String logTag = "ProtocalManager";
	
	private static ProtocolManager instance = null;

	private ProtocolManager() {

	}

	/**
	 * synchronized makes the null check and creation atomic, so callers racing on first use still
	 * share one instance.
	 */
	public static final synchronized ProtocolManager getInstance() {
		if (instance == null) {
			instance = new ProtocolManager();
		}
		return instance;
	}

	/**
	 * 联络网络协程
	 */
	private int send(final RequestBase<?> reqObj) {
		// The number is written onto the entity before the task is queued, so the entity already
		// carries it when the engine can reach it.
		int seqNo = AppGlobals.nextRequestCode();
		ReqBaseEntity entity = (ReqBaseEntity) reqObj.getEntity();
		entity.seqNo = seqNo;
		HttpEngine.getInstance().addTask(reqObj);
		return seqNo;
	}

	public int requestScoreList(int page, boolean needCache, ResponseCallback<Object> callback) {
		ReqScoreListEntity req = new ReqScoreListEntity();
		// The page argument is stored in the entity's score field; needCache is passed through as
		// given.
		req.score = page;
		req.isJsonArray = true;
		req.needCache = needCache;
		return send(new CallbackRequest<ReqScoreListEntity>(req, callback));
	}

	public int addScore(long size, int type, ResponseCallback<Object> callback) {
		ReqAddScoreEntity req = new ReqAddScoreEntity();
		req.size = size;
		req.type = type;
		return send(new CallbackRequest<ReqAddScoreEntity>(req, callback));
	}

	public int requestChannelList(long id, ResponseCallback<Object> callback) {
		ReqChannelListEntity req = new ReqChannelListEntity();
		// The id argument is sent as channelId, and the reply data is read as an array.
		req.channelId = id;
		req.isJsonArray = true;
		return send(new CallbackRequest<ReqChannelListEntity>(req, callback));
	}

	public int addAddress(long uid, String name, String phone, String address,
			String postCode, ResponseCallback<Object> callback) {
		ReqAddAddrEntity req = new ReqAddAddrEntity();
		// The uid argument goes into the entity's id field.
		req.id = uid;
		req.name = name;
		req.phone = phone;
		req.addr = address;
		req.postCode = postCode;
		return send(new CallbackRequest<ReqAddAddrEntity>(req, callback));
	}

	public int requestAddrInfo(ResponseCallback<Object> callback) {
		ReqAddrInfoEntity req = new ReqAddrInfoEntity();
		return send(new CallbackRequest<ReqAddrInfoEntity>(req, callback));
	}

	public int requestAdviceList(ResponseCallback<Object> callback, long page, boolean needCache) {
		ReqAdviceListEntity req = new ReqAdviceListEntity();
		// page becomes the start offset, and every call asks for a fixed size of 15.
		req.start = page;
		req.size = 15;
		req.needCache = needCache;
		req.isJsonArray = true;
		return send(new CallbackRequest<ReqAdviceListEntity>(req, callback));
	}

	public int addAdvice(ResponseCallback<Object> callback, String advice) {
		ReqAddAdviceEntity req = new ReqAddAdviceEntity();
		req.content = advice;
		// The user id is read from LoginController at call time instead of coming from the caller.
		req.uid = LoginController.getInstance().getUid();
		return send(new CallbackRequest<ReqAddAdviceEntity>(req, callback));
	}

	public int requestLotteryResult(String lotteryId, ResponseCallback<Object> callback) {
		ReqLotteryResultEntity req = new ReqLotteryResultEntity();
		req.lottery_id = lotteryId;
		return send(new CallbackRequest<ReqLotteryResultEntity>(req, callback));
	}

	public int updateUser(String nickName, String faceUrl, int gender, ResponseCallback<Object> callback) {
		ReqUpdateUserEntity req = new ReqUpdateUserEntity();
		req.nickname = nickName;
		req.faceUrl = faceUrl;
		req.gender = gender;
		return send(new CallbackRequest<ReqUpdateUserEntity>(req, callback));
	}

	public int requestMoreApps(List<String> list, ResponseCallback<Object> callback) {
		// The caller's string list travels inside a ReqPMoreAppEntity held by the request; the
		// reply is read as an array and needCache is always on.
		ReqPMoreAppEntity pEntity = new ReqPMoreAppEntity();
		pEntity.mList = list;
		ReqMoreAppEntity req = new ReqMoreAppEntity();
		req.mEntity = pEntity;
		req.isJsonArray = true;
		req.needCache = true;
		return send(new CallbackRequest<ReqMoreAppEntity>(req, callback));
	}

	public int requestSysMsgList(long start, int len, ResponseCallback<Object> callback) {
		ReqSysMsgListEntity req = new ReqSysMsgListEntity();
		req.start = start;
		// A length of 0 or less falls back to 15: len -1 sends 15, while len 30 is sent unchanged.
		if (len <= 0) {
			req.len = 15;
		} else {
			req.len = len;
		}
		req.isJsonArray = true;
		return send(new CallbackRequest<ReqSysMsgListEntity>(req, callback));
	}

	public int requestChannelView(long channel_id, ResponseCallback<Object> callback) {
		ReqChannelViewEntity req = new ReqChannelViewEntity();
		// channel_id is sent in the entity's id field.
		req.id = channel_id;
		return send(new CallbackRequest<ReqChannelViewEntity>(req, callback));
	}

	public int requestChannel(ResponseCallback<Object> callback) {
		ReqChannelEntity req = new ReqChannelEntity();
		req.isJsonArray = true;
		req.needCache = true;
		return send(new CallbackRequest<ReqChannelEntity>(req, callback));
	}

	public int requestStartInfo(String uid, ResponseCallback<Object> callback) {
		ReqStartInfoEntity req = new ReqStartInfoEntity();
		// uid is taken as a string here, unlike the numeric ids used by the other calls.
		req.uid = uid;
		return send(new CallbackRequest<ReqStartInfoEntity>(req, callback));
	}

	public int requestScoreRecord(long start, ResponseCallback<Object> callback) {
		ReqScoreRecordEntity req = new ReqScoreRecordEntity();
		// Page size is fixed at 15; start is the caller's offset.
		req.size = 15;
		req.start = start;
		req.isJsonArray = true;
		return send(new CallbackRequest<ReqScoreRecordEntity>(req, callback));
	}

	public int requestDogStatus(ResponseCallback<Object> callback) {
		ReqDogStatusEntity req = new ReqDogStatusEntity();
		return send(new CallbackRequest<ReqDogStatusEntity>(req, callback));
	}

	public int requestSysMsgDetail(long id, ResponseCallback<Object> callback) {
		ReqSysMsgDetailEntity req = new ReqSysMsgDetailEntity();
		req.id = id;
		return send(new CallbackRequest<ReqSysMsgDetailEntity>(req, callback));
	}

	public int requestFeedDog(ResponseCallback<Object> callback) {
		ReqFeedDogEntity req = new ReqFeedDogEntity();
		return send(new CallbackRequest<ReqFeedDogEntity>(req, callback));
	}

	public int requestLottery(ResponseCallback<Object> callback) {
		ReqLotteryEntity req = new ReqLotteryEntity();
		// Set false explicitly so CallbackRequest reads data as a JSON object.
		req.isJsonArray = false;
		return send(new CallbackRequest<ReqLotteryEntity>(req, callback));
	}

	/**
	 * 检查更新
	 */
	public int requestUpgrade(ResponseCallback<Object> callback) {

		// The version fields describe this app's own package, looked up through PackageUtil.
		Context context = AppGlobals.getContext();
		String pkgName = context.getPackageName();
		ReqUpgradeEntity req = new ReqUpgradeEntity();

		PPkgEntity pkgEntity = PackageUtil.getPkgInfo(context, pkgName);
		int verCode = pkgEntity.verCode;
		String verName = pkgEntity.verName;
		// A version code of 0 or less stops here: -1 comes back, nothing is queued and the
		// callback is never called.
		if (verCode <= 0) {
			return -1;
		}
		req.vercode = verCode;
		req.pkgname = pkgName;
		req.vername = verName;

		return send(new CallbackRequest<ReqUpgradeEntity>(req, callback));
	}

}
