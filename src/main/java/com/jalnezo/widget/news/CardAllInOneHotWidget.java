/*
 * Renders a home-screen card that shows the hot-search list of one of five sources at a time and
 * switches between them on tap. buildRemoteViews lays out the header icons, the indicator under
 * the selected source and an empty view, then binds the list to AllInOneHotAdapter. That adapter's
 * loadItems picks the items for the selected source, and its createItemView builds one row per
 * item. The selected source is kept in cache under "cur_flag": onClick writes it, and
 * buildRemoteViews and loadItems both read it and pass it through resolveFlag, so the header and
 * the list follow the same value. loadHotData fetches data off the main thread and calls refresh
 * on success, and the refresh button, onRequestRefresh and onDataRefresh all go through it; row
 * taps reach onItemClick through the extras each row put in its click intent.
 */
package com.jalnezo.widget.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.comm.widget.global.app.bean.AllInOneHotResp;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.jalnezo.jni.RaccoonComm;
import com.xxxlin.core.utils.ToastUtils;
import com.yqritc.scalableimageview.ScalableImageView;
import com.yqritc.scalableimageview.ScalableType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import unnamed.ActivityUtils;
import unnamed.AutoUpdateFeature;
import unnamed.BackgroundViews;
import unnamed.ColorHelper;
import unnamed.ConfigStore;
import unnamed.ControllerFor;
import unnamed.DisplayUtils;
import unnamed.DouyinItemView;
import unnamed.EncodeUtils;
import unnamed.HotController;
import unnamed.HotDataHelper;
import unnamed.ImageWrapper;
import unnamed.ItemContext;
import unnamed.JsonUtils;
import unnamed.LayoutWrapper;
import unnamed.ListAdapterBase;
import unnamed.ListFactory;
import unnamed.ListNode;
import unnamed.LoginActivity;
import unnamed.PrefUtils;
import unnamed.RemoteViewsBase;
import unnamed.RemoteViewsHost;
import unnamed.SizeUtils;
import unnamed.SpaceUtils;
import unnamed.SquareFeature;
import unnamed.StyleContext;
import unnamed.TextColorHelper;
import unnamed.TextWrapper;
import unnamed.UiSchedulers;
import unnamed.ViewWrapper;
import unnamed.WeiboItemView;
import unnamed.WidgetDesign;
import unnamed.WidgetInfo;
import unnamed.WorkSchedulers;

@ControllerFor(HotController.class)
@WidgetInfo(
        widgetName = "多合一热搜榜",
        widgetDescription = "",
        widgetId = 69,
        previewWidth = 4,
        previewHeight = 2,
        needWidth = 2,
        needHeight = 2,
        searchId = 1069
)
@WidgetDesign(NewsDesign.class)
public class CardAllInOneHotWidget extends RemoteViewsHost {

    public CardAllInOneHotWidget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }


    @Override
    public RemoteViewsBase buildRemoteViews(StyleContext rc) {
        ConfigStore config = rc.config;

        boolean showSquare = SquareFeature.get(config, false);

        int bgRadius = PrefUtils.getInt(rc.config, 1);

        // One text color is used for the title, the refresh tint and every indicator tint, so they
        // change together.
        int textColor = TextColorHelper.getTextColor(rc);

        // Built before rv and added into bg_layout further down, after that container is cleared.
        BackgroundViews viewOptions = new BackgroundViews(this, rc, false, true);

        viewOptions.renderer.applyAlpha(rc, false,

                showSquare ? 1.0F : 0.0F, 0);

        // Every wrapper below writes into this one RemoteViewsBase, and it is the value the method
        // returns.
        RemoteViewsBase rv = new RemoteViewsBase(this,

                R.layout.appwidget_news_card_all_in_one_hot);

        Map<Integer, ViewWrapper> nodes = new HashMap<>();


        LayoutWrapper parent_layout = new LayoutWrapper(rv, R.id.parent_layout);
        nodes.put(R.id.parent_layout, parent_layout);
        ImageWrapper square = new ImageWrapper(rv, R.id.square);
        nodes.put(R.id.square, square);
        ViewWrapper bg_layout = new ViewWrapper(rv, R.id.bg_layout);
        nodes.put(R.id.bg_layout, bg_layout);
        LayoutWrapper action_layout = new LayoutWrapper(rv, R.id.action_layout);
        nodes.put(R.id.action_layout, action_layout);
        ImageWrapper weibo_icon_img = new ImageWrapper(rv, R.id.weibo_icon_img);
        nodes.put(R.id.weibo_icon_img, weibo_icon_img);
        ImageWrapper weibi_icon_indicator_layout = new ImageWrapper(rv, R.id.weibi_icon_indicator_layout);
        nodes.put(R.id.weibi_icon_indicator_layout, weibi_icon_indicator_layout);
        ImageWrapper douyin_icon_img = new ImageWrapper(rv, R.id.douyin_icon_img);
        nodes.put(R.id.douyin_icon_img, douyin_icon_img);
        ImageWrapper douyin_icon_indicator_layout = new ImageWrapper(rv, R.id.douyin_icon_indicator_layout);
        nodes.put(R.id.douyin_icon_indicator_layout, douyin_icon_indicator_layout);
        ImageWrapper baidu_icon_img = new ImageWrapper(rv, R.id.baidu_icon_img);
        nodes.put(R.id.baidu_icon_img, baidu_icon_img);
        ImageWrapper baidu_icon_indicator_layout = new ImageWrapper(rv, R.id.baidu_icon_indicator_layout);
        nodes.put(R.id.baidu_icon_indicator_layout, baidu_icon_indicator_layout);
        ImageWrapper zhihu_icon_img = new ImageWrapper(rv, R.id.zhihu_icon_img);
        nodes.put(R.id.zhihu_icon_img, zhihu_icon_img);
        ImageWrapper zhihu_icon_indicator_layout = new ImageWrapper(rv, R.id.zhihu_icon_indicator_layout);
        nodes.put(R.id.zhihu_icon_indicator_layout, zhihu_icon_indicator_layout);
        ImageWrapper bili_icon_img = new ImageWrapper(rv, R.id.bili_icon_img);
        nodes.put(R.id.bili_icon_img, bili_icon_img);
        ImageWrapper bili_icon_indicator_layout = new ImageWrapper(rv, R.id.bili_icon_indicator_layout);
        nodes.put(R.id.bili_icon_indicator_layout, bili_icon_indicator_layout);
        TextWrapper title_tv = new TextWrapper(rv, R.id.title_tv);
        nodes.put(R.id.title_tv, title_tv);

        ImageWrapper refresh_data_btn = new ImageWrapper(rv, R.id.refresh_data_btn);
        nodes.put(R.id.refresh_data_btn, refresh_data_btn);

        ViewWrapper dividing_line = new ViewWrapper(rv, R.id.dividing_line);
        nodes.put(R.id.dividing_line, dividing_line);
        ListNode list = new ListNode(rv, R.id.list);
        nodes.put(R.id.list, list);
        ViewWrapper empty_layout = new ViewWrapper(rv, R.id.empty_layout);
        nodes.put(R.id.empty_layout, empty_layout);
        TextWrapper empty_tv = new TextWrapper(rv, R.id.empty_tv);
        nodes.put(R.id.empty_tv, empty_tv);

        // Clearing first means a rebuild adds one background view instead of stacking a new one on
        // top of the old.
        bg_layout.removeAllViews();
        bg_layout.views.addView(bg_layout.viewId, viewOptions);
        parent_layout.setCornerRadius(bgRadius);
        // The square view is shown only when the config flag read as showSquare is set. The same
        // flag picks the alpha of 1 or 0 above.
        square.setVisibility(showSquare ? View.VISIBLE : View.GONE);
        title_tv.setTextColor(textColor);
        refresh_data_btn.setTint(textColor);

        // hot_style is checked against the same values 1, 2, 4, 8 and 16 used for cur_flag; an
        // icon is hidden when hasFlag reports its value, and shown otherwise.
        int hot_style = HotDataHelper.getStyle(config);
        // The selected source is stored as a single bit: 1, 2, 4, 8 or 16. The values written in
        // onClick and compared in loadItems must stay the same. resolveFlag may replace the
        // stored value based on config, for example when that source is not enabled.
        int cur_flag = cache.getInt("cur_flag", 1);
        cur_flag = HotDataHelper.resolveFlag(cur_flag, config);

        // At most one indicator is visible, the one whose value equals cur_flag; if resolveFlag
        // returns a value outside the five, all five stay hidden and loadItems adds no rows
        // either.
        weibi_icon_indicator_layout.setVisibility(cur_flag == 1 ? View.VISIBLE : View.GONE);
        weibi_icon_indicator_layout.setTint(textColor);
        douyin_icon_indicator_layout.setVisibility(cur_flag == 2 ? View.VISIBLE : View.GONE);
        douyin_icon_indicator_layout.setTint(textColor);
        baidu_icon_indicator_layout.setVisibility(cur_flag == 4 ? View.VISIBLE : View.GONE);
        baidu_icon_indicator_layout.setTint(textColor);
        zhihu_icon_indicator_layout.setVisibility(cur_flag == 8 ? View.VISIBLE : View.GONE);
        zhihu_icon_indicator_layout.setTint(textColor);
        bili_icon_indicator_layout.setVisibility(cur_flag == 16 ? View.VISIBLE : View.GONE);
        bili_icon_indicator_layout.setTint(textColor);

        weibo_icon_img.setVisibility(DisplayUtils.hasFlag(hot_style, 1) ? View.GONE : View.VISIBLE);
        // The Intent carries no data, so onClick tells the five icons apart only by the viewId it
        // receives.
        weibo_icon_img.views.setClickIntent(weibo_icon_img.viewId, new Intent());

        douyin_icon_img.setVisibility(DisplayUtils.hasFlag(hot_style, 2) ? View.GONE : View.VISIBLE);
        douyin_icon_img.views.setClickIntent(douyin_icon_img.viewId, new Intent());

        baidu_icon_img.setVisibility(DisplayUtils.hasFlag(hot_style, 4) ? View.GONE : View.VISIBLE);
        baidu_icon_img.views.setClickIntent(baidu_icon_img.viewId, new Intent());

        zhihu_icon_img.setVisibility(DisplayUtils.hasFlag(hot_style, 8) ? View.GONE : View.VISIBLE);
        zhihu_icon_img.views.setClickIntent(zhihu_icon_img.viewId, new Intent());

        bili_icon_img.setVisibility(DisplayUtils.hasFlag(hot_style, 16) ? View.GONE : View.VISIBLE);
        bili_icon_img.views.setClickIntent(bili_icon_img.viewId, new Intent());

        // The empty text depends on login state, so the card must be rebuilt after login or logout
        // for this string to change, which onReceiveAction does.
        empty_tv.setText(RaccoonComm.isLogin() ? context.getString(R.string.not_data_try_login) : context.getString(R.string.fun_need_login));

        list.views.setListTag(list.viewId, "all_hot");
        // Linking empty_layout shows it whenever loadItems returns no rows: when logged out, when
        // parsing yields null, or when cur_flag matches no source.
        list.views.setEmptyView(list.viewId, empty_layout.viewId);
        list.setPosition(0);

        bindListView(list.viewId);

        // In compact mode the whole card gets a click intent and the refresh button always goes
        // through onClick. Otherwise the background color is set here, and the refresh target
        // depends on login state.
        if (isHighlighted()) {
            parent_layout.views.setClickIntent(parent_layout.viewId, new Intent());
            refresh_data_btn.views.setClickIntent(refresh_data_btn.viewId, new Intent());
        } else {
            parent_layout.setBackgroundColor(getBackgroundColor());
            if (RaccoonComm.isLogin()) {
                // These branches and onClick check login with RaccoonComm.isLogin, while
                // loadHotData checks BaseApp.instance.isLoggedIn.
                refresh_data_btn.views.setClickIntent(refresh_data_btn.viewId, new Intent());
            } else {
                // 未登录时刷新按钮打开登录页
                refresh_data_btn.setPendingIntent(SDKFunctionActivity.createPendingIntent(this, LoginActivity.class));
            }
        }
        return rv;
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        ConfigStore config = getConfig();
        // Checks run in this order: the refresh button first, then logged-out taps on the card,
        // then logged-out taps on anything else, and only then the source icons. A logged-out tap
        // therefore never changes cur_flag.
        if (viewId == R.id.refresh_data_btn) {
            if (RaccoonComm.isLogin()) {
                // isClick true lets loadHotData show toasts for a missing login, a success and a
                // failure.
                loadHotData(config, true);
            } else {
                SDKFunctionActivity.start(this, context, LoginActivity.class, null);
            }
            return;
        }
        if (viewId == R.id.parent_layout && !RaccoonComm.isLogin()) {
            openLogin(context, null);
            return;
        }
        if (!RaccoonComm.isLogin()) {
            SDKFunctionActivity.start(this, context, LoginActivity.class, null);
            return;
        }
        // Each icon stores its source value and calls refresh; the value then drives both the
        // indicator row and loadItems after resolveFlag. A viewId matching none of these branches
        // is ignored.
        if (viewId == R.id.weibo_icon_img) {
            cache.putInt("cur_flag", 1);
            refresh();
        } else if (viewId == R.id.douyin_icon_img) {
            cache.putInt("cur_flag", 2);
            refresh();
        } else if (viewId == R.id.baidu_icon_img) {
            cache.putInt("cur_flag", 4);
            refresh();
        } else if (viewId == R.id.zhihu_icon_img) {
            cache.putInt("cur_flag", 8);
            refresh();
        } else if (viewId == R.id.bili_icon_img) {
            cache.putInt("cur_flag", 16);
            refresh();
        }
    }

    @Override
    public void onReceiveAction(String action, Bundle bundle) {
        // Login and logout are handled alike, both calling refresh, since buildRemoteViews and
        // loadItems read login state; any other action is ignored.
        if ("ACTION_LOGIN".equals(action)) {
            refresh();
        } else if ("ACTION_LOGOUT".equals(action)) {
            refresh();
        }

    }

    @Override
    public View createView(StyleContext rc) {
        // Here the list is a real ListView, so AllInOneHotAdapter is wrapped in ListFactory and
        // set on it directly after a refresh.
        View view = buildRemoteViews(rc).apply(rc.context, null);
        ListView list = view.findViewById(R.id.list);
        ListFactory<Object> adapter = new ListFactory<>(rc, new AllInOneHotAdapter());
        adapter.refresh();
        list.setAdapter(adapter);
        return view;
    }


    @Override
    public ListAdapterBase<?> createContentAdapter(String listTag) {
        // Every list tag gets the same adapter. buildRemoteViews sets only "all_hot".
        return new AllInOneHotAdapter();
    }

    @Override
    public View createPreview(StyleContext rc) {
        // The preview is a static image chosen by night mode, and no data is loaded for it.
        ScalableImageView image = new ScalableImageView(rc.context);
        image.setScalableType(ScalableType.CENTER_TOP_CROP);
        image.setImageResource(rc.isNightMode ? R.drawable.
                appwidget_news_img_preview_card_all_hot_night : R.drawable.appwidget_news_img_preview_card_all_hot);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return image;
    }

    @Override
    public void onItemClick(Context context, Intent fillInIntent, int appWidgetId, int parentViewId, int position) {
        // The extras read here must use the keys the rows set: "word" for Baidu rows, "query" and
        // "url" for Zhihu rows, "name" and "url" for Bilibili rows; the Weibo and Douyin keys are
        // set in WeiboItemView and DouyinItemView.
        if (parentViewId == R.id.weibo_item_parent_layout) {
            // The keyword is wrapped in # before encoding, so abc becomes #abc#, and the one
            // encoded value is reused by the browser fallback below.
            String query = "#" + fillInIntent.getStringExtra("keyword") + "#";
            String encode = EncodeUtils.encode(query);
            String url = "sinaweibo://searchall?q=" + encode;
            String errorMsg = context.getString(R.string.call_weibo_hot_fail_tip);
            if (!ActivityUtils.openUrl(context, url, errorMsg)) {
                // 打开失败时回退到网页搜索
                ActivityUtils.openInBrowser(context, "http://m.weibo.cn/search?containerid=100103type%3D1%26t%3D10%26q%3D" + encode, null);
            }
        } else if (parentViewId == R.id.douyin_item_parent_layout) {
            String word = fillInIntent.getStringExtra("word");
            ActivityUtils.openSearch(context, word, context.getString(R.string.call_douyin_hot_fail_tip));
        } else if (parentViewId == R.id.baidu_item_parent_layout) {
            String keyword = fillInIntent.getStringExtra("word");

            String encode = EncodeUtils.encode(keyword);
            String url = "https://www.baidu.com/s?wd=" + encode;

            final String browser_launch_failed = context.getString(R.string.browser_launch_failed);

            // The return value is ignored, so a Baidu row gets no second attempt after a failure.
            ActivityUtils.openUrl(context, url, browser_launch_failed);
        } else if (parentViewId == R.id.zhihu_item_parent_layout) {
            String query = fillInIntent.getStringExtra("query");
            String url = fillInIntent.getStringExtra("url");
            String msg = context.getString(R.string.call_zhihu_hot_fail_tip);
            // The app scheme is tried first. If the app opens, nothing else happens; if it fails
            // and url is empty, the toast shows; if it fails and url opens, no toast; if both
            // fail, the toast shows. An empty message string also suppresses the toast.
            boolean success = ActivityUtils.tryOpen(context, "zhihu://search?q=" + EncodeUtils.encode(query));
            if (success || TextUtils.isEmpty(url) || !ActivityUtils.tryOpen(context, url)) {
                if (!success && !TextUtils.isEmpty(msg)) {
                    ToastUtils.show(msg, Toast.LENGTH_SHORT);
                }
            }
        } else if (parentViewId == R.id.bili_item_parent_layout) {

            String query = fillInIntent.getStringExtra("name");
            String url = fillInIntent.getStringExtra("url");
            String msg = context.getString(R.string.cal_bilibili_hot_fail_tip);
            // Same order as the Zhihu branch, but the search term is the item's name, while the
            // row displays getShowname as its title.
            boolean success = ActivityUtils.tryOpen(context, "bilibili://search?keyword=" + EncodeUtils.encode(query));
            if (success || TextUtils.isEmpty(url) || !ActivityUtils.tryOpen(context, url)) {
                if (!success && !TextUtils.isEmpty(msg)) {
                    ToastUtils.show(msg, Toast.LENGTH_SHORT);
                }
            }
        }
    }

    /**
     * Supplies rows both for the list bound in buildRemoteViews and for the ListView in
     * createView, reading the same cur_flag entry as the header so the list follows the selected
     * icon.
     */
    public class AllInOneHotAdapter extends ListAdapterBase<Object> {

        @Override
        public List<Object> loadItems(ItemContext itemContext) {
            // Returning an empty list while logged out lets the empty view set in buildRemoteViews
            // take over.
            if (!RaccoonComm.isLogin()) return new ArrayList<>();
            // cur_flag is read from cache here rather than passed in, so loadItems sees whatever
            // onClick last stored, then resolves it with the item context's config as
            // buildRemoteViews does.
            int cur_flag = cache.getInt("cur_flag", 1);
            List<String> infos = HotDataHelper.getKeys(itemContext.config);
            cur_flag = HotDataHelper.resolveFlag(cur_flag, itemContext.config);
            // The keys from HotDataHelper are joined with commas and parsed as one DataDTO; a null
            // result returns the empty list, which brings up the empty view.
            AllInOneHotResp.DataDTO data = JsonUtils.parse(TextUtils.join(",", infos));
            List<Object> objs = new ArrayList<>();
            if (data == null) return objs;

            if (cur_flag == 1) { // 微博
                objs.addAll(data.getWeibo());
            } else if (cur_flag == 2) { // 抖音
                objs.addAll(data.getDouyin());
            } else if (cur_flag == 4) { // 百度
                objs.addAll(data.getBaidu());
            } else if (cur_flag == 8) { // 知乎
                objs.addAll(data.getZhihu());
            } else if (cur_flag == 16) { // B站
                objs.addAll(data.getBili());
            }

            // A cur_flag outside the five values adds nothing, so the list is empty.
            return objs;
        }


        @Override
        public RemoteViewsBase createItemView(ItemContext ctx, int pos, Object obj) {
            // Rows are chosen by the runtime type of each item: Weibo and Douyin rows come from
            // their own view classes, and the other three are built inline with the same pattern.
            if (obj instanceof AllInOneHotResp.DataDTO.WeiboDTO) {
                return new WeiboItemView(CardAllInOneHotWidget.this, ctx, pos, (AllInOneHotResp.DataDTO.WeiboDTO) obj);
            } else if (obj instanceof AllInOneHotResp.DataDTO.DouyinDTO) {
                return new DouyinItemView(CardAllInOneHotWidget.this, ctx, pos, (AllInOneHotResp.DataDTO.DouyinDTO) obj);
            } else if (obj instanceof AllInOneHotResp.DataDTO.BaiduDTO) {

                AllInOneHotResp.DataDTO.BaiduDTO item = (AllInOneHotResp.DataDTO.BaiduDTO) obj;

                // Sizes derive from one base: with a base of 14 the title gets 14, the rank 13,
                // and the hot count and flag text 12.
                int textColor = TextColorHelper.getTextColor(ctx);
                int msgTextSize = SizeUtils.getSize(ctx.config, 14);
                int textPadding = DisplayUtils.dipToPx(CardAllInOneHotWidget.this.context, SpaceUtils.getSpace(ctx.config, 6));

                RemoteViewsBase rv = new RemoteViewsBase(CardAllInOneHotWidget.this,

                        R.layout.appwidget_news_card_baidu_hot_item, pos);

                // The map lets the steps below look up each wrapper by view id; every id used
                // later must be put here first, or get returns null and the cast call fails.
                Map<Integer, ViewWrapper> nodes = new HashMap<>();

                // Below, the rank is pos plus one padded to two digits: pos 0 shows 01, pos 9
                // shows 10, and pos 99 shows 100, since the width is only a minimum. The hot count
                // uses the text color with alpha 179 of 255.
                nodes.put(R.id.baidu_item_parent_layout, new LayoutWrapper(rv, R.id.baidu_item_parent_layout));
                nodes.put(R.id.num_tv, new TextWrapper(rv, R.id.num_tv));
                nodes.put(R.id.title_tv, new TextWrapper(rv, R.id.title_tv));
                nodes.put(R.id.hot_num_tv, new TextWrapper(rv, R.id.hot_num_tv));
                nodes.put(R.id.flag_layout, new LayoutWrapper(rv, R.id.flag_layout));
                nodes.put(R.id.flag_img, new ImageWrapper(rv, R.id.flag_img));
                nodes.put(R.id.flag_tv, new TextWrapper(rv, R.id.flag_tv));


                ((TextWrapper) nodes.get(R.id.num_tv)).setTextColor(textColor);
                ((TextWrapper) nodes.get(R.id.num_tv)).setText(String.format("%02d", pos + 1));
                ((TextWrapper) nodes.get(R.id.num_tv)).setTextSize(msgTextSize - 1);
                ((TextWrapper) nodes.get(R.id.title_tv)).setTextColor(textColor);
                ((TextWrapper) nodes.get(R.id.title_tv)).setText(item.getKeyword());
                ((TextWrapper) nodes.get(R.id.title_tv)).setTextSize(msgTextSize);
                ((TextWrapper) nodes.get(R.id.title_tv)).setPadding(0, textPadding, 0, textPadding);
                ((TextWrapper) nodes.get(R.id.hot_num_tv)).setTextColor(ColorHelper.withAlpha(textColor, 179));
                ((TextWrapper) nodes.get(R.id.hot_num_tv)).setText(item.getIndex() + "");
                ((TextWrapper) nodes.get(R.id.hot_num_tv)).setTextSize(msgTextSize - 2);
                // The flag shows only when the trend equals 热 exactly; otherwise the layout is
                // INVISIBLE, not GONE, so it keeps its space and titles line up across rows.
                if ("热".equals(item.getTrend())) {
                    nodes.get(R.id.flag_layout).setVisibility(View.VISIBLE);
                    ((TextWrapper) nodes.get(R.id.flag_tv)).setTextColor(Color.WHITE);
                    nodes.get(R.id.flag_tv).views.setTextViewText(nodes.get(R.id.flag_tv).viewId, "热");
                    ((TextWrapper) nodes.get(R.id.flag_tv)).setTextSize(msgTextSize - 2);
                    ((ImageWrapper) nodes.get(R.id.flag_img)).setImageResource(R.drawable.appwidget_news_drawable_round_rectangle);
                    ((ImageWrapper) nodes.get(R.id.flag_img)).setTint(0xFFEF5350);

                } else {
                    nodes.get(R.id.flag_layout).setVisibility(View.INVISIBLE);
                }

                // The word extra is what onItemClick reads for Baidu rows to build the search URL.
                Intent intent = new Intent();
                intent.putExtra("word", item.getKeyword());
                nodes.get(R.id.baidu_item_parent_layout).views.setClickIntent(nodes.get(R.id.baidu_item_parent_layout).viewId, intent);


                return rv;
            } else if (obj instanceof AllInOneHotResp.DataDTO.ZhihuDTO) {
                AllInOneHotResp.DataDTO.ZhihuDTO item = (AllInOneHotResp.DataDTO.ZhihuDTO) obj;

                RemoteViewsBase rv = new RemoteViewsBase(CardAllInOneHotWidget.this,

                        R.layout.appwidget_news_card_zhihu_hot_item, pos);

                Map<Integer, ViewWrapper> nodes = new HashMap<>();

                nodes.put(R.id.zhihu_item_parent_layout, new LayoutWrapper(rv, R.id.zhihu_item_parent_layout));
                nodes.put(R.id.num_tv, new TextWrapper(rv, R.id.num_tv));
                nodes.put(R.id.title_tv, new TextWrapper(rv, R.id.title_tv));
                nodes.put(R.id.hot_num_tv, new TextWrapper(rv, R.id.hot_num_tv));
                nodes.put(R.id.flag_layout, new LayoutWrapper(rv, R.id.flag_layout));
                nodes.put(R.id.flag_img, new ImageWrapper(rv, R.id.flag_img));
                nodes.put(R.id.flag_tv, new TextWrapper(rv, R.id.flag_tv));

                // Unlike the Baidu row, hot_num_tv and flag_layout get no text or visibility here,
                // so they keep what the item layout declares; flag_tv is styled but given no text.
                int textColor = TextColorHelper.getTextColor(ctx);
                int msgTextSize = SizeUtils.getSize(ctx.config, 14);
                int textPadding = DisplayUtils.dipToPx(CardAllInOneHotWidget.this.context, SpaceUtils.getSpace(ctx.config, 6));

                ((TextWrapper) nodes.get(R.id.num_tv)).setText(String.format("%02d", pos + 1));
                ((TextWrapper) nodes.get(R.id.num_tv)).setTextColor(textColor);
                ((TextWrapper) nodes.get(R.id.num_tv)).setTextSize(msgTextSize - 1);

                ((TextWrapper) nodes.get(R.id.flag_tv)).setTextColor(Color.WHITE);
                ((TextWrapper) nodes.get(R.id.flag_tv)).setTextSize(msgTextSize - 2);

                ((TextWrapper) nodes.get(R.id.title_tv)).setTextColor(textColor);
                ((TextWrapper) nodes.get(R.id.title_tv)).setText(item.getName());
                ((TextWrapper) nodes.get(R.id.title_tv)).setTextSize(msgTextSize);
                ((TextWrapper) nodes.get(R.id.title_tv)).setPadding(0, textPadding, 0, textPadding);

                Intent intent = new Intent();
                intent.putExtra("query", item.getName());
                intent.putExtra("url", item.getUrl());
                nodes.get(R.id.zhihu_item_parent_layout).views.setClickIntent(nodes.get(R.id.zhihu_item_parent_layout).viewId, intent);

                return rv;

            } else if (obj instanceof AllInOneHotResp.DataDTO.BiliDTO) {
                AllInOneHotResp.DataDTO.BiliDTO item = (AllInOneHotResp.DataDTO.BiliDTO) obj;

                int textColor = TextColorHelper.getTextColor(ctx);
                int msgTextSize = SizeUtils.getSize(ctx.config, 14);
                int textPadding = DisplayUtils.dipToPx(CardAllInOneHotWidget.this.context, SpaceUtils.getSpace(ctx.config, 6));

                RemoteViewsBase rv = new RemoteViewsBase(CardAllInOneHotWidget.this,

                        R.layout.appwidget_news_card_bili_hot_item, pos);

                Map<Integer, ViewWrapper> nodes = new HashMap<>();


                nodes.put(R.id.bili_item_parent_layout, new LayoutWrapper(rv, R.id.bili_item_parent_layout));
                nodes.put(R.id.num_tv, new TextWrapper(rv, R.id.num_tv));
                nodes.put(R.id.title_tv, new TextWrapper(rv, R.id.title_tv));
                nodes.put(R.id.hot_num_tv, new TextWrapper(rv, R.id.hot_num_tv));
                nodes.put(R.id.flag_layout, new LayoutWrapper(rv, R.id.flag_layout));
                nodes.put(R.id.flag_img, new ImageWrapper(rv, R.id.flag_img));
                nodes.put(R.id.flag_tv, new TextWrapper(rv, R.id.flag_tv));

                ((TextWrapper) nodes.get(R.id.num_tv)).setText(String.format("%02d", pos + 1));
                ((TextWrapper) nodes.get(R.id.num_tv)).setTextColor(textColor);
                ((TextWrapper) nodes.get(R.id.num_tv)).setTextSize(msgTextSize - 1);
                ((TextWrapper) nodes.get(R.id.flag_tv)).setTextColor(Color.WHITE);
                ((TextWrapper) nodes.get(R.id.flag_tv)).setTextSize(msgTextSize - 2);
                ((TextWrapper) nodes.get(R.id.title_tv)).setTextColor(textColor);
                ((TextWrapper) nodes.get(R.id.title_tv)).setText(item.getShowname());
                ((TextWrapper) nodes.get(R.id.title_tv)).setTextSize(msgTextSize);
                ((TextWrapper) nodes.get(R.id.title_tv)).setPadding(0, textPadding, 0, textPadding);

                Intent intent = new Intent();
                intent.putExtra("name", item.getName());
                intent.putExtra("url", item.getUrl());
                nodes.get(R.id.bili_item_parent_layout).views.setClickIntent(nodes.get(R.id.bili_item_parent_layout).viewId, intent);

                return rv;
            }
            // Reached for an item of any type other than the five DTO classes.
            return null;
        }

        @Override
        public int getViewTypeCount() {
            // Five row kinds, one per source type handled in createItemView.
            return 5;
        }

    }

    /**
     * Every refresh path ends here: the refresh button with isClick true, and onRequestRefresh and
     * onDataRefresh with false. isClick only gates the toasts, so automatic loads succeed and fail
     * silently.
     */
    public void loadHotData(ConfigStore config, boolean isClick) {
        // This check uses BaseApp's login state rather than RaccoonComm.isLogin.
        if (!BaseApp.instance.isLoggedIn()) {
            if (isClick) showToast(R.string.please_login);
            return;
        }

        List<String> infos = HotDataHelper.getKeys(config);

        // The fetch runs on the io scheduler and the callbacks on the main thread, where showToast
        // and refresh are called.
        HotDataHelper.fetch(infos)
                .subscribeOn(WorkSchedulers.io)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new SingleObserver<AllInOneHotResp.DataDTO>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(AllInOneHotResp.DataDTO data) {
                        // refresh rebuilds the card, and loadItems parses the list again from
                        // HotDataHelper's keys rather than from this callback's argument.
                        if (isClick) showToast(R.string.all_hot_data_update_success);
                        refresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure nothing is refreshed; only a manual tap shows the exception
                        // message in the failure toast.
                        if (isClick) showToast(R.string.all_hot_data_update_fail_format, e.getMessage());
                    }
                });
    }

    @Override
    public boolean onRequestRefresh(ConfigStore config) {
        // Returns false without loading when auto update is off. True is returned as soon as the
        // fetch starts, before its result arrives.
        if (!AutoUpdateFeature.get(config)) {
            return false;
        }
        loadHotData(config, false);
        return true;
    }

    /**
     * 重新拉取热搜数据
     */
    @Override
    public void onDataRefresh(ConfigStore config) {
        // isClick is false, so this load shows no toasts, and loadHotData returns early when
        // BaseApp reports no login.
        loadHotData(config, false);
    }


}
