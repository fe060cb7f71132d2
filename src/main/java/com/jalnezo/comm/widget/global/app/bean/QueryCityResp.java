/*
 * Holds a parsed city search: BaseResp's status plus a list of DataBean entries, each a city id
 * and a name, both kept as Strings. The list stays null unless the parser fills it.
 */
package com.jalnezo.comm.widget.global.app.bean;

import java.util.List;

/** The cities whose name holds the name asked for. */
public class QueryCityResp extends BaseResp {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String cityid;
        private String city;

        public String getCityid() {
            return cityid;
        }

        public String getCity() {
            return city;
        }
    }
}
