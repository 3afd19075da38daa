package com.evvoro.newspaperphotoframes.model;

/**
 * An app shown on the more-apps screens: its name, its icon and its store id.
 */
public class Photo {
    public final String name;
    public final int icon;
    public final String storeId;

    public Photo(String name, int icon, String storeId) {
        this.name = name;
        this.icon = icon;
        this.storeId = storeId;
    }

    Photo(Photo photo) {
        this(photo.name, photo.icon, photo.storeId);
    }
}
