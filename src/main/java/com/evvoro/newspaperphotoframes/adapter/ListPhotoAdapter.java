/*
 * PhotoAdapter unchanged, but typed to accept only the ListPhoto list that getRandomPhotos10
 * returns.
 */
package com.evvoro.newspaperphotoframes.adapter;

import android.content.Context;

import com.evvoro.newspaperphotoframes.model.ListPhoto;

import java.util.List;

public class ListPhotoAdapter extends PhotoAdapter {
    public ListPhotoAdapter(Context context, List<ListPhoto> photos) {
        super(context, photos);
    }
}
