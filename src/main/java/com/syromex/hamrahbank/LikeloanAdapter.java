/*
 * Supplies the rows for a list of Likeloanlist items, showing each item's name text and image
 * resource, and narrows the shown rows by a text query. It keeps two lists. data is handed to the
 * ArrayAdapter superclass and is what the list displays. data1 is the full set that filter
 * rebuilds data from. Because the superclass holds the data list itself, clearing or refilling it
 * in filter changes the visible rows once notifyDataSetChanged runs.
 */
package com.syromex.hamrahbank;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

public class LikeloanAdapter extends ArrayAdapter {
	public Activity activity;
	public int resourceid;
	public ArrayList<Likeloanlist> data;
	public ArrayList<Likeloanlist> data1;
	public Dbmainlike db;

	public LikeloanAdapter(Activity activity, int resourceid,
			ArrayList<Likeloanlist> data) {
		super(activity, resourceid, data);
		db = new Dbmainlike(this.activity);

		this.activity = activity;
		this.resourceid = resourceid;
		this.data = data;
		// This copy is taken once, here. Rows added later through addListItemToAdapter go into
		// both data and data1, so the next filter call still sees them.
		data1 = new ArrayList<Likeloanlist>();
		this.data1.addAll(data);
	}

	/**
	 * Appends to both lists, so the rows show now and also survive the next filter call, then asks
	 * the list to redraw.
	 */
	public void addListItemToAdapter(ArrayList<Likeloanlist> list) {
		data.addAll(list);
		data1.addAll(list);
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = activity.getLayoutInflater();
		// A new row is inflated on every call and convertView is not reused, so the row's views
		// always come fresh from resourceid.
		View v = inflater.inflate(resourceid, null);
		TextView txtnamelike = (TextView) v.findViewById(R.id.tvnamelikelist);
		ImageView imglike = (ImageView) v.findViewById(R.id.imgdeletelikelist);
		Likeloanlist todo = data.get(position);
		txtnamelike.setText(todo.getTvnameloanlist());
		int id_delete = todo.getImgdeleteloanlist();
		// The item's int is used directly as a drawable resource id.
		imglike.setImageResource(id_delete);
		imglike.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}

		});
		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}

		});
		return v;
	}

	/**
	 * charText must not be null, since it is lowercased right away.
	 */
	public void filter(String charText) {
		// Both query and names are lowercased in the default locale, so the match ignores case.
		// For example, "Ma" becomes "ma" and keeps rows named "Mahan" and "Oman". An empty query
		// puts every row of data1 back into data.
		charText = charText.toLowerCase(Locale.getDefault());
		data.clear();
		if (charText.length() == 0) {
			data.addAll(data1);
		} else {
			for (Likeloanlist likeloanlist : data1) {
				if (likeloanlist.getTvnameloanlist().toLowerCase(Locale.getDefault()).contains(charText)) {
					data.add(likeloanlist);
				}
			}
		}
		  notifyDataSetChanged();
	}

}
