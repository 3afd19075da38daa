/*
 * PhotoAdapter unchanged, but typed to accept only the GridPhoto list that getRandomPhotos6
 * returns.
 */
package com.evvoro.newspaperphotoframes.adapter;

import android.content.Context;

import com.evvoro.newspaperphotoframes.model.GridPhoto;

import java.util.List;

public class GridPhotoAdapter extends PhotoAdapter {
    public GridPhotoAdapter(Context context, List<GridPhoto> photos) {
        super(context, photos);
    }
}
