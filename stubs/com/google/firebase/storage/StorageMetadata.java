// Stands in for Firebase Storage: an upload's metadata (the local folder keeps none).
package com.google.firebase.storage;

public class StorageMetadata {
    private StorageMetadata() {
    }

    public static class Builder {
        public Builder setCacheControl(String cacheControl) {
            return this;
        }

        public Builder setCustomMetadata(String key, String value) {
            return this;
        }

        public StorageMetadata build() {
            return new StorageMetadata();
        }
    }
}
