/*
 * Supplies the rows of the small widget's theme picker, one per resource id in theme_ids. Each row
 * is recycled through the Holder kept in its tag and gets its preview image from Picasso. The row
 * whose position equals the small widget's stored theme id is highlighted, so the array order must
 * match the theme ids, since the position is compared directly with the stored choice.
 */
package com.welritro.hqeastertopicclockwidget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welritro.hqeastertopicclockwidget.R;
import com.welritro.hqeastertopicclockwidget.activities.ActivityThemes;
import com.welritro.hqeastertopicclockwidget.data.Utils;
import com.squareup.picasso.Picasso;

public class ThemesAdapterSmall extends BaseAdapter {

	Context m_context;
	Integer[] theme_ids;
	Holder holder;

	public ThemesAdapterSmall(Context context, Integer[] theme_ids) {
		this.theme_ids = theme_ids;
		this.m_context = context;
	}

	@Override
	public int getCount() {
		return theme_ids.length;
	}

	@Override
	public Object getItem(int position) {
		return theme_ids[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		if (convertView == null) {
			holder = new Holder();

			// The context is cast to ActivityThemes to reach its inflater, so this adapter can
			// only be built with that activity as its context.
			v = ((ActivityThemes) m_context).getLayoutInflater().inflate(R.layout.item_list_themes,
					parent, false);
			holder.root = (LinearLayout) v.findViewById(R.id.theme_list_item_root);
			holder.img = (ImageView) v.findViewById(R.id.theme_list_item_image);
			v.setTag(holder);
		} else {
			v = convertView;
			holder = (Holder) v.getTag();
		}
		// Clearing the image first keeps a recycled row from showing its old theme while Picasso
		// loads the new one.
		holder.img.setImageResource(android.R.color.transparent);

		/* highlight if it is current theme */
		// The background is reset on every call so that a reused row loses any highlight left from
		// another position.
		if (position == Utils.getChosenSmallWidgetThemeId(m_context)) {
			holder.root.setBackgroundColor(m_context.getResources().getColor(
					R.color.selector_background));
		} else {
			holder.root.setBackgroundColor(Color.TRANSPARENT);
		}

		// Picasso loads the resource id at this position, so theme_ids[3] fills the fourth row.
		Picasso.with(m_context).load(theme_ids[position]).into(holder.img);

		return v;
	}

	public class Holder {
		LinearLayout root;
		ImageView img;

	}

}
