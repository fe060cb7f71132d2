/*
 * Holds one weather service's parsed answer: BaseResp's status plus a DataBean whose fields have
 * Weather's names and String types, so each value passes straight to the Weather setter of the
 * same name. Weather adds extraUpdateTimestamp, which this body lacks. Only getters exist, so
 * parsing is the only writer.
 */
package com.jalnezo.comm.widget.global.app.bean;

/** A city's current weather, in the values the weather widgets show. */
public class YKWeatherCurrentRespBody extends BaseResp {
    /**
     * Read it only once getCode shows 200; it stays null when the parser found no data.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String cityid;
        private String city;
        private String wea;
        private String wea_img;
        /**
         * Every value here is a String, so nothing is converted or checked as a number.
         */
        private String tem;
        private String tem1;
        private String tem2;
        private String win;
        private String win_speed;
        private String air_level;
        private String humidity;
        private String uvIndex;
        private String uvDescription;

        public String getCityid() {
            return cityid;
        }

        public String getCity() {
            return city;
        }

        public String getWea() {
            return wea;
        }

        public String getWea_img() {
            return wea_img;
        }

        public String getTem() {
            return tem;
        }

        public String getTem1() {
            return tem1;
        }

        public String getTem2() {
            return tem2;
        }

        public String getWin() {
            return win;
        }

        public String getWin_speed() {
            return win_speed;
        }

        public String getAir_level() {
            return air_level;
        }

        public String getHumidity() {
            return humidity;
        }

        public String getUvIndex() {
            return uvIndex;
        }

        public String getUvDescription() {
            return uvDescription;
        }
    }
}
