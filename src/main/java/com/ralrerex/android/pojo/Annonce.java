package com.ralrerex.android.pojo;

import java.util.List;

/**
 * An announcement (a company's card in the classifieds), parsed by Gson. An empty Annonce, with
 * no latitude, is what the map screens get when they are not opened to show a place.
 */
public class Annonce {

    private long id;

    private String company;

    // file name under uploads/anounce/
    private String company_logo;

    private String address;

    // one or more numbers separated by commas
    private String phone;

    private String web_link;

    /**
     * Coordinates as decimal strings, empty or null when the place is not on the map.
     */
    private String latitude;

    private String longitude;

    // the owner's account in the chat
    private String chat_phone;

    private String chat_name;

    private String pravatar;

    private int prstatus;

    private String poster;

    private String video;

    private List<AnnonceGallery> photo_gallery;

    private List<Schedule> schedule;

    public Annonce() {
    }

    public long getId() {
        return id;
    }

    public String getCompany() {
        return company;
    }

    public String getCompany_logo() {
        return company_logo;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getWeb_link() {
        return web_link;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getChat_phone() {
        return chat_phone;
    }

    public String getChat_name() {
        return chat_name;
    }

    public String getPravatar() {
        return pravatar;
    }

    public int getPrstatus() {
        return prstatus;
    }

    public String getPoster() {
        return poster;
    }

    public String getVideo() {
        return video;
    }

    public List<AnnonceGallery> getPhoto_gallery() {
        return photo_gallery;
    }

    public List<Schedule> getSchedule() {
        return schedule;
    }
}
