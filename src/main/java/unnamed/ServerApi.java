/*
 * Retrofit interface of the app server's endpoints, turned into a client by
 * ShortcutResolver.create. Every fixed path starts with a slash, so Retrofit resolves it against
 * the host root and drops any path the base URL carries. An Observable<Result<T>> delivers network
 * failures as a Result with isError() set rather than through onError. A Call<T> must be executed
 * or enqueued by the caller, and only once.
 */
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

import io.reactivex.rxjava3.core.Observable;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.adapter.rxjava3.Result;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Server endpoint declarations. Methods returning Observable wrap the response in Result; those
 * returning Call yield the typed body. Every path here is fixed except in download.
 */
public interface ServerApi {
    /**
     * The nick travels as a query parameter of a PATCH with no body; Retrofit leaves a null nick
     * out of the URL.
     */
    @PATCH("/dialogwidget/user/nick")
    Observable<Result<BaseResp>> updateNick(@Query("nick") String nick);

    /**
     * The code is placed in the path as a segment, not sent as a query value.
     */
    @GET("/dialogwidget/user/bind/wx/{code}")
    Observable<Result<LoginResp>> bindWx(@Path("code") String code);

    /**
     * Each Call instance runs only once; clone it to repeat the request.
     */
    @GET("/dialogwidget/data/v1/worldcup/match/today")
    Call<WorldCupTodayResp> getWorldCupToday();

    /**
     * The config arrives wrapped in TempResp, whose type argument Gson fills with RemoteConfig.
     */
    @GET("/dialogwidget/data/v1/app/config")
    Call<TempResp<RemoteConfig>> getAppConfig();

    @GET("/dialogwidget/user/new/info")
    Call<LoginResp> getUserInfo();

    /**
     * No parameter is sent; only headers added by the client, such as the token, go with it.
     */
    @GET("/dialogwidget/user/del/account")
    Observable<Result<BaseResp>> deleteAccount();

    @GET("/dialogwidget/data/v1/doubanmov")
    Call<DoubanMovResp> getDoubanMovies();

    /**
     * Same path-segment code and LoginResp result as bindWx, but under the login path.
     */
    @GET("/dialogwidget/user/login/wx/{code}")
    Observable<Result<LoginResp>> loginWithWx(@Path("code") String code);

    /**
     * type is placed in the path. The response shape is the same PayOrderResp as in
     * createAlipayOrder.
     */
    @GET("/dialogwidget/wx/pay/order/{type}")
    Observable<Result<PayOrderResp>> createWxPayOrder(@Path("type") String type);

    /**
     * No path is given, so the whole address comes from url. The raw okhttp ResponseBody is
     * returned, and the caller must close it.
     */
    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);

    /**
     * num is a primitive int, so it is always sent, even when it is 0.
     */
    @GET("/dialogwidget/data/v1/allin-hot")
    Call<AllInOneHotResp> getAllInOneHot(@Query("hots") String hots, @Query("num") int num);

    /**
     * The city name is a URL-encoded query value; a null name is omitted.
     */
    @GET("/dialogwidget/weather/v2/city")
    Observable<Result<QueryCityResp>> queryCity(@Query("name") String name);

    /**
     * All three values travel as query parameters of a GET. The same zone and phone pair are
     * inputs of the verify-code calls below.
     */
    @GET("/dialogwidget/user/login/send-code")
    Call<BaseResp> sendLoginCode(@Query("type") String type, @Query("zone") String zone, @Query("phone") String phone);

    @GET("/dialogwidget/goods/v2/list")
    Call<GoodsListRespBody> getGoodsList();

    /**
     * Alipay counterpart of createWxPayOrder, with type likewise a path segment.
     */
    @GET("/dialogwidget/pay/alipay/order/{type}")
    Observable<Result<PayOrderResp>> createAlipayOrder(@Path("type") String type);

    /**
     * Two ranking reads, the overall one and the one per province, each with its own response
     * type.
     */
    @GET("/dialogwidget/muyu/v2/ranking")
    Call<MuYuRankingResp> getMuyuRanking();

    /**
     * The request body is serialized to JSON by the Gson converter.
     */
    @POST("/dialogwidget/muyu/v1/donate")
    Call<MuyuTableRespBody> donateMuyu(@Body MuyuDonateReqBody donateReqBody);

    @GET("/dialogwidget/muyu/v1/province-ranking")
    Call<MuYuProvinceRankingResp> getMuyuProvinceRanking();

    /**
     * The body is a plain string map, so its key names are not checked at compile time.
     */
    @POST("/dialogwidget/vip/code")
    Observable<Result<BaseResp>> redeemVipCode(@Body Map<String, String> apiRequest);

    /**
     * Only the send is made here; the reply shape is a plain BaseResp.
     */
    @POST("/dialogwidget/chat-sse/send")
    Observable<Result<BaseResp>> sendChatMessage(@Body ChatSendMsgBody chatSendMsgBody);

    /**
     * Although this is a POST, zone, phone and code are sent as query parameters, not in the body.
     */
    @POST("/dialogwidget/user/login/verify-code")
    Observable<Result<LoginResp>> loginWithVerifyCode(@Query("zone") String zone, @Query("phone") String phone, @Query("code") String code);

    /**
     * Same query-only arguments and LoginResp result as loginWithVerifyCode.
     */
    @POST("/dialogwidget/user/bind/phone/verify-code")
    Observable<Result<LoginResp>> bindPhoneWithVerifyCode(@Query("zone") String zone, @Query("phone") String phone, @Query("code") String code);

    /**
     * The placeholder name contains a hyphen, and the @Path name must repeat it exactly.
     */
    @POST("/dialogwidget/message-board/pick/{user-num}")
    Call<MessageBoardPickUserResp> pickMessageBoardUser(@Path("user-num") String userNum);

    /**
     * Sending answers with MessageBoardGetResp, the same type that getMessageBoard returns.
     */
    @POST("/dialogwidget/message-board/send")
    Call<MessageBoardGetResp> sendMessageBoard(@Body MessageBoardSendReq messageBoardSendReq);

    /**
     * Both cityid and city are sent as query parameters on every call.
     */
    @GET("/dialogwidget/weather/v1/current")
    Call<YKWeatherCurrentRespBody> getCurrentWeather(@Query("cityid") String cityId, @Query("city") String city);

    /**
     * Same hyphenated user-num placeholder as pickMessageBoardUser.
     */
    @POST("/dialogwidget/red-heart-match/pick/{user-num}")
    Call<RedHeartMatchPickUserResp> pickRedHeartMatchUser(@Path("user-num") String userNum);

    /**
     * clickCount is a primitive int, so a count is always sent, 0 included.
     */
    @GET("/dialogwidget/red-heart-match/get")
    Call<RedHeartMatchGetResp> getRedHeartMatch(@Query("clickCount") int clickCount);

    @GET("/dialogwidget/message-board/get")
    Call<MessageBoardGetResp> getMessageBoard();

    @GET("/dialogwidget/data/v1/new60s")
    Call<New60sResp> getNew60s();
}
