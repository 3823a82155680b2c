// Stands in for the Twitter kit: a sign-in service, not available here.
package com.twitter.sdk.android.core;

public class Twitter {
    public static void initialize(TwitterConfig config) {
    }
}
