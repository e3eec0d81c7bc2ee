/*
 * Holds one portal user's profile: account and login data, contact and profile text, and counters,
 * kept as strings and ints. Only accountType and loginStatus can be changed through this class.
 * Every other field has no setter, so it keeps the value it was given from outside the class or
 * the Java default, which is null for strings and 0 for ints.
 */
package com.jalnefen.pms.core.pojo;

/**
 * A portal user, as the /pms-service/user/ calls answer it.
 */
public class UserInfo {

    private String account;
    private int accountType;
    private String birthDate;
    private String clientToken;
    private String description;
    private String email;
    private String headImg;
    private int id;
    private String individualLabel;
    private int loginStatus;
    private String mobilePhone;
    private String nickname;
    private String password;
    private int portalId;
    private int sex;
    private int weiboCount;

    public String getAccount() {
        return this.account;
    }

    public int getAccountType() {
        return this.accountType;
    }

    public String getBirthDate() {
        return this.birthDate;
    }

    public String getClientToken() {
        return this.clientToken;
    }

    public String getDescription() {
        return this.description;
    }

    public String getEmail() {
        return this.email;
    }

    public String getHeadImg() {
        return this.headImg;
    }

    public int getId() {
        return this.id;
    }

    public String getIndividualLabel() {
        return this.individualLabel;
    }

    public int getLoginStatus() {
        return this.loginStatus;
    }

    public String getMobilePhone() {
        return this.mobilePhone;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getPassword() {
        return this.password;
    }

    public int getPortalId() {
        return this.portalId;
    }

    public int getSex() {
        return this.sex;
    }

    public int getWeiboCount() {
        return this.weiboCount;
    }

    /**
     * Overwrites the account type with no range check, so any int is kept as given.
     */
    public void setAccountType(final int accountType) {
        this.accountType = accountType;
    }

    /**
     * Overwrites the login status with no range check, the same as setAccountType.
     */
    public void setLoginStatus(final int loginStatus) {
        this.loginStatus = loginStatus;
    }
}
