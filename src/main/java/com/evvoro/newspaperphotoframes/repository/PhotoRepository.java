/*
 * Builds Photo lists from three parallel resource arrays, where index i in each describes one app.
 * getAllPhotos reads them in order. The random getters shuffle that list, cut it to a count, and
 * copy each item into the subclass that one adapter accepts.
 */
package com.evvoro.newspaperphotoframes.repository;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.evvoro.newspaperphotoframes.R;
import com.evvoro.newspaperphotoframes.model.GridPhoto;
import com.evvoro.newspaperphotoframes.model.ListPhoto;
import com.evvoro.newspaperphotoframes.model.Photo;
import com.evvoro.newspaperphotoframes.model.SmallPhoto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the apps from the app_names, app_ids and app_icons arrays.
 */
public class PhotoRepository {
    private final Resources resources;

    public PhotoRepository(Context context) {
        resources = context.getResources();
    }

    public List<Photo> getAllPhotos() {
        String[] names = resources.getStringArray(R.array.app_names);
        String[] storeIds = resources.getStringArray(R.array.app_ids);
        // Drawable ids need a TypedArray, which is recycled once the loop is done.
        TypedArray icons = resources.obtainTypedArray(R.array.app_icons);
        List<Photo> photos = new ArrayList<>();
        // names.length drives the loop, so storeIds and icons need at least as many entries. A
        // shorter storeIds throws ArrayIndexOutOfBoundsException, and an icon entry with no
        // resource id gets 0.
        for (int i = 0; i < names.length; i++) {
            photos.add(new Photo(names[i], icons.getResourceId(i, 0), storeIds[i]));
        }
        icons.recycle();
        return photos;
    }

    /**
     * That many apps, picked at random without repeats.
     */
    private List<Photo> getRandomPhotos(int count) {
        List<Photo> photos = getAllPhotos();
        // Each call shuffles a fresh list, so no app repeats within one result, though two calls
        // can overlap.
        Collections.shuffle(photos);
        // subList is a view of the shuffled list. With 12 apps and a count of 6 it holds the first
        // six, and with fewer apps than the count it holds them all.
        return photos.subList(0, Math.min(count, photos.size()));
    }

    public List<GridPhoto> getRandomPhotos6() {
        List<GridPhoto> photos = new ArrayList<>();
        for (Photo photo : getRandomPhotos(6)) {
            photos.add(new GridPhoto(photo));
        }
        return photos;
    }

    public List<SmallPhoto> getRandomPhotos4() {
        List<SmallPhoto> photos = new ArrayList<>();
        for (Photo photo : getRandomPhotos(4)) {
            photos.add(new SmallPhoto(photo));
        }
        return photos;
    }

    public List<ListPhoto> getRandomPhotos10() {
        List<ListPhoto> photos = new ArrayList<>();
        for (Photo photo : getRandomPhotos(10)) {
            photos.add(new ListPhoto(photo));
        }
        return photos;
    }
}
