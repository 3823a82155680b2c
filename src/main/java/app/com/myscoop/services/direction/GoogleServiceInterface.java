/*
 * Contract for requesting a route between an origin and a destination with a caller-supplied key.
 */
package app.com.myscoop.services.direction;

import app.com.myscoop.models.google_direction.DirectionRoute;

import bolts.Task;

public interface GoogleServiceInterface {

    Task<DirectionRoute> getDirection(String origin, String destination, String key);
}
