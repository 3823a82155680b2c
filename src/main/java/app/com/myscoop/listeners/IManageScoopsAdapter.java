package app.com.myscoop.listeners;

public interface IManageScoopsAdapter {
    void onDeleteScoop(long id);

    void onDeleteScoopOfUser(long id);

    void onUpdateUIFollowUserForScoops(long id, boolean isFollow);
}
