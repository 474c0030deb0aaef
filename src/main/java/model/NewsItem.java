/*
 * Serializable record of four strings, set once by the constructor; nothing here parses the date
 * or checks the addresses.
 */
package model;

import java.io.Serializable;

/** A news post: its title, date and image, and the page it links to. */
public class NewsItem implements Serializable {

    public String title, date, imageUrl, url;

    public NewsItem(String title, String date, String imageUrl, String url) {
        this.title = title;
        this.date = date;
        this.imageUrl = imageUrl;
        this.url = url;
    }
}
