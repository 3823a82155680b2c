package backend;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stands in for Android's Geocoder, which has no geocoding service on Robolectric: it answers from
 * the place data the backend replacement serves for Google Places and geocoding (it sits in the
 * backend's package to read Google.PLACES). A name finds the places whose description holds it, as
 * place autocomplete does; a point finds the nearest city, as the geocode endpoint does.
 */
@Implements(Geocoder.class)
public class ShadowGeocoder {
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> addresses = new ArrayList<>();
        addresses.add(address(Google.nearest(latitude, longitude, new String[] {"locality"})));
        return addresses;
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        List<Address> addresses = new ArrayList<>();
        for (Google.Place place : Google.PLACES) {
            if (addresses.size() < maxResults
                    && place.description().toLowerCase(Locale.ROOT).contains(locationName.trim().toLowerCase(Locale.ROOT))) {
                addresses.add(address(place));
            }
        }
        return addresses;
    }

    private static Address address(Google.Place place) {
        Address address = new Address(Locale.ENGLISH);
        address.setFeatureName(place.name);
        if (place.types[0].equals("locality")) {
            address.setLocality(place.name);
        }
        address.setCountryName(place.country);
        address.setCountryCode(place.countryCode);
        address.setAddressLine(0, place.description());
        address.setLatitude(place.lat);
        address.setLongitude(place.lng);
        return address;
    }
}
