/*
 * Gson target for a current weather response, with fields named after the JSON keys and nested
 * classes for nested objects. Missing keys leave fields null, and a JSON array maps to the
 * ArrayList of Weather entries.
 */
package com.welritro.hqeastertopicclockwidget.model;

import java.util.ArrayList;

public class WeatherResponse {

    private class Coordinates {
        public Double lon;
        public Double lat;
    }

    public class Sys {
        public Double message;
        public String country;
        public Long sunrise;
        public Long sunset;
    }

    public class Weather {
        public Double id;
        public String main;
        public String description;
        public String icon;
    }

    public class Main {
        public Double temp;
        public Double pressure;
        public Double humidity;
        public Double temp_min;
        public Double temp_max;
    }

    public class Wind {
        public Double speed;
        public Double deg;
    }

    public class Clouds {
        public Double all;
    }

    Coordinates coord;
    String base;
    public ArrayList<Weather> weather;
    public Main main;
    public Wind wind;
    public Clouds clouds;
    public Long dt;
    public Sys sys;
    public Long id;
    public String name;
    /**
     * Parsed as a Double, so a JSON 200 becomes 200.0, which JSONLoader unboxes and compares with
     * the int 200; a missing key leaves null.
     */
    public Double cod;
}
