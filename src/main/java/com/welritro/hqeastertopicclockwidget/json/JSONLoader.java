/*
 * Adds a city to the saved locations as a background task, turning the name the user picked into
 * stored weather and forecast data. onPreExecute swaps the form for a progress view;
 * doInBackground resolves args[0] through the local database, rejects a city whose id is already
 * saved, then fetches current weather and forecast JSON and parses both with Gson. The result is
 * passed through the status field, which doInBackground sets and onPostExecute reads on the UI
 * thread. onPostExecute saves the item only on success, shows one toast per known status, restores
 * the form and dismisses the dialog.
 */
package com.welritro.hqeastertopicclockwidget.json;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.welritro.hqeastertopicclockwidget.activities.ActivityLocations;
import com.welritro.hqeastertopicclockwidget.data.Constant;
import com.welritro.hqeastertopicclockwidget.data.DatabaseManager;
import com.welritro.hqeastertopicclockwidget.data.GlobalVariable;
import com.welritro.hqeastertopicclockwidget.model.City;
import com.welritro.hqeastertopicclockwidget.model.ForecastResponse;
import com.welritro.hqeastertopicclockwidget.model.ItemLocation;
import com.welritro.hqeastertopicclockwidget.model.WeatherResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class JSONLoader extends AsyncTask<String, String, ItemLocation> {
    private JSONParser jsonParser = new JSONParser();

    /**
     * Raw response text, kept so the exact JSON can be stored on the returned ItemLocation when
     * both responses report code 200.
     */
    private String jsonWeather = null;
    private String jsonForecast = null;

    private ActivityLocations act;
    private Context ctx;
    private GlobalVariable global;

    private LinearLayout lyt_form;
    private LinearLayout lyt_progress;
    private Dialog dialog;

    private DatabaseManager db;

    /**
     * Must hold one of the four keys tested in onPostExecute for a toast to show. After an
     * exception, such as a failed request, it holds no_data.
     */
    private String status = "null";

    public JSONLoader(
            ActivityLocations act,
            LinearLayout lyt_form,
            LinearLayout lyt_progress,
            Dialog dialog) {

        this.act = act;
        this.ctx = act.getApplicationContext();
        this.lyt_form = lyt_form;
        this.lyt_progress = lyt_progress;
        this.dialog = dialog;

        global = (GlobalVariable) act.getApplication();
        // Opened here for the city lookup in doInBackground and closed at the start of
        // onPostExecute.
        db = new DatabaseManager(act);
    }

    /**
     * Runs on the UI thread before doInBackground, so the form is hidden while the request is in
     * flight.
     */
    protected void onPreExecute() {
        lyt_form.setVisibility(View.GONE);
        lyt_progress.setVisibility(View.VISIBLE);

        super.onPreExecute();
    }

    @Override
    protected ItemLocation doInBackground(String... args) {

        ItemLocation itemLocation = new ItemLocation();
        WeatherResponse weather_new = new WeatherResponse();
        ForecastResponse forecast_new = new ForecastResponse();

        boolean is_added;
        ArrayList<String> allLocations;

        allLocations = new ArrayList<>();

        // Collects the id of every saved location, one per entry of the global code list, for the
        // duplicate check below.
        for (int i = 0; i < global.getListCode().size(); i++) {
            allLocations.add(global.getLocation(global.getListCode().get(i)).getId());
        }

        try {
            Thread.sleep(50);

            List<NameValuePair> param = new ArrayList<>();

            City city;
            // An empty args array throws inside the try and ends as no_data; a name with no
            // database match gives a null city and invalid_city_name.
            city = db.getCityFromAutocomplete(args[0]);

            if (city != null) {
                is_added = false;

                // Ids are compared with equals, so a city whose id matches any saved id is
                // reported as already_added and no request is made.
                for (String id : allLocations) {
                    if (id.equals(city.getId())) {
                        is_added = true;
                    }
                }

                if (!is_added) {

                    // Set before the requests, so on a failed request the returned item still
                    // carries id, name and code but no JSON; onPostExecute saves it only on
                    // success.
                    itemLocation.setId(city.getId());
                    itemLocation.setName(city.getName());
                    itemLocation.setCode(city.getCode());

                    String url_weather = Constant.getURLweather(city.getId());
                    String url_forecast = Constant.getURLforecast(city.getId());

                    // Both requests must succeed. A null result makes toString throw, and the
                    // catch stores no_data as status.
                    JSONObject json_weather = jsonParser.makeHttpRequest(url_weather, "POST", param);
                    JSONObject json_forecast = jsonParser.makeHttpRequest(url_forecast, "POST", param);

                    jsonWeather = json_weather.toString();
                    jsonForecast = json_forecast.toString();

                    Gson gson = new Gson();
                    weather_new = gson.fromJson(jsonWeather, WeatherResponse.class);
                    forecast_new = gson.fromJson(jsonForecast, ForecastResponse.class);


                    // The weather code is a Double unboxed against 200, so a JSON 200 read as
                    // 200.0 passes, while the forecast code is a String that must equal "200". A
                    // missing code in either response is null, throws here and ends as no_data; a
                    // forecast code of "404" goes to the else branch with the same status.
                    if (weather_new.cod == 200 && forecast_new.cod.equals("200")) {
                        status = "success";

                        itemLocation.setJsonWeather(jsonWeather);
                        itemLocation.setJsonForecast(jsonForecast);
                    } else {
                        status = "no_data";
                    }
                } else {
                    status = "already_added";
                }
            } else {
                status = "invalid_city_name";
            }
        } catch (Exception e) {
            status = "no_data";
            e.printStackTrace();
        }

        // Always returns a non-null item; status, not the return value, tells onPostExecute
        // whether it is usable.
        return itemLocation;
    }

    protected void onPostExecute(ItemLocation result) {
        // The background lookup has finished by now, so the database is no longer needed.
        db.close();

        lyt_form.setVisibility(View.VISIBLE);
        lyt_progress.setVisibility(View.GONE);

        if (status.equals("success")) {
            // Saved before refreshList so the refreshed list already contains the new location.
            global.saveLocation(result);
            act.refreshList();
            Toast.makeText(act, "Location added", Toast.LENGTH_SHORT).show();
        } else if (status.equals("invalid_city_name")) {

            Toast.makeText(act, "Invalid location name", Toast.LENGTH_SHORT).show();
        } else if (status.equals("no_data")) {

            Toast.makeText(act, "No data from server. Please try again later", Toast.LENGTH_SHORT).show();
        } else if (status.equals("already_added")) {

            Toast.makeText(act, "Location already added", Toast.LENGTH_SHORT).show();
        }

        // Dismissed on every outcome.
        this.dialog.dismiss();
    }
}
