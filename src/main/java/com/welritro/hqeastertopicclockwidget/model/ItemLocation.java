package com.welritro.hqeastertopicclockwidget.model;

/**
 * A saved location: the city id the weather server knows it by, its name and country code, and
 * the last weather and forecast JSON fetched for it.
 */
public class ItemLocation {

    /**
     * Keys the location's own preferences entry and marks its place in the saved list in
     * GlobalVariable.
     */
    private String id;
    private String name;
    private String code;
    /**
     * Raw JSON text as the server returned it. Gson stores it inside the location's saved JSON.
     */
    private String jsonWeather;
    private String jsonForecast;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getJsonWeather() {
        return jsonWeather;
    }

    public void setJsonWeather(String jsonWeather) {
        this.jsonWeather = jsonWeather;
    }

    public String getJsonForecast() {
        return jsonForecast;
    }

    public void setJsonForecast(String jsonForecast) {
        this.jsonForecast = jsonForecast;
    }
}
