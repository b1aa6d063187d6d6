/*
 * Holds one caller's picture link, like and heart counts, name and gender as plain strings, with a
 * getter and setter for each; nothing here checks or converts the values.
 */
package com.dorratec.ahlan.random.livechat.wawa.model;

/**
 * A caller's profile as stored under "first_user" or "second_user" for one room. Counts are
 * strings, as the call screens read and write them.
 */
public class OnlineUser {
    private String imageUrl;
    private String likes;
    private String hearts;
    private String name;
    private String gender;

    /**
     * Leaves every field null until the setters fill it.
     */
    public OnlineUser() {
    }

    /**
     * Takes the values in the order picture, likes, hearts, name, gender; swapping two string
     * arguments still compiles, so callers must keep this order.
     */
    public OnlineUser(String imageUrl, String likes, String hearts, String name, String gender) {
        this.imageUrl = imageUrl;
        this.likes = likes;
        this.hearts = hearts;
        this.name = name;
        this.gender = gender;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getHearts() {
        return hearts;
    }

    public void setHearts(String hearts) {
        this.hearts = hearts;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
