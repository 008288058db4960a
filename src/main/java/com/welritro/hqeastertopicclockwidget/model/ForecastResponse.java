/*
 * Gson target for a daily forecast response: each public field is filled from the JSON key of the
 * same name, and nested classes mirror nested objects. Absent keys stay null, so callers unboxing
 * a field must expect that.
 */
package com.welritro.hqeastertopicclockwidget.model;

import java.util.ArrayList;

public class ForecastResponse {

    private class City {
        private class Coordinates {
            public Double lon;
            public Double lat;
        }

        public Integer id;
        public String name;
        public Coordinates coord;
        public String country;
        public Double population;
    }

    public class Daily {

        public class Weather {

            public Integer id;
            public String main;
            public String description;
            public String icon;
        }

        public class Temp {

            public Double day;
            public Double min;
            public Double max;
            public Double night;
            public Double eve;
            public Double morn;
        }

        /**
         * Boxed types let a missing key read as null rather than zero.
         */
        public Long dt;
        public Temp temp;
        public Double pressure;
        public Double humidity;
        public ArrayList<Weather> weather;
        public Double speed;
        public Double deg;
        public Double clouds;
    }

    /**
     * Kept as a String; JSONLoader compares it with equals("200"), unlike the numeric code in
     * WeatherResponse.
     */
    public String cod;
    public Double message;
    City city;
    public Integer cnt;

    /**
     * One Daily entry per element of the JSON list array; cnt is filled separately from its own
     * key.
     */
    public ArrayList<Daily> list;
}
