/*
 * ORMLite entity for the ACCOUNT table that is also Serializable. Whenever the display name is
 * given as null or empty, it falls back to the user name, both in the full constructor and in
 * setDisplayName.
 */
package app.com.myscoop.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "ACCOUNT")
public class Account implements Serializable{
    /**
     * No-argument constructor that ORMLite needs to build rows; it does not apply the display-name
     * fallback.
     */
    public Account(){}

    /**
     * generatedId makes the database assign this value when the row is inserted.
     */
    @DatabaseField(columnName ="id", generatedId = true)
    public long id;

    @DatabaseField(columnName ="userName")
    public String userName;

    @DatabaseField(columnName ="isVerify")
    public boolean isVerify;

    @DatabaseField(columnName ="userId")
    public long userId;

    @DatabaseField(columnName ="stateOn")
    public boolean stateOn;

    @DatabaseField(canBeNull = true, columnName ="displayName")
    private String displayName;

    @DatabaseField(columnName ="path", canBeNull = true)
    public String path;

    @DatabaseField(columnName ="authUniqueKey")
    public String authuUniqueKey;

    public Account(String userName, boolean isVerify, long userId, boolean stateOn, String displayName, String path, String authuUniqueKey) {
        this.userName = userName;
        this.isVerify = isVerify;
        this.userId = userId;
        this.stateOn = stateOn;
        this.displayName = displayName;
        // The fallback reads the userName assigned just above, so that order matters; if userName
        // is also null, displayName stays null.
        if(this.displayName == null || this.displayName.equalsIgnoreCase("")){
            this.displayName = this.userName;
        }
        this.path = path;
        this.authuUniqueKey = authuUniqueKey;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
        // Same rule as in the constructor, using the userName held now; changing userName later
        // does not touch a display name already filled in.
        if(this.displayName == null || this.displayName.equalsIgnoreCase("")){
            this.displayName = this.userName;
        }
    }
}
