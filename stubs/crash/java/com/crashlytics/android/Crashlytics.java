// Stand-in for the Crashlytics crash-reporting kit, an outside service that is not rebuilt here:
// it keeps the user details that the app sets and sends nothing anywhere.
package com.crashlytics.android;

public class Crashlytics {

    private static String userIdentifier;
    private static String userEmail;
    private static String userName;

    /**
     * Keeps the value even before Fabric.with runs; the real kit then logs an error and keeps
     * nothing.
     */
    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public static void setUserEmail(String email) {
        userEmail = email;
    }

    public static void setUserName(String name) {
        userName = name;
    }
}
