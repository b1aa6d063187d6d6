/*
 * Holds one app entry as four strings: image, name, rating and link. It has a no-argument
 * constructor and a getter and setter for each field, the shape that bean-style mappers use to
 * fill it by property name. Nothing here validates or converts the values.
 */
package com.dorratec.ahlan.random.livechat.wawa.model;

/**
 * One entry of "more_apps"; rating is a number kept as text, parsed by HotAppsActivity.
 */
public class AppsModel {
    private String image;
    private String name;
    /**
     * Null until set. Nothing here checks that the text is numeric.
     */
    private String rating;
    private String link;

    public AppsModel() {
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
