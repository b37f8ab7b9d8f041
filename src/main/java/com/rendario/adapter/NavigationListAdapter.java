/*
 * Fills navigation menu rows with a title and an icon taken from two parallel arrays at the same
 * index. Every getView call inflates a new row and ignores the recycled view passed in.
 */
package com.rendario.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendario.R;

@SuppressLint("ViewHolder")
public class NavigationListAdapter extends ArrayAdapter<String> {

    private final Activity context;
    private final String[] maintitle;
    /**
     * This array must be at least as long as maintitle. The superclass counts rows from maintitle,
     * and getView indexes this array by the same position.
     */
    private final Integer[] imgid;

    public NavigationListAdapter(Activity context, String[] maintitle, Integer[] imgid) {
        super(context, R.layout.navigation_menu_item, maintitle);

        this.context = context;
        this.maintitle = maintitle;
        this.imgid = imgid;

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        @SuppressLint("ViewHolder") View rowView = inflater.inflate(R.layout.navigation_menu_item, null, true);

        TextView titleText = rowView.findViewById(R.id.tv_tittle);
        ImageView imageView = rowView.findViewById(R.id.iv_img);

        titleText.setText(maintitle[position]);
        imageView.setImageResource(imgid[position]);

        return rowView;
    }

}
