/*
 * Binds each Photo in the list to an item_photo row. onCreateViewHolder only inflates the row, and
 * onBindViewHolder fills in the icon and name at that position and sets the tap listener. The list
 * accepts any Photo subclass, which lets the grid, list and small adapters share this code.
 */
package com.evvoro.newspaperphotoframes.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvoro.newspaperphotoframes.R;
import com.evvoro.newspaperphotoframes.model.Photo;

import java.util.List;

/**
 * Shows each app's icon and name; a tap opens the app's store page.
 */
public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<? extends Photo> photos;

    public PhotoAdapter(Context context, List<? extends Photo> photos) {
        this.context = context;
        this.photos = photos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass is used, and the icon and name
        // views are looked up again on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // photo is final so this binding's listener captures this item, and a rebound holder gets
        // a fresh listener.
        final Photo photo = photos.get(position);
        ((ImageView) holder.itemView.findViewById(R.id.icon)).setImageResource(photo.icon);
        ((TextView) holder.itemView.findViewById(R.id.name)).setText(photo.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The store id is appended to a market-scheme details URI, so store id X gives
                // details?id=X. If nothing can handle that scheme, startActivity throws
                // ActivityNotFoundException.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + photo.storeId)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }
}
