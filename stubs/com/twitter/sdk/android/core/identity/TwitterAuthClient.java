// Stands in for the Twitter kit: the sign-in client (it keeps no authorization state).
package com.twitter.sdk.android.core.identity;

public class TwitterAuthClient {
}
