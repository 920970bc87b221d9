// Stand-in for Google+ sign-in's API and scope names.
package com.google.android.gms.plus;

public class Plus {
    public static final String API = "plus";
    public static final String SCOPE_PLUS_LOGIN = "https://www.googleapis.com/auth/plus.login";
}
