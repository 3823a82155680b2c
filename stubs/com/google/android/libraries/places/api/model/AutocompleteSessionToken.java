// Stands in for the Places SDK: an autocomplete session's token.
package com.google.android.libraries.places.api.model;

public class AutocompleteSessionToken {
    private AutocompleteSessionToken() {
    }

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken();
    }
}
