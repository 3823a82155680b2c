/*
 * Asynchronous contract for user search, with each method returning a Bolts Task of a user list;
 * the Your variants also take a user id.
 */
package app.com.myscoop.services.search;

import app.com.myscoop.models.User;

import bolts.Task;

import java.util.List;

public interface SearchServiceInterface {
	Task<List<User>> searchMyFollowers(String context, int page);

	Task<List<User>> searchMyFollowings(String context, int page);

    Task<List<User>> searchPeopleWithType(String context, boolean isUpdate, int searchType, int page);

	Task<List<User>> searchUserExclusive(String context, int page);

	/**
	 * Here context comes before userId, the reverse of the Retrofit method's order.
	 */
	Task<List<User>> searchYourFollowers(String context, String userId, int page);

	Task<List<User>> searchYourFollowings(String context, String userId, int page);

	Task<List<User>> getRecentUsersExclusive();

	Task<List<User>> getSuggestionUsersExclusive(int page);
}
