package com.jalvevex.ant_nest_machinery.zactivity.data;

/**
 * Fields shared by the rows of the category lists. Gson fills them by field name, so each field
 * name is the JSON key of the list item.
 */
public class BaseEnitity {
    private String id;
    private String imgUrl;
    private String telPhone;
    private String user_id;
    private String userPhoto;
    private String addressInfo;
    private String addressDistance;

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getAddressInfo() {
        return addressInfo;
    }

    public String getAddressDistance() {
        return addressDistance;
    }
}
