/*
 * Copy of a Photo, typed so only ListPhotoAdapter takes it.
 */
package com.evvoro.newspaperphotoframes.model;

public class ListPhoto extends Photo {
    public ListPhoto(Photo photo) {
        super(photo);
    }
}
