/*
 * Supplies the rows of a font picker list, one per entry in font_previews, each showing a text
 * preview drawn in that font. Row views are inflated once and then recycled through a Holder
 * stored in the view tag. The list position doubles as the font type id, both for loading the
 * typeface and for comparing against the stored choice, so the order of font_previews must match
 * the font type ids.
 */
package com.welritro.hqeastertopicclockwidget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welritro.hqeastertopicclockwidget.R;
import com.welritro.hqeastertopicclockwidget.activities.ActivityThemes;
import com.welritro.hqeastertopicclockwidget.custom_ui.ImageViewSnapToWidht;
import com.welritro.hqeastertopicclockwidget.data.Constant;
import com.welritro.hqeastertopicclockwidget.data.Utils;

public class FontChooserAdapter extends BaseAdapter{

	Context m_context;
	Integer[] font_previews;
	Holder holder;
	int widget_type;

	/**
	 * widget_type decides which stored font choice gets highlighted. The context must be an
	 * ActivityThemes, because getView casts it to reach its layout inflater.
	 */
	public FontChooserAdapter(Context context, Integer[] font_previews,int widget_type) {
		this.font_previews = font_previews;
		this.m_context = context;
		this.widget_type = widget_type;
	}

	@Override
	public int getCount() {
		return font_previews.length;
	}

	@Override
	public Object getItem(int position) {
		return font_previews[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		int chosen_type_id;
		if (convertView == null) {
			holder = new Holder();

			v = ((ActivityThemes) m_context).getLayoutInflater().inflate(R.layout.item_list_font_chooser,
					parent, false);
			holder.bg = (ImageViewSnapToWidht) v.findViewById(R.id.font_chooser_list_item_bg);
			holder.root = (RelativeLayout) v.findViewById(R.id.font_chooser_list_item_root);
			holder.txt = (TextView) v.findViewById(R.id.font_chooser_list_item_text_preview);
			
			v.setTag(holder);
		} else {
			v = convertView;
			holder = (Holder) v.getTag();
		}
		
		/* set font */
		Typeface tf = Typeface.createFromAsset(m_context.getAssets(),	Utils.getPathFromFontTypeId(m_context, position));
		// The position is passed as the font type id to find the asset path. Setting the typeface
		// on every bind stops a recycled row from keeping the font of the row it last showed.
		holder.txt.setTypeface(tf);
		
		
		
		// Any widget_type other than WIDGET_BTN_THEME_LARGE reads the small widget's choice. For
		// example, if the stored large choice is 2, only the row at position 2 gets the highlight
		// colour.
		if(widget_type == Constant.WIDGET_BTN_THEME_LARGE){
			chosen_type_id = Utils.getChosenLargeWidgetFontTypeId(m_context);
		}else{
			chosen_type_id = Utils.getChosenSmallWidgetFontTypeId(m_context);
			
		}
		
		if(position== chosen_type_id){
			holder.root.setBackgroundColor(m_context.getResources().getColor(R.color.selector_font_background));
		}else{
			// Resetting to transparent clears a highlight left on a recycled row from another
			// position.
			holder.root.setBackgroundColor(Color.TRANSPARENT);
		}
		return v;
	}

	public class Holder {
		ImageViewSnapToWidht bg;
		RelativeLayout root;
		TextView txt;

	}

}
