/*
 * Mutable record for one album item, holding paths, a time, a location, a size, a name and a
 * selection flag, with getters and setters that store and return values unchanged.
 */
package com.easemob.education.model.bean;

import java.io.Serializable;

/**
 * All fields are primitives or strings, so the whole object serializes with no custom code.
 */
public class AlbumBean implements Serializable {

    private String album_thumbnail_path;
    private String album_path;
    /**
     * Time and size are longs and the location is doubles; until set they read as 0 and 0.0, which
     * callers cannot tell apart from real zero values.
     */
    private long album_time;
    private double album_longitude;
    private double album_latitude;
    private long album_size;
    private String album_name;
    /**
     * Starts unselected; it is read through getSelect rather than an isSelect-style accessor.
     */
    private boolean isSelect = false;

    public boolean getSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getAlbum_thumbnail_path() {
        return album_thumbnail_path;
    }

    public void setAlbum_thumbnail_path(String album_thumbnail_path) {
        this.album_thumbnail_path = album_thumbnail_path;
    }
    public String getAlbum_path() {
        return album_path;
    }

    public void setAlbum_path(String album_path) {
        this.album_path = album_path;
    }

    public long getAlbum_time() {
        return album_time;
    }

    public void setAlbum_time(long album_time) {
        this.album_time = album_time;
    }

    public double getAlbum_longitude() {
        return album_longitude;
    }

    public void setAlbum_longitude(double album_longitude) {
        this.album_longitude = album_longitude;
    }

    public double getAlbum_latitude() {
        return album_latitude;
    }

    public void setAlbum_latitude(double album_latitude) {
        this.album_latitude = album_latitude;
    }

    public long getAlbum_size() {
        return album_size;
    }

    public void setAlbum_size(long album_size) {
        this.album_size = album_size;
    }

    public String getAlbum_name() {
        return album_name;
    }

    public void setAlbum_name(String album_name) {
        this.album_name = album_name;
    }
}
