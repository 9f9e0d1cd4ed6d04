/*
 * Parcelable, so a video parsed from vest/videoList can travel in an Intent or Bundle; parceling
 * and unparceling must agree field by field.
 */
package com.gartatix.ml.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A video of the vest home: its owner, cover, description, call price and video url. */
public class VideoListBean implements Parcelable {
    private int userId;
    private String nickName;
    private String icon;
    private String coverUrl;
    private String describe;
    private int videoPrice;
    private String vidUrl;

    /**
     * Reads fields in exactly the order writeToParcel writes them: an int, four strings, an int,
     * then a string. Adding or reordering a field means changing both methods.
     */
    protected VideoListBean(Parcel in) {
        userId = in.readInt();
        nickName = in.readString();
        icon = in.readString();
        coverUrl = in.readString();
        describe = in.readString();
        videoPrice = in.readInt();
        vidUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeString(nickName);
        dest.writeString(icon);
        dest.writeString(coverUrl);
        dest.writeString(describe);
        dest.writeInt(videoPrice);
        dest.writeString(vidUrl);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * Used by Android to rebuild instances when unparceling, as the Parcelable contract requires.
     */
    public static final Creator<VideoListBean> CREATOR = new Creator<VideoListBean>() {
        @Override
        public VideoListBean createFromParcel(Parcel in) {
            return new VideoListBean(in);
        }

        @Override
        public VideoListBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, used when unparceling typed arrays.
            return new VideoListBean[size];
        }
    };

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getIcon() {
        return icon;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDescribe() {
        return describe;
    }

    public int getVideoPrice() {
        return videoPrice;
    }

    public String getVidUrl() {
        return vidUrl;
    }
}
