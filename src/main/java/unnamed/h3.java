package unnamed;

import com.jalnezo.comm.widget.global.app.bean.AllInOneHotResp;
import com.jalnezo.comm.widget.global.app.bean.BaseResp;
import com.jalnezo.comm.widget.global.app.bean.ChatSendMsgBody;
import com.jalnezo.comm.widget.global.app.bean.DoubanMovResp;
import com.jalnezo.comm.widget.global.app.bean.GoodsListRespBody;
import com.jalnezo.comm.widget.global.app.bean.LoginResp;
import com.jalnezo.comm.widget.global.app.bean.MessageBoardGetResp;
import com.jalnezo.comm.widget.global.app.bean.MessageBoardPickUserResp;
import com.jalnezo.comm.widget.global.app.bean.MessageBoardSendReq;
import com.jalnezo.comm.widget.global.app.bean.MuYuProvinceRankingResp;
import com.jalnezo.comm.widget.global.app.bean.MuYuRankingResp;
import com.jalnezo.comm.widget.global.app.bean.MuyuDonateReqBody;
import com.jalnezo.comm.widget.global.app.bean.MuyuTableRespBody;
import com.jalnezo.comm.widget.global.app.bean.New60sResp;
import com.jalnezo.comm.widget.global.app.bean.PayOrderResp;
import com.jalnezo.comm.widget.global.app.bean.QueryCityResp;
import com.jalnezo.comm.widget.global.app.bean.RedHeartMatchGetResp;
import com.jalnezo.comm.widget.global.app.bean.RedHeartMatchPickUserResp;
import com.jalnezo.comm.widget.global.app.bean.RemoteConfig;
import com.jalnezo.comm.widget.global.app.bean.TempResp;
import com.jalnezo.comm.widget.global.app.bean.WorldCupTodayResp;
import com.jalnezo.comm.widget.global.app.bean.YKWeatherCurrentRespBody;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Server endpoint declarations. Methods returning ApiObservable wrap the response in Result; those
 * returning ApiCall yield the typed body. Every path here is fixed except in download.
 */
public interface h3 {
    @PatchRequest("/dialogwidget/user/nick")
    ApiObservable<Result<BaseResp>> updateNick(@QueryParam("nick") String nick);

    /**
     * The code is placed in the path as a segment, not sent as a query value.
     */
    @GetRequest("/dialogwidget/user/bind/wx/{code}")
    ApiObservable<Result<LoginResp>> bindWx(@PathParam("code") String code);

    @GetRequest("/dialogwidget/data/v1/worldcup/match/today")
    ApiCall<WorldCupTodayResp> getWorldCupToday();

    @GetRequest("/dialogwidget/data/v1/app/config")
    ApiCall<TempResp<RemoteConfig>> getAppConfig();

    @GetRequest("/dialogwidget/user/new/info")
    ApiCall<LoginResp> getUserInfo();

    @GetRequest("/dialogwidget/user/del/account")
    ApiObservable<Result<BaseResp>> deleteAccount();

    @GetRequest("/dialogwidget/data/v1/doubanmov")
    ApiCall<DoubanMovResp> getDoubanMovies();

    @GetRequest("/dialogwidget/user/login/wx/{code}")
    ApiObservable<Result<LoginResp>> loginWithWx(@PathParam("code") String code);

    /**
     * type is placed in the path. The response shape is the same PayOrderResp as in
     * createAlipayOrder.
     */
    @GetRequest("/dialogwidget/wx/pay/order/{type}")
    ApiObservable<Result<PayOrderResp>> createWxPayOrder(@PathParam("type") String type);

    /**
     * No path is given, so the whole address comes from url. The raw okhttp ResponseBody is
     * returned, and the caller must close it.
     */
    @Streaming
    @GetRequest
    ApiCall<ResponseBody> download(@UrlParam String url);

    /**
     * num is a primitive int, so it is always sent, even when it is 0.
     */
    @GetRequest("/dialogwidget/data/v1/allin-hot")
    ApiCall<AllInOneHotResp> getAllInOneHot(@QueryParam("hots") String hots, @QueryParam("num") int num);

    @GetRequest("/dialogwidget/weather/v2/city")
    ApiObservable<Result<QueryCityResp>> queryCity(@QueryParam("name") String name);

    /**
     * All three values travel as query parameters of a GET. The same zone and phone pair are
     * inputs of the verify-code calls below.
     */
    @GetRequest("/dialogwidget/user/login/send-code")
    ApiCall<BaseResp> sendLoginCode(@QueryParam("type") String type, @QueryParam("zone") String zone, @QueryParam("phone") String phone);

    @GetRequest("/dialogwidget/goods/v2/list")
    ApiCall<GoodsListRespBody> getGoodsList();

    @GetRequest("/dialogwidget/pay/alipay/order/{type}")
    ApiObservable<Result<PayOrderResp>> createAlipayOrder(@PathParam("type") String type);

    @GetRequest("/dialogwidget/muyu/v2/ranking")
    ApiCall<MuYuRankingResp> getMuyuRanking();

    @PostRequest("/dialogwidget/muyu/v1/donate")
    ApiCall<MuyuTableRespBody> donateMuyu(@BodyParam MuyuDonateReqBody donateReqBody);

    @GetRequest("/dialogwidget/muyu/v1/province-ranking")
    ApiCall<MuYuProvinceRankingResp> getMuyuProvinceRanking();

    /**
     * The body is a plain string map, so its key names are not checked at compile time.
     */
    @PostRequest("/dialogwidget/vip/code")
    ApiObservable<Result<BaseResp>> redeemVipCode(@BodyParam Map<String, String> apiRequest);

    @PostRequest("/dialogwidget/chat-sse/send")
    ApiObservable<Result<BaseResp>> sendChatMessage(@BodyParam ChatSendMsgBody chatSendMsgBody);

    /**
     * Although this is a POST, zone, phone and code are sent as query parameters, not in the body.
     */
    @PostRequest("/dialogwidget/user/login/verify-code")
    ApiObservable<Result<LoginResp>> loginWithVerifyCode(@QueryParam("zone") String zone, @QueryParam("phone") String phone, @QueryParam("code") String code);

    @PostRequest("/dialogwidget/user/bind/phone/verify-code")
    ApiObservable<Result<LoginResp>> bindPhoneWithVerifyCode(@QueryParam("zone") String zone, @QueryParam("phone") String phone, @QueryParam("code") String code);

    /**
     * The placeholder name contains a hyphen, and the PathParam name must repeat it exactly.
     */
    @PostRequest("/dialogwidget/message-board/pick/{user-num}")
    ApiCall<MessageBoardPickUserResp> pickMessageBoardUser(@PathParam("user-num") String userNum);

    @PostRequest("/dialogwidget/message-board/send")
    ApiCall<MessageBoardGetResp> sendMessageBoard(@BodyParam MessageBoardSendReq messageBoardSendReq);

    /**
     * Both cityid and city are sent as query parameters on every call.
     */
    @GetRequest("/dialogwidget/weather/v1/current")
    ApiCall<YKWeatherCurrentRespBody> getCurrentWeather(@QueryParam("cityid") String cityId, @QueryParam("city") String city);

    @PostRequest("/dialogwidget/red-heart-match/pick/{user-num}")
    ApiCall<RedHeartMatchPickUserResp> pickRedHeartMatchUser(@PathParam("user-num") String userNum);

    /**
     * clickCount is a primitive int, so a count is always sent, 0 included.
     */
    @GetRequest("/dialogwidget/red-heart-match/get")
    ApiCall<RedHeartMatchGetResp> getRedHeartMatch(@QueryParam("clickCount") int clickCount);

    @GetRequest("/dialogwidget/message-board/get")
    ApiCall<MessageBoardGetResp> getMessageBoard();

    @GetRequest("/dialogwidget/data/v1/new60s")
    ApiCall<New60sResp> getNew60s();
}
