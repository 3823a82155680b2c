/*
 * Empty Serializable type, so deserializing into it keeps no data.
 */
package app.com.myscoop.models;

import java.io.Serializable;

public class ScooperReponse implements Serializable{
}
