/*
 * Feeds a grid with one image cell per Pojo in the supplied list, loading each item's image URL
 * through Picasso with a thumbnail placeholder until the image arrives. Each getView call inflates
 * a new cell from a layout chosen by API level, rather than using the passed-in view.
 */
package com.nornenex.spmnwallpaper.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nornenex.spmnwallpaper.R;
import com.nornenex.spmnwallpaper.utilities.Pojo;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterFavorite extends BaseAdapter {

    private List<Pojo> data;
    private int imageWidth;
    /**
     * Overwritten on every getView call, so it only holds the item currently being bound.
     */
    Pojo object;
    LayoutInflater layoutInflater;
    Activity activity;

    public AdapterFavorite(List<Pojo> images, Activity activity, int imageWidth) {
        this.activity = activity;
        this.data = images;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageWidth = imageWidth;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so the id moves with the item if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        object = data.get(position);
        final GroupItem item = new GroupItem();
        View inflatedView;
        // Lollipop and later use one cell layout, and earlier versions use the pre variant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            inflatedView = layoutInflater.inflate(R.layout.lsv_item_grid_wallpaper, null);
        } else {
            inflatedView = layoutInflater.inflate(R.layout.lsv_item_grid_wallpaper_pre, null);
        }
        item.img_fav = inflatedView.findViewById(R.id.item);
        // Picasso shows the placeholder until the image at the item's URL loads into the cell.
        Picasso.with(activity).load(object.getImageurl()).placeholder(R.drawable.ic_thumbnail).into(item.img_fav);

        return inflatedView;
    }

    /**
     * A holder created fresh in each getView call and not stored as a tag on the view.
     */
    class GroupItem {
        public ImageView img_fav;
    }
}
