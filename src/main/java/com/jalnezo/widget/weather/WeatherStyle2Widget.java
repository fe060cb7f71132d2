/*
 * Draws a weather widget and sends taps to links the user has set. createPreview inflates a layout
 * and fills it with fixed sample text. buildRemoteViews builds the live RemoteViews from a Weather
 * object, or from placeholder values when that object is null. Both methods write a default into
 * the config store's "bg" key when it is empty, then build the background through BackgroundViews
 * with the same settings. buildRemoteViews gives all three tap areas a click binding. onClick then
 * tells those taps apart by view id and looks up the matching launch key.
 */
package com.jalnezo.widget.weather;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.app.bean.Weather;
import com.jalnezo.widget.weather.databinding.AppwidgetWeatherStyle2Binding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.BackgroundViews;
import unnamed.ColorHelper;
import unnamed.ConfigStore;
import unnamed.ContainerWrapper;
import unnamed.CustomDesignTabs;
import unnamed.DataSource;
import unnamed.DisplayUtils;
import unnamed.IconResolver;
import unnamed.ImageWrapper;
import unnamed.LayoutWrapper;
import unnamed.LunarDate;
import unnamed.LunarFormatter;
import unnamed.Logger;
import unnamed.ProgressRenderer;
import unnamed.RemoteViewsBase;
import unnamed.SizeSetting;
import unnamed.StyleContext;
import unnamed.TextColorHelper;
import unnamed.TextWrapper;
import unnamed.VipChecker;
import unnamed.ViewWrapper;
import unnamed.WeatherDataProvider;
import unnamed.WidgetDesign;
import unnamed.WidgetInfo;

/**
 * Metadata read by the widget framework: ids, a 4 by 2 preview and required size, the data
 * provider class and the design tabs class.
 */
@WidgetInfo(
        widgetName = "天气#6",
        widgetId = 137,
        searchId = 1137,
        widgetDescription = "",
        previewWidth = 4,
        previewHeight = 2,
        needWidth = 4,
        needHeight = 2
)
@DataSource(WeatherDataProvider.class)
@WidgetDesign(CustomDesignTabs.class)
public class WeatherStyle2Widget extends BaseWeatherWidget {
    /**
     * Passes context and widget id to BaseWeatherWidget unchanged.
     */
    public WeatherStyle2Widget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        // Each tap area has its own config key. Only the weather area has a fallback: with no link
        // set, it opens settings. Empty keys on the other two areas make the tap do nothing.
        ConfigStore cs = getConfig();
        if (viewId == R.id.weather_area_layout) {
            String url = cs.get("launch", String.class, null);
            if (!TextUtils.isEmpty(url)) {
                DisplayUtils.launch(context, url);
            } else {
                openSettings(cs, true);
            }
        } else if (viewId == R.id.time_area_layout) {
            String url = cs.get("launch_0", String.class, null);
            if (!TextUtils.isEmpty(url)) {
                DisplayUtils.launch(context, url);
            }
        } else if (viewId == R.id.per_area_layout) {
            String url = cs.get("launch_1", String.class, null);
            if (!TextUtils.isEmpty(url)) {
                DisplayUtils.launch(context, url);
            }
        }
    }

    @Override
    public View createPreview(StyleContext previewParams) {
        // The preview uses an ordinary inflated View rather than RemoteViews, so views can be
        // changed directly through the binding.
        AppwidgetWeatherStyle2Binding mBinding = AppwidgetWeatherStyle2Binding
                .inflate(LayoutInflater.from(previewParams.context));
        ConfigStore cs = previewParams.configStore;
        // Seeds the config with the "yun" background only when none is set, so a background the
        // user chose is never overwritten.
        String bgResource = cs.get("bg", String.class, null);
        if (TextUtils.isEmpty(bgResource)) {
            String defaultBg = getBgResource("yun");
            cs.put("bg", defaultBg);
        }

        // Same background construction as buildRemoteViews: blue base color, full alpha of 255 and
        // the app's default corner radius.
        BackgroundViews backgroundBuilder = new BackgroundViews(this, previewParams, false, true);
        BackgroundViews.ImageLayer bgImage = backgroundBuilder.imageNode;
        bgImage.setupBackground(
                previewParams,
                Color.BLUE,
                255,
                AppConfig.defaultCornersPx,
                false
        );

        // Clears old children first, so rebuilding the preview does not stack backgrounds.
        mBinding.bgLayout.removeAllViews();
        mBinding.bgLayout.addView(backgroundBuilder.apply(previewParams.context, null));

        // Sample values only; the preview never reads weather data.
        mBinding.curWeaTv.setText("深圳 多云 24.7°");
        mBinding.weatherIconImg.setImageResource(R.drawable.appwidget_weather_ic_weather_8_2x);
        mBinding.curDateTv.setText("周三 / 03月06日 / 正月廿六");
        mBinding.curYearTv.setText("2024年 甲辰 龙年");

        mBinding.minTemTv.setText("12°");
        mBinding.updateTimeTv.setText("更新于08:00");
        mBinding.maxTemTv.setText("28°");
        return mBinding.getRoot();
    }

    @Override
    public RemoteViewsBase buildRemoteViews(StyleContext previewParams, Weather weatherData, String backgroundPath) {
        ConfigStore cs = previewParams.configStore;

        // The nodes map ties each layout view id to its wrapper, so helpers in VipChecker can
        // register and look up neighbouring views.
        RemoteViewsBase rv = new RemoteViewsBase(this, R.layout.appwidget_weather_style_2);
        Map<Integer, ViewWrapper> nodes = new HashMap<>();
        ViewWrapper parentNode = new LayoutWrapper(rv, R.id.parent_layout);
        nodes.put(R.id.parent_layout, parentNode);
        ViewWrapper bgNode = new ContainerWrapper(rv, R.id.bg_layout);
        nodes.put(R.id.bg_layout, bgNode);

        ViewWrapper timeAreaLayout = new LayoutWrapper(rv, R.id.time_area_layout);
        nodes.put(R.id.time_area_layout, timeAreaLayout);
        TextWrapper curTimeNode = new TextWrapper(rv, R.id.cur_time_tv);
        nodes.put(R.id.cur_time_tv, curTimeNode);

        TextWrapper curDateNode = new TextWrapper(rv, R.id.cur_date_tv);
        // The VipChecker helpers take the previous view's id and wrapper plus the id of the next
        // view, and return a wrapper for that next view. The caller then stores it under the new
        // id. The chain below follows the layout order: date, year, icon, label, and so on.
        TextWrapper vipCurDateNode = VipChecker.putTextNextText(R.id.cur_date_tv, nodes, curDateNode, rv, R.id.cur_year_tv);
        nodes.put(R.id.cur_year_tv, vipCurDateNode);

        ViewWrapper weatherAreaLayout = new LayoutWrapper(rv, R.id.weather_area_layout);
        nodes.put(R.id.weather_area_layout, weatherAreaLayout);
        ImageWrapper weatherIconNode = new ImageWrapper(rv, R.id.weather_icon_img);
        TextWrapper curWeaNode = VipChecker.putImageNextText(R.id.weather_icon_img, nodes, weatherIconNode, rv, R.id.cur_wea_tv);
        nodes.put(R.id.cur_wea_tv, curWeaNode);

        ViewWrapper perAreaLayout = new LayoutWrapper(rv, R.id.per_area_layout);
        nodes.put(R.id.per_area_layout, perAreaLayout);
        ImageWrapper uvBgImg = new ImageWrapper(rv, R.id.uv_bg_img);
        TextWrapper vipUvFlagNode = VipChecker.putImageNextText(R.id.uv_bg_img, nodes, uvBgImg, rv, R.id.uv_flag_tv);
        nodes.put(R.id.uv_flag_tv, vipUvFlagNode);

        ImageWrapper windBgImg = new ImageWrapper(rv, R.id.wind_bg_img);
        TextWrapper vipWindFlagNode = VipChecker.putImageNextText(R.id.wind_bg_img, nodes, windBgImg, rv, R.id.wind_flag_tv);
        nodes.put(R.id.wind_flag_tv, vipWindFlagNode);

        ImageWrapper humBgImg = new ImageWrapper(rv, R.id.hum_bg_img);
        TextWrapper vipHumFlagNode = VipChecker.putImageNextText(R.id.hum_bg_img, nodes, humBgImg, rv, R.id.hum_flag_tv);
        nodes.put(R.id.hum_flag_tv, vipHumFlagNode);

        ImageWrapper airBgImg = new ImageWrapper(rv, R.id.air_bg_img);
        TextWrapper vipAirFlagNode = VipChecker.putImageNextText(R.id.air_bg_img, nodes, airBgImg, rv, R.id.air_flag_tv);
        TextWrapper vipUpdateTimeNode = VipChecker.putTextNextText(R.id.air_flag_tv, nodes, vipAirFlagNode, rv, R.id.update_time_tv);

        TextWrapper vipMinTemNode = VipChecker.putTextNextText(R.id.update_time_tv, nodes, vipUpdateTimeNode, rv, R.id.min_tem_tv);
        nodes.put(R.id.min_tem_tv, vipMinTemNode);
        LayoutWrapper progressLayout = new LayoutWrapper(rv, R.id.progress_layout);
        TextWrapper vipMaxTemNode = VipChecker.putLayoutNextText(R.id.progress_layout, nodes, progressLayout, rv, R.id.max_tem_tv);
        nodes.put(R.id.max_tem_tv, vipMaxTemNode);

        // 读取配置
        int textColor = TextColorHelper.get(cs, Color.WHITE);
        // Every size below is an offset from this base. With the default 14, the clock is 32, the
        // weather and date lines are 14, the temperatures 12, and the flags and update time 11.
        int textSize = SizeSetting.get(cs, 14);

        // 当前时间
        SimpleDateFormat formatter = new SimpleDateFormat("E / MM月dd日", Locale.getDefault());
        Date dateNow = new Date();
        LunarDate lunarDate = new LunarDate();
        LunarFormatter formatterHelp = new LunarFormatter(lunarDate);
        String dateNowStr = formatter.format(dateNow) + " / " + formatterHelp.getLunarMonth() + "月" + formatterHelp.getLunarDay();
        // Year line from the lunar helper, e.g. "2024年 甲辰 龙年" as the preview shows.
        String lunarDateNowStr = lunarDate.year + "年 " + formatterHelp.getGanzhiYear() + " " + formatterHelp.getZodiac() + "年";

        // 默认状态数据
        String curWeaStr = "----";
        int weaIconResId = R.drawable.appwidget_weather_ic_weather_0_2x;
        int uvBgColor = Color.parseColor("#43a047");
        String uvFlagStr = "------";
        int windBgColor = uvBgColor;
        String windFlagStr = "------";
        int humBgColor = Color.parseColor("#43a047");
        String humFlagStr = "------";
        int airBgColor = humBgColor;

        float progress = 0.5f;
        String airFlagStr = "------";
        String minTemStr = "----", maxTemStr = "----";
        String updateTimeStr = "----";
        String bgName = "";


        // 天气数据
        if (null != weatherData) {
            // The weather image key is kept so that, later, an empty "bg" setting gets a
            // background matched to the current weather.
            bgName = weatherData.getWea_img();
            String tem1 = weatherData.getTem1();
            String tem2 = weatherData.getTem2();
            String tem = weatherData.getTem();
            String win = weatherData.getWin();
            String air_level = weatherData.getAir_level();
            String win_speed = weatherData.getWin_speed();
            String uvIndex = weatherData.getUvIndex();
            String uvDescription = weatherData.getUvDescription();
            String humidity = weatherData.getHumidity();
            // 当前天气
            curWeaStr = weatherData.getCity() + " " + weatherData.getWea() + " " + weatherData.getTem() + "°";
            // 天气图标
            weaIconResId = IconResolver.resolveIcon("dw", "def", weatherData.getWea_img());

            // uv
            uvFlagStr = VipChecker.joinText("UV", uvDescription);

            // 风
            windFlagStr = VipChecker.joinText(win_speed, win);

            // 湿度
            humFlagStr = VipChecker.joinText(humidity, "湿度");

            // 空气
            airFlagStr = VipChecker.joinText("空气", air_level);


            // 更新时间
            long extra_update_timestamp = weatherData.getExtraUpdateTimestamp();
            SimpleDateFormat parser = new SimpleDateFormat("HH:mm", Locale.getDefault());
            updateTimeStr = "更新于" + parser.format(new Date(extra_update_timestamp));

            // 最高温，最低温
            maxTemStr = VipChecker.joinText(tem1, "°");
            minTemStr = VipChecker.joinText(tem2, "°");

            // 指数颜色转换
            int uvBgColorInt = 0;
            try {
                uvBgColorInt = Integer.parseInt(uvIndex);
            } catch (Exception e) {
                Logger.error(VipChecker.logMessage("val:", uvIndex, "error:") + e.getMessage());
            }
            // UV bands: 11 and above purple, 8 to 10 red, 6 to 7 orange, 3 to 5 yellow, and
            // below 3 green. A value that fails to parse stays 0 and shows green.
            uvBgColor = Color.parseColor(uvBgColorInt >= 11 ? "#8e24aa" : uvBgColorInt >= 8 ? "#e53935" : uvBgColorInt >= 6 ? "#fb8c00" : uvBgColorInt >= 3 ? "#fdd835" : "#43a047");
            // Strips the "级" unit before parsing. Bands: 13 and above red, 8 to 12 orange, 6 to 7
            // yellow, below 6 green. For example "3级" gives 3, which is green. A null or bad value
            // is caught and falls to 0, also green.
            try {
                uvBgColorInt = Integer.parseInt(win_speed.replace("级", ""));
            } catch (Exception e) {
                Logger.error(VipChecker.logMessage("val:", win_speed, "error:") + e.getMessage());
                uvBgColorInt = 0;
            }
            windBgColor = Color.parseColor(uvBgColorInt >= 13 ? "#e53935" : uvBgColorInt >= 8 ? "#fb8c00" : uvBgColorInt < 6 ? "#43a047" : "#fdd835");
            // Strips "%" before parsing. Above 60 is blue, below 40 dark grey, and 40 to 60 green.
            // For example "72%" gives 72, which is blue. A failed parse gives 0, so it shows dark
            // grey, not green.
            try {
                uvBgColorInt = Integer.parseInt(humidity.replace("%", ""));
            } catch (Exception e) {
                Logger.error(VipChecker.logMessage("val:", humidity, "error:") + e.getMessage());
                uvBgColorInt = 0;
            }
            humBgColor = Color.parseColor(uvBgColorInt > 60 ? "#1e88e5" : (uvBgColorInt < 40 ? "#424242" : "#43a047"));
            airBgColor = Color.parseColor(getAirColor(air_level));
            // Values that fail to parse become 0 through the fallback argument.
            float currentTem = DisplayUtils.parseFloat(tem, 0);
            float maxTem = DisplayUtils.parseFloat(tem1, 0);
            float minTem = DisplayUtils.parseFloat(tem2, 0);
            // Widens the range so the current temperature always lies inside it. With 30 against a
            // 12 to 28 range, max becomes 30 and progress is 1. With 24.7 in 12 to 28, progress is
            // 12.7 / 16 = 0.79375.
            maxTem = (currentTem > maxTem) ? currentTem : maxTem;
            minTem = (currentTem < minTem) ? currentTem : minTem;
            float progressVal = ((currentTem - minTem) / (maxTem - minTem));
            // Clamp to 0..1 before handing the value to ProgressRenderer; an empty range (NaN) gives 0.
            progress = (progressVal > 1) ? 1 : (progressVal >= 0 ? progressVal : 0);
        }

        // 设置
        curWeaNode.setText(curWeaStr);
        weatherIconNode.setImageResource(weaIconResId);
        curDateNode.setText(dateNowStr);
        vipCurDateNode.setText(lunarDateNowStr);
        vipMinTemNode.setText(minTemStr);
        vipMaxTemNode.setText(maxTemStr);
        vipUvFlagNode.setText(uvFlagStr);
        vipWindFlagNode.setText(windFlagStr);
        vipHumFlagNode.setText(humFlagStr);
        vipAirFlagNode.setText(airFlagStr);

        // 设置颜色
        curWeaNode.setTextColor(textColor);
        curTimeNode.setTextColor(textColor);
        curDateNode.setTextColor(textColor);
        vipCurDateNode.setTextColor(textColor);
        // Alpha 204 of 255, about 80 percent, dims the update time against the other text.
        vipUpdateTimeNode.setTextColor(ColorHelper.withAlpha(textColor, 204));
        vipMinTemNode.setTextColor(textColor);
        vipMaxTemNode.setTextColor(textColor);

        // 设置大小
        curTimeNode.setTextSize(textSize + 18);
        curWeaNode.setTextSize(textSize);
        curDateNode.setTextSize(textSize);
        vipCurDateNode.setTextSize(textSize);
        vipUvFlagNode.setTextSize(textSize - 3);
        vipWindFlagNode.setTextSize(textSize - 3);
        vipHumFlagNode.setTextSize(textSize - 3);
        vipAirFlagNode.setTextSize(textSize - 3);
        vipUpdateTimeNode.setTextSize(textSize - 3);
        vipMinTemNode.setTextSize(textSize - 2);
        vipMaxTemNode.setTextSize(textSize - 2);

        //设置icon
        uvBgImg.setTint(uvBgColor);
        windBgImg.setTint(windBgColor);
        humBgImg.setTint(humBgColor);
        airBgImg.setTint(airBgColor);
        vipUpdateTimeNode.setText(updateTimeStr);

        // Same seeding as the preview, but keyed by the current weather image. When weatherData is
        // null, bgName is still the empty string from the defaults.
        String bgResource = cs.get("bg", String.class, null);
        if (TextUtils.isEmpty(bgResource)) {
            String defaultBg = getBgResource(bgName);
            cs.put("bg", defaultBg);
        }

        BackgroundViews backgroundBuilder = new BackgroundViews(this, previewParams, false, true);
        BackgroundViews.ImageLayer bgImage = backgroundBuilder.imageNode;
        bgImage.setupBackground(
                previewParams,
                Color.BLUE,
                255,
                AppConfig.defaultCornersPx,
                false
        );

        // Clears the container before adding the background, so repeated updates do not add extra
        // copies.
        bgNode.removeAllViews();
        bgNode.views.addView(bgNode.viewId, backgroundBuilder);

        // 绑定点击事件
        Intent intent = new Intent();
        intent = VipChecker.bindClick(timeAreaLayout.views, timeAreaLayout.viewId, intent);
        intent = VipChecker.bindClick(weatherAreaLayout.views, weatherAreaLayout.viewId, intent);
        intent = VipChecker.bindClick(perAreaLayout.views, perAreaLayout.viewId, intent);
        parentNode.views.setClickIntent(parentNode.viewId, intent);

        // 点progress
        RemoteViewsBase progressPoint = new RemoteViewsBase(this, R.layout.appwidget_weather_style_2_child_point);
        RemoteViews[] points = ProgressRenderer.render(progress);
        // Removes earlier segments so each update rebuilds the bar from scratch.
        progressLayout.removeAllViews();
        progressLayout.views.addView(progressLayout.viewId, points[0]);
        progressLayout.views.addView(progressLayout.viewId, progressPoint);
        progressLayout.views.addView(progressLayout.viewId, points[1]);

        return rv;
    }
}
