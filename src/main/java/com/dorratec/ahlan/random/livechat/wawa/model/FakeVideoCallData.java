/*
 * Holds one profile as seven strings: name, hearts, country, gender, image, video and likes. It
 * has a no-argument constructor and a getter and setter for each field, so a mapper can fill it by
 * property name. No value is checked or converted.
 */
package com.dorratec.ahlan.random.livechat.wawa.model;

/**
 * A ready-made profile read from "userRandom/<id>" for the fake call; video is its clip's URL.
 */
public class FakeVideoCallData {
    private String name;
    /**
     * A count kept as text, like likes. Arithmetic on it needs parsing, which fails on null or
     * non-numeric values.
     */
    private String hearts;
    private String country;
    private String gender;
    private String image;
    private String video;
    private String likes;

    public FakeVideoCallData() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHearts() {
        return hearts;
    }

    public void setHearts(String hearts) {
        this.hearts = hearts;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }
}
