package org;

/**
 * The account of the user last logged in.
 */
public final class LoginState {
    public static String account;
    public static String mobilePhone;
}
