/*
 * Binds saved locations to list rows that show the name, the code and the current temperature, and
 * let the user pick or delete a location. Each row parses the location's stored weather and
 * forecast JSON with Gson. Picking a row writes its id and the parsed data into the GlobalVariable
 * application object and hands control back to ActivityLocations. Deleting goes through a
 * confirmation dialog and is refused when only one location is left or when the location is the
 * currently selected one. A DatabaseManager is opened in the constructor and is closed only by
 * killDB.
 */
package com.welritro.hqeastertopicclockwidget.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welritro.hqeastertopicclockwidget.R;
import com.welritro.hqeastertopicclockwidget.activities.ActivityLocations;
import com.welritro.hqeastertopicclockwidget.data.Constant;
import com.welritro.hqeastertopicclockwidget.data.DatabaseManager;
import com.welritro.hqeastertopicclockwidget.data.GlobalVariable;
import com.welritro.hqeastertopicclockwidget.data.Utils;
import com.welritro.hqeastertopicclockwidget.model.ForecastResponse;
import com.welritro.hqeastertopicclockwidget.model.ItemLocation;
import com.welritro.hqeastertopicclockwidget.model.WeatherResponse;
import com.google.gson.Gson;

import java.util.ArrayList;

public class ItemLocationAdapter extends BaseAdapter{

	Context m_context;
	DatabaseManager db;
	ActivityLocations act;
	/**
	 * Static, so it is shared by every instance: constructing a new adapter replaces the list that
	 * any earlier instance reads.
	 */
	private static ArrayList<ItemLocation> itemDetailsArrayList;
	private LayoutInflater l_Inflater;
	GlobalVariable global;
	
	/**
	 * Closes the DatabaseManager opened by the constructor; nothing in this class reopens it.
	 */
	public void killDB() {
		db.close();
	}

	/**
	 * act must be the hosting activity, and its Application must be a GlobalVariable, or the cast
	 * below throws.
	 */
	public ItemLocationAdapter(Context mContext,ActivityLocations act, ArrayList<ItemLocation> results) {
		m_context = mContext;
		itemDetailsArrayList = results;
		global = (GlobalVariable) act.getApplication();
		db = new DatabaseManager(mContext);
		this.act = act;
		l_Inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return itemDetailsArrayList.size();
	}

	public ItemLocation getItem(int position) {
		return itemDetailsArrayList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;

		if (convertView == null) {
			convertView = l_Inflater.inflate(R.layout.item_list_location, null);
			holder = new ViewHolder();
			holder.tv_address = (TextView) convertView.findViewById(R.id.locations_item_txt_address);
			holder.tv_temp = (TextView) convertView.findViewById(R.id.locations_item_txt_temp);
			holder.bt_delete = (ImageButton) convertView.findViewById(R.id.locations_item_btn_delete_loc);
			holder.click_wrapper = (RelativeLayout) convertView.findViewById(R.id.locations_click_wrapper);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		Gson gson = new Gson();
		
		// Any exception thrown while parsing either JSON string or reading weather.main.temp, such
		// as a missing main block, sends the row to the fallback branch, which shows only the
		// address.
		try {
			final WeatherResponse weather = gson.fromJson(itemDetailsArrayList.get(position).getJsonWeather(), WeatherResponse.class);
			final ForecastResponse forecast = gson.fromJson(itemDetailsArrayList.get(position).getJsonForecast(), ForecastResponse.class);

			Typeface tf = Typeface.createFromAsset(m_context.getAssets(), Utils.getDefaultWidgetFontPath(m_context));
			holder.tv_address.setTypeface(tf);
			holder.tv_address.setText(itemDetailsArrayList.get(position).getName() + ", " + itemDetailsArrayList.get(position).getCode());
			holder.tv_temp.setTypeface(tf);
			holder.tv_temp.setText(global.getTemp(weather.main.temp));
			holder.click_wrapper.setClickable(true);
			// The listener captures weather and forecast, so a click hands over the objects parsed
			// in this bind. Because the listener is replaced on each bind, a recycled row never
			// acts for its previous position.
			holder.click_wrapper.setOnClickListener(new View.OnClickListener() {
	
				@Override
				public void onClick(View arg0) {
					global.setStringPref(Constant.S_KEY_CURRENT_ID, itemDetailsArrayList.get(position).getId());
					global.setWeather(weather);
					global.setForecast(forecast);
					act.setAction(Constant.REQUEST_CODE_LOCATION_RESULT_OK);
					act.chooseLocationAndGetBackToMain(Constant.REQUEST_CODE_LOCATION_RESULT_ADD);
				}
			});

		} catch(Exception e) {
			// tv_temp is cleared, so a recycled row does not show another location's temperature.
			holder.tv_temp.setText("");
			holder.tv_address.setText(itemDetailsArrayList.get(position).getName() + ", " + itemDetailsArrayList.get(position).getCode());
			holder.click_wrapper.setClickable(true);
			// Rows without usable data stay clickable but only show a toast, so no partly parsed
			// weather reaches the global state.
			holder.click_wrapper.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Toast.makeText(m_context, "No data, try again later", Toast.LENGTH_SHORT).show();
				}
			});
		}
		holder.bt_delete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// getCount is read at click time, so the last remaining location can never be
				// deleted. For example, with two locations one can be removed, and then the other
				// is blocked.
				if (getCount() == 1) {
					Toast.makeText(m_context, "You must have at least one location", Toast.LENGTH_SHORT).show();
				}
				else {
					showDeleteConfirmationDialog(itemDetailsArrayList.get(position).getId());
				}
			}
		});
		return convertView;
	}

	static class ViewHolder {
		TextView tv_address;
		TextView tv_temp;
		ImageButton bt_delete;
		RelativeLayout click_wrapper;
		ImageView img_icon;
	}
	/**
	 * Looks the location up again by id through global to build the message, and deletes only
	 * after Yes. The check against the current id falls back to the default city when no current
	 * id is stored.
	 */
	protected void showDeleteConfirmationDialog(final String id) {
		ItemLocation itemloc = global.getLocation(id);
		AlertDialog.Builder yesNoBuilder = new AlertDialog.Builder(m_context);
		yesNoBuilder.setMessage("Are you sure you want delete location: " + itemloc.getName() + ", " + itemloc.getCode() + "?").setTitle("Delete Location")
		.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		})
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (id.equals(global.getStringPref(Constant.S_KEY_CURRENT_ID, global.getDefaultCity()))) {
					Toast.makeText(m_context, "You can't delete selected location", Toast.LENGTH_SHORT).show();
				} else {
					// Deletion goes through the global object; the activity is then asked to
					// refresh its list.
					global.deleteLocation(id);
					act.refreshList();
					dialog.dismiss();
					Toast.makeText(m_context, "Location deleted", Toast.LENGTH_SHORT).show();
				}
			}
		});
		yesNoBuilder.show();
	}
	
	/**
	 * Shows a plain message dialog whose single OK button only dismisses it.
	 */
	public void showPopupDialog(String title, String msg) {
		AlertDialog.Builder yesNoBuilder = new AlertDialog.Builder(m_context);
		yesNoBuilder.setMessage(msg).setTitle(title).setNeutralButton("OK", new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		yesNoBuilder.show();
	}
}
