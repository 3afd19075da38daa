/*
 * Shows each drawable id in imageIds as one square ImageView in a RecyclerView, built in code with
 * no layout file.
 */
package com.evvoro.newspaperphotoframes;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ImageThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int[] imageIds;
    private final Context context;

    public ImageThumbnailAdapter(int[] imageIds, Context context) {
        this.imageIds = imageIds;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 96 dp turned into pixels: at density 2.0 the cell is 192 px, and the padding of size /
        // 12 gives 16 px on each side.
        int size = (int) (96 * context.getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        imageView.setPadding(size / 12, size / 12, size / 12, size / 12);
        // ViewHolder is abstract, so an empty anonymous subclass wraps the view, and binding reads
        // holder.itemView directly.
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(imageIds[position]);
    }

    @Override
    public int getItemCount() {
        return imageIds.length;
    }
}
