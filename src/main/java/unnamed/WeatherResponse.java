/*
 * Models the JSON of the seniverse now-weather call for Gson: a results list whose items hold a
 * location (id and name) and a now block (text, code, temperature). The fields are private with
 * getters only, so Gson fills them by reflection. Every value, temperature included, stays a
 * string.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The now-weather answer of the Seniverse weather service: results[0] is the city asked for. */
public class WeatherResponse {
    /**
     * Null when the JSON has no results field, so check it before taking results[0].
     */
    private List<ResultItem> results;

    public List<ResultItem> getResults() {
        return results;
    }

    public static class ResultItem {
        private Location location;
        private Now now;

        public Location getLocation() {
            return location;
        }

        public Now getNow() {
            return now;
        }
    }

    public static class Location {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class Now {
        private String text;
        /** The service's weather code, which names the icon. */
        @SerializedName("code")
        private String icon;
        private String temperature;

        public String getText() {
            return text;
        }

        public String getIcon() {
            return icon;
        }

        public String getTemperature() {
            return temperature;
        }
    }
}
