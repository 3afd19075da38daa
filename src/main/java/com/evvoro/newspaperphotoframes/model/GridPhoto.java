/*
 * Copy of a Photo, typed so only GridPhotoAdapter takes it.
 */
package com.evvoro.newspaperphotoframes.model;

public class GridPhoto extends Photo {
    public GridPhoto(Photo photo) {
        super(photo);
    }
}
