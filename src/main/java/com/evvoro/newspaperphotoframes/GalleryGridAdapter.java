/*
 * Shows saved pictures from two parallel lists, where paths and names at the same index describe
 * one picture. getView reuses the recycled row when one is passed and inflates gallery_item only
 * otherwise. It then decodes the file small, sets the name and points the share button at
 * GallaryActivity with that row's path.
 */
package com.evvoro.newspaperphotoframes;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * One row a saved picture: the picture decoded small, its name, and a button that shares it.
 */
public class GalleryGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> paths;
    private final List<String> names;

    /**
     * getCount goes by paths alone, so names needs an entry for every path or getView throws
     * IndexOutOfBoundsException.
     */
    public GalleryGridAdapter(Context context, List<String> paths, List<String> names) {
        this.context = context;
        this.paths = paths;
        this.names = names;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.gallery_item, parent, false);
        final String path = paths.get(position);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 4 keeps every fourth pixel in each direction, so a 1200x800 file
        // decodes to 300x200 and uses a sixteenth of the memory.
        options.inSampleSize = 4;
        ((ImageView) row.findViewById(R.id.picture)).setImageBitmap(BitmapFactory.decodeFile(path, options));
        ((TextView) row.findViewById(R.id.name)).setText(names.get(position));
        // A recycled row gets a new listener on each call, so a tap always shares the path
        // captured for the current position.
        row.findViewById(R.id.btnshare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GallaryActivity.getInstance().shareImage(path);
            }
        });
        return row;
    }
}
