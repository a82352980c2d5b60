/*
 * Holds a fixed table from request names to the response class used for each name. The table is
 * filled once when the class loads. It is a public, modifiable static HashMap, so any code can
 * read it or add to it, and a name that is missing gives null from get.
 */
package app.http.protocol;

import app.http.response.AckResponse;
import app.http.response.AddrInfoResponse;
import app.http.response.AdviceListResponse;
import app.http.response.ChannelListResponse;
import app.http.response.DogStatusResponse;
import app.http.response.FeedDogResponse;
import app.http.response.LotteryResponse;
import app.http.response.LotteryResultResponse;
import app.http.response.NewsListResponse;
import app.http.response.PingResponse;
import app.http.response.ReportResponse;
import app.http.response.ScoreListResponse;
import app.http.response.ScoreResponse;
import app.http.response.StartInfoResponse;
import app.http.response.SysMsgListResponse;
import app.http.response.SysMsgResponse;
import app.http.response.UpgradeResponse;
import com.billy.sdclean.http.rsp.RspMoreAppList;
import com.billy.sdclean.http.rsp.RspScoreRecordList;
import com.billy.sdclean.http.rsp.RspStartInfo;

import java.util.HashMap;
import java.util.Map;

public class ServletRegistry {

	/**
	 * Keys are lowercase and matched exactly. Values are raw Class objects, so whoever reads an
	 * entry must cast the class or the instance it creates.
	 */
	public static Map<String, Class> servletMap = new HashMap<String, Class>();

	static {
		servletMap.put("startinfoservlet", StartInfoResponse.class);
		servletMap.put("checkupgradeservlet", UpgradeResponse.class);		
		servletMap.put("addadviceservlet", ReportResponse.class);
		servletMap.put("advicelistservlet", AdviceListResponse.class);		
		servletMap.put("addscoreservlet", ScoreResponse.class);
		servletMap.put("scorelistservlet", ScoreListResponse.class);
		servletMap.put("lotteryservlet", LotteryResponse.class);
		servletMap.put("lotteryresultservlet", LotteryResultResponse.class);
		// This name maps to RspStartInfo, not to StartInfoResponse, which is what startinfoservlet
		// uses.
		servletMap.put("modifyuserinfoservlet", RspStartInfo.class);
		servletMap.put("dogstatusservlet", DogStatusResponse.class);
		servletMap.put("feeddogservlet", FeedDogResponse.class);
		servletMap.put("sysmsgservlet", SysMsgListResponse.class);		
		servletMap.put("sysmsgdetailservlet", SysMsgResponse.class);
		servletMap.put("addaddr", AckResponse.class);
		servletMap.put("addrinfo", AddrInfoResponse.class);
		servletMap.put("moreapp", RspMoreAppList.class);
		servletMap.put("scorerecord", RspScoreRecordList.class);
		servletMap.put("channel", ChannelListResponse.class);
		// "channel" and "channellist" are separate keys that map to different response classes.
		servletMap.put("channellist", NewsListResponse.class);
		servletMap.put("reportview", PingResponse.class);	
	}

}
