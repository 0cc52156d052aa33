/*
 * Describes one prize draw as Gson reads it, with prize, sponsor, winner and schedule fields under
 * their JSON keys, and lets it pass between components as a Parcelable. Several getters add
 * defaults or formatting: a missing winner name becomes an empty string, a missing status becomes
 * a fixed code, the time loses its last three characters and the winner number is masked. Whether
 * the draw counts as shown is decided by comparing its id with the last shown id that App keeps.
 * Only part of the fields travel through a Parcel.
 */
package com.ralrerex.android.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ralrerex.android.App;

public class Draw implements Parcelable {

    @SerializedName("winner")
    private String winnerNum;

    @SerializedName("winner_pic")
    private String winnerPic;

    public boolean isShown = false;

    @SerializedName("winner_name")
    private String winnerName;

    @SerializedName("winner_status")
    private Integer winnerStatus;

    /**
     * Reads App's last shown draw id on each call, so the result can change between calls without
     * this object changing.
     */
    public boolean isShown() {
        return App.getLastShowedDrawId() == id;
    }

    // -104 stands for a missing status
    public Integer getWinnerStatus() {
        return winnerStatus == null ? -104 : winnerStatus;
    }

    public void setWinnerStatus(Integer winnerStatus) {
        this.winnerStatus = winnerStatus;
    }

    /**
     * Reads must follow writeToParcel's order. Winner, sponsor, prize photo, title and announce
     * fields are not carried, so they stay null after unparcelling.
     */
    protected Draw(Parcel in) {
        id = in.readLong();
        description = in.readString();
        amount = in.readInt();
        date = in.readString();
        time = in.readString();
        type = in.readInt();
    }

    public Draw() {
        // A draw created here, or by Gson from JSON without an "id" key, keeps id -111 instead of
        // 0.
        this.id = -111;
    }

    private long id;

    @SerializedName("price_amount")
    private int amount;

    @SerializedName("prize_description")
    private String description;

    @SerializedName("prize_photo")
    private String prizePhoto;

    @SerializedName("draw_name")
    private String title;

    @SerializedName("sponsor_photo")
    private String sponsorPhoto;

    @SerializedName("sponsor_link")
    private String sponsorLink;

    @SerializedName("sponsor_id")
    private String sponsor;

    private String date;

    @SerializedName("time_draw")
    private String time;

    private int type;

    private Integer announce_id;

    public String getWinnerName() {
        if (winnerName == null)
            return "";
        return winnerName;
    }

    public String getWinnerNum() {
        return winnerNum;
    }

    public void setWinnerNum(String winnerNum) {
        this.winnerNum = winnerNum;
    }

    public String getWinnerPic() {
        return winnerPic;
    }

    public void setWinnerPic(String winnerPic) {
        this.winnerPic = winnerPic;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public String getFormattedTime() {
        // Drops the last three characters, e.g. "14:30:00" becomes "14:30"; a non-null time
        // shorter than three characters throws StringIndexOutOfBoundsException.
        return time == null ? null : time.substring(0, time.length() - 3);
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWinnerName(String winnerName) {
        this.winnerName = winnerName;
    }

    public void setAnnounce_id(Integer announce_id) {
        this.announce_id = announce_id;
    }

    public Integer getAnnounce_id() {
        return announce_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(description);
        dest.writeInt(amount);
        dest.writeString(date);
        dest.writeString(time);
        dest.writeInt(type);
    }

    /**
     * Android finds this CREATOR by name to rebuild Draw objects from a Parcel.
     */
    public static final Creator<Draw> CREATOR = new Creator<Draw>() {
        @Override
        public Draw createFromParcel(Parcel in) {
            return new Draw(in);
        }

        @Override
        public Draw[] newArray(int size) {
            return new Draw[size];
        }
    };

    public String getPrizePhoto() {
        return prizePhoto;
    }

    public void setPrizePhoto(String prizePhoto) {
        this.prizePhoto = prizePhoto;
    }

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSponsorPhoto() {
        return sponsorPhoto;
    }

    public void setSponsorPhoto(String sponsorPhoto) {
        this.sponsorPhoto = sponsorPhoto;
    }

    public String getSponsorLink() {
        return sponsorLink;
    }

    public void setSponsorLink(String sponsorLink) {
        this.sponsorLink = sponsorLink;
    }

    // Masks the winner's number, keeping only its last five characters
    public String getFormattedPhone() {
        String num = "";
        if (winnerNum != null) {
            // For example, winnerNum "79991234567" gives "+7 XXX XX34567"; a number shorter than
            // five characters throws StringIndexOutOfBoundsException.
            num = "+7 XXX XX" + winnerNum.substring(winnerNum.length() - 5);
        }
        return num;
    }

    @Override
    public String toString() {
        // The int hash code turns into text by concatenation, e.g. hash 12 with "79", "Ann" and
        // "5" gives "1279Ann5"; null fields appear as "null".
        return hashCode() + winnerNum + winnerName + sponsor;
    }
}
