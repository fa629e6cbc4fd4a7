package com.mivirel.device.models;

import java.util.List;

/**
 * 天气
 */
public class WeatherModel {
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        private List<DailyBean> daily;

        public List<DailyBean> getDaily() {
            return daily;
        }
    }

    public static class DailyBean {
        /**
         * high : 最高温度
         * low : 最低温度
         * text_day : 白天天气
         * text_night : 夜间天气
         */
        private String high;
        private String low;
        private String text_day;
        private String text_night;

        public String getHigh() {
            return high;
        }

        public String getLow() {
            return low;
        }

        public String getText_day() {
            return text_day;
        }

        public String getText_night() {
            return text_night;
        }
    }
}
