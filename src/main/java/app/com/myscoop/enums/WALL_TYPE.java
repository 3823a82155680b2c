/*
 * Two wall kinds, YOUR_WALL and MY_WALL, as plain enum constants.
 */
package app.com.myscoop.enums;

public enum  WALL_TYPE {

    YOUR_WALL,
    MY_WALL

}
