/*
 * Serializable song record: the constructor sets the server's fields, while downloaded, artistId,
 * albumId, album and fileKey start as FALSE or empty and are set afterwards.
 */
package model;

import java.io.Serializable;

/**
 * A song, from the server or from the device. url is the stream (a content uri for device songs),
 * urlHigh and urlLow the other qualities. After a download, fileKey is the part of the file name
 * that ties the file to its record, and url becomes the file once the downloads list finds it.
 */
public class MediaItem2 implements Serializable {

    public String id, artist, url, urlHigh, urlLow, imageUrl, title, duration, description;
    /**
     * Counts are kept as the strings the constructor gets, with no parsing here.
     */
    public String rating, views, totalRate;
    /**
     * A boxed Boolean with no default, so it stays null unless the constructor is given a value;
     * downloaded below starts FALSE.
     */
    public Boolean isFavourite;
    public Boolean downloaded = Boolean.FALSE;
    public String artistId = "", albumId = "", album = "";
    public String fileKey = "";

    public MediaItem2(String id, String artist, String url, String urlHigh, String urlLow, String imageUrl,
                      String title, String duration, String description, String rating, String views,
                      String totalRate, Boolean isFavourite) {
        this.id = id;
        this.artist = artist;
        this.url = url;
        this.urlHigh = urlHigh;
        this.urlLow = urlLow;
        this.imageUrl = imageUrl;
        this.title = title;
        this.duration = duration;
        this.description = description;
        this.rating = rating;
        this.views = views;
        this.totalRate = totalRate;
        this.isFavourite = isFavourite;
    }
}
