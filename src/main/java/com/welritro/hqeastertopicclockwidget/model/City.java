package com.welritro.hqeastertopicclockwidget.model;

/**
 * A row of the city list that ships with the app: the weather server's city id, the city name
 * and its country code.
 */
public class City {

    /**
     * Kept as text, as it is read from cities.csv.
     */
    private String id;
    private String name;
    private String code;

    public City(String id, String name, String code) {
        this.id = id;
        this.name = name;
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
