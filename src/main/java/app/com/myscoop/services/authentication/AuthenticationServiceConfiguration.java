package app.com.myscoop.services.authentication;

/**
 * Says whether and under which Hawk key the signed-in user is kept. useStorage(key) selects the
 * account; the last key selected by any configuration is the active one (activeStorageKey), which
 * the network layer reads the access token from.
 */
public class AuthenticationServiceConfiguration {

    private static String activeStorageKey;

    private boolean useStorage;
    private String uniqueStorageKey;

    public static AuthenticationServiceConfiguration init() {
        return new AuthenticationServiceConfiguration();
    }

    public AuthenticationServiceConfiguration useStorage(String uniqueStorageKey) {
        this.useStorage = true;
        this.uniqueStorageKey = uniqueStorageKey;
        activeStorageKey = uniqueStorageKey;
        return this;
    }

    public boolean isUseStorage() {
        return useStorage;
    }

    public String getUniqueStorageKey() {
        return uniqueStorageKey;
    }

    public static String getActiveStorageKey() {
        return activeStorageKey;
    }
}
