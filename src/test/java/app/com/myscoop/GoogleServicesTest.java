package app.com.myscoop;

import static app.com.myscoop.AppLauncher.ok;
import static app.com.myscoop.AppLauncher.service;
import static app.com.myscoop.AppLauncher.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import app.com.myscoop.infrastructures.ApplicationModule_GoogleServiceInterfaceFactory;
import app.com.myscoop.infrastructures.ApplicationModule_GoogleTransInterfaceFactory;
import app.com.myscoop.infrastructures.ApplicationModule_ProvideGooglePlaceServiceFactory;
import app.com.myscoop.infrastructures.ApplicationModule_ProvideWeatherServiceFactory;
import app.com.myscoop.models.Weather;
import app.com.myscoop.services.WeatherService.WeatherServiceInterface;
import app.com.myscoop.services.direction.GoogleServiceInterface;
import app.com.myscoop.services.direction.GoogleTransInterface;
import app.com.myscoop.services.google.GooglePlaceServiceInterface;
import app.com.myscoop.services.google.NearbyPlace;

import bolts.Task;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.maps.android.PolyUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The outside hosts (Google Maps, Places, Translate, weatherstack) as the app's services and the
 * Places stand-in reach them on the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleServicesTest {
    private GoogleServiceInterface googleService;
    private GooglePlaceServiceInterface placeService;
    private GoogleTransInterface translateService;
    private WeatherServiceInterface weatherService;

    @BeforeClass
    public static void startBackend() {
        TestBackend.server();
    }

    @Before
    public void setUp() {
        signUp("maps");
        googleService = service(ApplicationModule_GoogleServiceInterfaceFactory::create);
        placeService = service(ApplicationModule_ProvideGooglePlaceServiceFactory::create);
        translateService = service(ApplicationModule_GoogleTransInterfaceFactory::create);
        weatherService = service(ApplicationModule_ProvideWeatherServiceFactory::create);
    }

    private static <T> T await(com.google.android.gms.tasks.Task<T> task) throws InterruptedException {
        for (int i = 0; i < 100 && !task.isComplete(); i++) {
            Thread.sleep(50);
        }
        assertTrue(String.valueOf(task.getException()), task.isSuccessful());
        return task.getResult();
    }

    @Test
    public void directionsFollowTheWayBetweenTwoPoints() {
        String points = ok(googleService.getDirection("21.0278,105.8342", "10.8231,106.6297", "key"))
                .getRoutes().get(0).getPolyline().getPoints();
        List<LatLng> line = PolyUtil.decode(points);

        assertEquals(21.0278, line.get(0).latitude, 0.0001);
        assertEquals(106.6297, line.get(line.size() - 1).longitude, 0.0001);
    }

    @Test
    public void placesAreFoundNearAPointByNameAndByCoordinates() throws Exception {
        List<String> names = new ArrayList<>();
        for (NearbyPlace place : ok(placeService.getNearbyPlaces("48.8566,2.3522", 5000, "en", "key"))) {
            names.add(place.getName());
        }
        assertTrue(names.contains("Eiffel Tower"));
        assertFalse(names.contains("Tower Bridge"));
        Location location = new Location("test");
        location.setLatitude(51.51);
        location.setLongitude(-0.12);
        assertEquals("London, United Kingdom", ok(placeService.getStringLocation(location, "key")).get(0));

        Places.initialize(RuntimeEnvironment.getApplication(), "key");
        PlacesClient client = Places.createClient(RuntimeEnvironment.getApplication());
        List<AutocompletePrediction> predictions = await(client.findAutocompletePredictions(
                FindAutocompletePredictionsRequest.builder().setQuery("tokyo").build())).getAutocompletePredictions();
        assertEquals(1, predictions.size());
        Place tokyo = await(client.fetchPlace(FetchPlaceRequest.builder(predictions.get(0).getPlaceId(),
                Collections.singletonList(Place.Field.LAT_LNG)).build())).getPlace();
        assertEquals(35.6762, tokyo.getLatLng().latitude, 0.0001);
    }

    @Test
    public void languagesAreDetectedAndTranslated() {
        assertEquals("fr", ok(translateService.detectLanguage("key", "le marché de la ville")).getData().getDetections().get(0)[0].getLanguage());
        assertEquals("der markt", ok(translateService.translate("key", "the market", "en", "de", "text")).getData().getTranslations().get(0).getTranslatedText());
    }

    @Test
    public void theWeatherIsWarmerNearTheEquator() {
        // The app asks for "first,second"; weatherstack reads that as latitude,longitude.
        Weather saigon = ok(weatherService.getWeather(10.8231, 106.6297));
        Weather oslo = ok(weatherService.getWeather(59.91, 10.75));

        assertEquals("Ho Chi Minh City", saigon.Location.Name);
        assertTrue(saigon.Current.TempC > oslo.Current.TempC);
    }
}
