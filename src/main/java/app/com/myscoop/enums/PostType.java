/*
 * Three post kinds, public, exclusive or mission, with no fields.
 */
package app.com.myscoop.enums;

public enum PostType {
   PUBLIC, EXCLUSIVE, MISSION
}
