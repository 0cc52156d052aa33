/*
 * Builds the form parameters for a city lookup within one country. The country ISO code is fixed
 * at construction, while the query and coordinates are set afterward, and toMap puts only the
 * values that are present into the map.
 */
package com.ralrerex.android.pojo;

import com.jalbetix.core.utils.Is;
import com.ralrerex.android.App;

import java.util.HashMap;
import java.util.Map;

/**
 * Класс, отвечающий за поиск города среди списка
 */
public class CitySearch {
    private String iso;
    // Запрос пользователя
    private String query;
    private double latitude, longitude;

    /**
     * cur must be non-null, and only its ISO code is kept.
     */
    public CitySearch(Country cur) {
        this.iso = cur.getIso();
    }

    /**
     * Every toMap call reuses this map, so a map returned earlier is cleared and refilled by the
     * next call.
     */
    private Map<String, Object> map = new HashMap<>();

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public Map<String, Object> toMap() {
        map.clear();

        map.put("locale", App.getLanguage());
        map.put("CountryUnitsSearchForm[iso]", iso);

        // Only non-zero values are sent, so a zero coordinate is left out entirely.
        if (longitude != 0)
            map.put("CountryUnitsSearchForm[longitude]", longitude);
        if (latitude != 0)
            map.put("CountryUnitsSearchForm[latitude]", latitude);
        // The caption is sent only when Is.empty reports the query as non-empty, so an unset query
        // is left out.
        if (!Is.empty(query))
            map.put("CountryUnitsSearchForm[caption]", query);

        return map;
    }
}
