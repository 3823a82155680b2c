/*
 * Declares the hashtag operations the app calls, each returning a bolts Task: scoops for a
 * hashtag, its top scoops, trending hashtags and a favorite check.
 */
package app.com.myscoop.services_new.new_hashtag_controller;

import app.com.myscoop.models.TimelinePosts;
import app.com.myscoop.services_new.scoop_controller.IsResult;

import bolts.Task;

import com.myscoopapp.sdklient.japiv2.TopScoop;

import java.util.List;

public interface NewHashtagControllerInterface {
    Task<List<TimelinePosts>> getHashTagScoop(String hashtag , int page , boolean isRandom);
    Task<List<TopScoop>> getHashTagTopScoops(String hashtag , int page , int limit);
    Task<List<String>> getTrendingHashtags();
    Task<IsResult> isFavorited(String hashtag);
}
