/*
 * Feeds an auto-complete text field with city suggestions. The filter from getFilter looks up the
 * names that start with the typed text on a worker thread. publishResults then swaps that list in
 * as the adapter's whole data set. getCount and getItem read resultList, not the ArrayAdapter's
 * own storage, so items added through the base class's add methods would not show.
 */
package com.welritro.hqeastertopicclockwidget.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.welritro.hqeastertopicclockwidget.data.DatabaseManager;

import java.util.ArrayList;

/**
 * Suggestions for the address field: the cities of the app's list whose names start with what is
 * typed, as "Name, CC", which DatabaseManager.getCityFromAutocomplete accepts back.
 */
public class PlacesAutoCompleteAdapter extends ArrayAdapter<String> implements Filterable {

    /**
     * Replaced whole on each publish and never edited in place; it starts empty, so nothing is
     * listed before the first filtering.
     */
    private ArrayList<String> resultList = new ArrayList<String>();

    public PlacesAutoCompleteAdapter(Context context, Activity act, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public String getItem(int index) {
        return resultList.get(index);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                if (constraint != null) {
                    // A new helper is opened for each filtering pass and closed right after the
                    // query, so no database stays open between keystrokes.
                    DatabaseManager db = new DatabaseManager(getContext());
                    ArrayList<String> names = db.getCityNames(constraint.toString());
                    db.close();
                    results.values = names;
                    results.count = names.size();
                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // A null constraint leaves values null, and that becomes an empty list, so
                // getCount and getItem still have a list to read.
                resultList = results.values == null
                        ? new ArrayList<String>() : (ArrayList<String>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
