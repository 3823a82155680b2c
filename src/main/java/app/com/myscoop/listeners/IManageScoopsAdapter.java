package app.com.myscoop.listeners;

/**
 * A list of scoops that can drop a scoop, drop all scoops of a user, or update the follow state
 * shown for a user.
 */
public interface IManageScoopsAdapter {
    void onDeleteScoop(long id);

    void onDeleteScoopOfUser(long id);

    void onUpdateUIFollowUserForScoops(long id, boolean isFollow);
}
