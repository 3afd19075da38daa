/*
 * PhotoAdapter unchanged, but typed to accept only the SmallPhoto list that getRandomPhotos4
 * returns.
 */
package com.evvoro.newspaperphotoframes.adapter;

import android.content.Context;

import com.evvoro.newspaperphotoframes.model.SmallPhoto;

import java.util.List;

public class SmallPhotoAdapter extends PhotoAdapter {
    public SmallPhotoAdapter(Context context, List<SmallPhoto> photos) {
        super(context, photos);
    }
}
