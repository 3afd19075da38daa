/*
 * Copy of a Photo, typed so only SmallPhotoAdapter takes it.
 */
package com.evvoro.newspaperphotoframes.model;

public class SmallPhoto extends Photo {
    public SmallPhoto(Photo photo) {
        super(photo);
    }
}
