/*
 * Holds the signed-in user's identity and profile strings as one Serializable object. After it is
 * built, only the nickname, avatar, member flag and card-check flag can change.
 */
package com.jalvevex.ant_nest_machinery.bean;

import java.io.Serializable;

/**
 * The logged-in user. mId and mToken go with every request that needs a login; is_member is
 * "是" for a member. The JSON keys are the field names.
 */
public class User implements Serializable {
    /**
     * A fixed id keeps earlier serialized users readable after fields are added or dropped.
     */
    private static final long serialVersionUID = 1L;
    private String mId;
    private String mMobile;
    private String mToken;
    private String mNick;
    private String mMsg;
    private String mImage;
    private String mLevel;
    private String mCode;
    private String mInviteCode;
    private String mInviterMobile;
    private String is_check_card;
    private String is_member;

    /**
     * All twelve arguments are Strings in field order, so a swapped pair still compiles; mId must
     * stay first and mToken third.
     */
    public User(String mId, String mMobile, String mToken, String mNick, String mMsg, String mImage, String mLevel, String mCode, String mInviteCode, String mInviterMobile, String is_check_card, String is_member) {
        this.mId = mId;
        this.mMobile = mMobile;
        this.mToken = mToken;
        this.mNick = mNick;
        this.mMsg = mMsg;
        this.mImage = mImage;
        this.mLevel = mLevel;
        this.mCode = mCode;
        this.mInviteCode = mInviteCode;
        this.mInviterMobile = mInviterMobile;
        this.is_check_card = is_check_card;
        this.is_member = is_member;
    }

    public String getmId() {
        return mId;
    }

    public String getmToken() {
        return mToken;
    }

    public String getmNick() {
        return mNick;
    }

    public String getmImage() {
        return mImage;
    }

    public String getIs_member() {
        return is_member;
    }

    /**
     * Setters exist only for these four fields. Id and token stay as built, so a new token needs a
     * new User.
     */
    public void setIs_member(String is_member) {
        this.is_member = is_member;
    }

    public void setmNick(String mNick) {
        this.mNick = mNick;
    }

    public void setmImage(String mImage) {
        this.mImage = mImage;
    }

    public void setIs_check_card(String is_check_card) {
        this.is_check_card = is_check_card;
    }
}
