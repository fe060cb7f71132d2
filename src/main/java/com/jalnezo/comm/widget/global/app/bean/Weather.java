/*
 * A mutable bean that either weather answer can be copied into, so widgets read one type whichever
 * server answered. Every field except extraUpdateTimestamp is a String kept as sent, and the names
 * match YKWeatherCurrentRespBody.DataBean. isExpires compares the clock with extraUpdateTimestamp,
 * so it is meaningful only once that has been set.
 */
package com.jalnezo.comm.widget.global.app.bean;

/**
 * A city's current weather as the weather widgets show it, from either weather server, with the
 * time it was fetched (extraUpdateTimestamp, ms). Setters return the bean, so they chain.
 */
public class Weather {
    private String cityid;
    private String city;
    private String wea;
    private String wea_img;
    private String tem;
    private String tem1;
    private String tem2;
    private String win;
    private String win_speed;
    private String air_level;
    private String humidity;
    private String uvIndex;
    private String uvDescription;
    /**
     * 0 until set, which makes isExpires true for any lifeCycle smaller than the current epoch
     * time, since now - 0 then exceeds it.
     */
    private long extraUpdateTimestamp;

    public String getCityid() {
        return cityid;
    }

    public Weather setCityid(String cityid) {
        this.cityid = cityid;
        return this;
    }

    public String getCity() {
        return city;
    }

    public Weather setCity(String city) {
        this.city = city;
        return this;
    }

    public String getWea() {
        return wea;
    }

    public Weather setWea(String wea) {
        this.wea = wea;
        return this;
    }

    public String getWea_img() {
        return wea_img;
    }

    public Weather setWea_img(String wea_img) {
        this.wea_img = wea_img;
        return this;
    }

    public String getTem() {
        return tem;
    }

    public Weather setTem(String tem) {
        this.tem = tem;
        return this;
    }

    public String getTem1() {
        return tem1;
    }

    public Weather setTem1(String tem1) {
        this.tem1 = tem1;
        return this;
    }

    public String getTem2() {
        return tem2;
    }

    public Weather setTem2(String tem2) {
        this.tem2 = tem2;
        return this;
    }

    public String getWin() {
        return win;
    }

    public Weather setWin(String win) {
        this.win = win;
        return this;
    }

    public String getWin_speed() {
        return win_speed;
    }

    public Weather setWin_speed(String win_speed) {
        this.win_speed = win_speed;
        return this;
    }

    public String getAir_level() {
        return air_level;
    }

    public Weather setAir_level(String air_level) {
        this.air_level = air_level;
        return this;
    }

    public String getHumidity() {
        return humidity;
    }

    public Weather setHumidity(String humidity) {
        this.humidity = humidity;
        return this;
    }

    public String getUvIndex() {
        return uvIndex;
    }

    public Weather setUvIndex(String uvIndex) {
        this.uvIndex = uvIndex;
        return this;
    }

    public String getUvDescription() {
        return uvDescription;
    }

    public Weather setUvDescription(String uvDescription) {
        this.uvDescription = uvDescription;
        return this;
    }

    public long getExtraUpdateTimestamp() {
        return extraUpdateTimestamp;
    }

    public Weather setExtraUpdateTimestamp(long extraUpdateTimestamp) {
        this.extraUpdateTimestamp = extraUpdateTimestamp;
        return this;
    }

    /** True once more than lifeCycle ms have passed since the fetch. */
    public boolean isExpires(long lifeCycle) {
        // Example: fetched at 1,000,000 with lifeCycle 600,000, a check at 1,500,000 gives 500,000
        // (fresh), and one at 1,700,000 gives 700,000 (expired). Exactly lifeCycle apart still
        // counts as fresh, because > is strict. A clock set back makes the difference negative,
        // which never expires.
        return System.currentTimeMillis() - extraUpdateTimestamp > lifeCycle;
    }
}
