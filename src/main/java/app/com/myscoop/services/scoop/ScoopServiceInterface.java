/*
 * Asynchronous contract for scoop operations, each returning a Bolts Task; the raw Task results
 * carry no typed payload, while the typed ones carry a post or a user list.
 */
package app.com.myscoop.services.scoop;

import app.com.myscoop.models.Posts;
import app.com.myscoop.models.RepostExclusiveInfo;
import app.com.myscoop.models.ResendExclusiveInfo;
import app.com.myscoop.models.User;

import bolts.Task;

import java.util.List;

public interface ScoopServiceInterface {
	/**
	 * Raw Task: the implementation resolves it to true on success.
	 */
	Task deleteScoop(String scoopId);

    Task<List<User>> getDownloadersForScoop(String scoopId, int page);

    Task<List<User>> getExclusivePublishers();

	Task<Posts> getScoop(String scoopId);

	Task<List<Posts>> getScoopsOfPlace(int page, String place);

	Task hideScoop(String scoopId);

    Task<Posts> rescoopExclusive(RepostExclusiveInfo params);

    Task resendExclusive(ResendExclusiveInfo info);

	Task<Posts> updateScoopCaption(String scoopId, String newCaption);

	Task viewScoops(String scoopId, String socketId);
}
