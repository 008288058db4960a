/*
 * Shows the saved locations as a list and lets the user add one through a dialog. onCreate builds
 * the list by looking up each code held by the application-wide GlobalVariable, and wires buttons
 * to the theme, settings and main screens. The add dialog checks for non-empty text and a
 * connection, then hands the address, the dialog and its form and progress layouts to a JSONLoader
 * task. refreshList and hideDialogKeyboard are public so code holding this activity can rebuild
 * the list or hide the keyboard. The action string decides, at finish, whether the caller receives
 * RESULT_OK or RESULT_CANCELED.
 */
package com.welritro.hqeastertopicclockwidget.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welritro.hqeastertopicclockwidget.R;
import com.welritro.hqeastertopicclockwidget.adapter.ItemLocationAdapter;
import com.welritro.hqeastertopicclockwidget.adapter.PlacesAutoCompleteAdapter;
import com.welritro.hqeastertopicclockwidget.data.ConnectionDetector;
import com.welritro.hqeastertopicclockwidget.data.Constant;
import com.welritro.hqeastertopicclockwidget.data.GlobalVariable;
import com.welritro.hqeastertopicclockwidget.data.Utils;
import com.welritro.hqeastertopicclockwidget.json.JSONLoader;
import com.welritro.hqeastertopicclockwidget.model.ItemLocation;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ActivityLocations extends Activity {

	public ItemLocationAdapter loc_adapter;
	public ListView listview_location;
	ArrayList<ItemLocation> itemsloc;
	Context m_context;
	/**
	 * Starts as the cancel code, so finish reports RESULT_OK only after setAction has stored
	 * REQUEST_CODE_LOCATION_RESULT_OK.
	 */
	public String action = Constant.REQUEST_CODE_LOCATION_RESULT_CANCEL;
	private TextView btn_widget_theme_small;
	private TextView btn_widget_theme_large;
	ImageButton btn_add, btn_home;
	private ConnectionDetector cd;
	private TextView locations;
	private TextView btn_settings;

	AdView adView; // for ads banner
	AdRequest adRequest1;

	public String getAction() {
		return action;
	}

	public void setAction(String s) {
		this.action = s;
	}

	/**
	 * Null until dialogAddLocation first runs, and replaced by a new dialog on each later call.
	 */
	public Dialog dialog;
	private GlobalVariable global;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window flags and the no-title feature are set before setContentView, because requesting
		// a window feature after content is set throws.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_location);

		m_context = ActivityLocations.this;
		global = (GlobalVariable) getApplication();
		cd = new ConnectionDetector(m_context);

		adView = (AdView) this.findViewById(R.id.activity_location_adView);
		adRequest1 = new AdRequest.Builder().build();
		adView.loadAd(adRequest1);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.location_relative_layout);
				RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
				// Passing 0 removes the bottom-alignment rule, and the layout is then anchored
				// above the banner. The content therefore moves up only once an ad has loaded, and
				// is not covered by it.
				relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
				relativeParams.addRule(RelativeLayout.ABOVE, R.id.activity_location_adView);
				relativeLayout.setLayoutParams(relativeParams);

				super.onAdLoaded();
			}
		});

		listview_location = (ListView) findViewById(R.id.locations_list_view_locations);
		btn_home = (ImageButton) findViewById(R.id.locations_btn_back);
		btn_add = (ImageButton) findViewById(R.id.locations_btn_add_loc);

		// One typeface loaded from assets is shared by every text button on this screen; the path
		// from Utils must name a font present in the assets.
		Typeface tf = Typeface.createFromAsset(getAssets(), Utils.getDefaultWidgetFontPath(m_context));

		locations = (TextView) findViewById(R.id.add_location);
        locations.setTypeface(tf);

        btn_widget_theme_large = (TextView) findViewById(R.id.select_widget_l);
        btn_widget_theme_large.setTypeface(tf);
		btn_widget_theme_large.setClickable(true);
        btn_widget_theme_large.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                Intent i = new Intent(getApplicationContext(), ActivityThemes.class);
                // The two theme buttons open the same ActivityThemes screen and differ only in
                // this extra value, large here and small below.
                i.putExtra(Constant.WIDGET_BTN_THEME_TYPE, Constant.WIDGET_BTN_THEME_LARGE);
                startActivity(i);
            }
        });


        btn_widget_theme_small = (TextView) findViewById(R.id.select_widget_s);
        btn_widget_theme_small.setTypeface(tf);
        btn_widget_theme_small.setClickable(true);
        btn_widget_theme_small.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                Intent i = new Intent(getApplicationContext(), ActivityThemes.class);
                i.putExtra(Constant.WIDGET_BTN_THEME_TYPE, Constant.WIDGET_BTN_THEME_SMALL);
                startActivity(i);
            }
        });




		btn_settings = (TextView) findViewById(R.id.settings);
        btn_settings.setTypeface(tf);
        btn_settings.setClickable(true);

        btn_settings.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), ActivitySettings.class);
                startActivity(i);
            }
        });

		// List order follows getListCode: for codes A, B, C the rows are getLocation(A),
		// getLocation(B), getLocation(C). An empty code list gives an empty adapter.
		itemsloc = new ArrayList<ItemLocation>();
		for (int a = 0; a < global.getListCode().size(); a++) {
			itemsloc.add(global.getLocation(global.getListCode().get(a)));
		}

		loc_adapter = new ItemLocationAdapter(m_context, this, itemsloc);
		listview_location.setAdapter(loc_adapter);

		btn_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
				// Opens a fresh main screen rather than returning to it, then finish sets the
				// result from action before this screen closes.
				Intent i = new Intent(getApplicationContext(), ActivityMain.class);
				startActivity(i);
				finish();
			}
		});
		btn_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
				dialogAddLocation();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Called on whichever adapter is current, which after refreshList is the newest one.
		loc_adapter.killDB();
	}

	@Override
	public void onBackPressed() {
		// Routed through the overridden finish so the back key also reports the result chosen by
		// action.
		finish();
	}

	@Override
	public void finish() {
		// Only an exact match with the OK code gives RESULT_OK; any other value, including the
		// initial cancel code, gives RESULT_CANCELED.
		if (this.getAction().equals(Constant.REQUEST_CODE_LOCATION_RESULT_OK)) {
			setResult(RESULT_OK);
		} else {
			setResult(RESULT_CANCELED);
		}
		super.finish();
	}

	/**
	 * The dialog is kept in a field so hideDialogKeyboard can reach its address field later.
	 */
	protected void dialogAddLocation() {
		dialog = new Dialog(m_context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_add_location);
		// Attributes are copied from the dialog's own window and only width and height are
		// changed, so its other window settings are kept. They are applied at the end, after show.
		final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		Button button_no, button_yes;
		final LinearLayout lyt_form, lyt_progress;
		button_no = (Button) dialog.findViewById(R.id.button_no);
		button_yes = (Button) dialog.findViewById(R.id.button_yes);
		lyt_form = (LinearLayout) dialog.findViewById(R.id.lyt_form);
		lyt_progress = (LinearLayout) dialog.findViewById(R.id.lyt_progress);
		final AutoCompleteTextView address = (AutoCompleteTextView) dialog.findViewById(R.id.address);
		// The address field offers dropdown suggestions from PlacesAutoCompleteAdapter, shown with
		// the platform's one-line dropdown row layout.
		address.setAdapter(new PlacesAutoCompleteAdapter(this, this, android.R.layout.simple_dropdown_item_1line));
		button_no.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		button_yes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Whitespace-only input counts as empty: "  " trims to "" and shows the empty-name
				// toast. The connectivity check runs only for non-empty text.
				if (!address.getText().toString().trim().equals("")) {
					if (cd.isConnectingToInternet()) {
						// The untrimmed text is what is passed to the loader. The dialog is not
						// dismissed here; the loader receives it along with both layouts.
						JSONLoader jsload = new JSONLoader(ActivityLocations.this, lyt_form, lyt_progress, dialog);
						jsload.execute(address.getText().toString());
					} else {
						Toast.makeText(m_context, "No internet connection", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(m_context, "Empty location name", Toast.LENGTH_SHORT).show();
				}
			}
		});
		dialog.show();
		// Set after show so the MATCH_PARENT width takes effect on the window that show created.
		dialog.getWindow().setAttributes(lp);
	}

	/**
	 * Requires dialogAddLocation to have run first, since dialog is null until then. The address
	 * field's window token tells the input manager which keyboard to hide.
	 */
	public void hideDialogKeyboard() {
		InputMethodManager imm = (InputMethodManager) m_context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(((AutoCompleteTextView) dialog.findViewById(R.id.address)).getWindowToken(), 0);
	}

	public void refreshList() {
		// Rebuilt from GlobalVariable in the same order as in onCreate. This list is local, so the
		// itemsloc field keeps the onCreate list while the new adapter replaces loc_adapter.
		ArrayList<ItemLocation> itemsloc = new ArrayList<ItemLocation>();

		for (int a = 0; a < global.getListCode().size(); a++) {
			itemsloc.add(global.getLocation(global.getListCode().get(a)));
		}
		loc_adapter = new ItemLocationAdapter(m_context, this, itemsloc);
		listview_location.setAdapter(loc_adapter);
	}

	/**
	 * Closing goes through the overridden finish, so the caller's result depends on action at that
	 * moment.
	 */
	public void chooseLocationAndGetBackToMain(String msg) {
		this.finish();
	}
}
