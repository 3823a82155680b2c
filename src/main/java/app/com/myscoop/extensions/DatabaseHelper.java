/*
 * Creates and upgrades the SQLite schema through OrmLite for four model classes and caches a DAO
 * for MediaInfo. It also offers static helpers that pack a String array into one string joined by
 * a separator, and split it back.
 */
package app.com.myscoop.extensions;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.com.myscoop.commons.Constants;
import app.com.myscoop.models.Account;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.MyDraftItem;
import app.com.myscoop.models.TempScoop;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Separates array elements when they are joined; an element that contains this text splits
     * into extra elements when read back.
     */
    public static String strSeparator = "__,__";
    /**
     * Takes the name and version from Constants; raising that version makes OrmLite call
     * onUpgrade.
     */
    public DatabaseHelper(Context context) {
        super(context, Constants.DATABASE_NAME, null, Constants.DATABASE_VERSION);
    }

    public DatabaseHelper(Context context, String databaseName, int databaseVersion) {
        super(context, databaseName, null, databaseVersion);
    }

    /**
     * Created lazily by getMediaInfoDao and reused on every later call.
     */
    private Dao<MediaInfo, String> mediaInfoDao;

    public static String convertArrayToString(String[] array) {
        // An empty array yields an empty string; {"a","b"} becomes "a__,__b".
        String str = "";
        for (int i = 0; i < array.length; i++) {
            str = str + array[i];
            // Do not append the separator after the last element
            if (i < array.length - 1) {
                str = str + strSeparator;
            }
        }
        return str;
    }

    public static String[] convertStringToArray(String str) {

        // String.split drops trailing empty strings, so an empty last element is lost, and an
        // empty input returns a one-element array holding "".
        return str.split(strSeparator);
    }

    public Dao<MediaInfo, String> getMediaInfoDao() throws SQLException {
        if (mediaInfoDao == null) {
            mediaInfoDao = getDao(MediaInfo.class);
        }
        return mediaInfoDao;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            // All four creations share one try block, so if an earlier createTable throws, the
            // tables after it are not created and the error is only printed.
            TableUtils.createTable(connectionSource, MediaInfo.class);
            TableUtils.createTable(connectionSource, MyDraftItem.class);
            TableUtils.createTable(connectionSource, TempScoop.class);
            TableUtils.createTable(connectionSource, Account.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Each drop has its own try, so one failed drop does not stop the others. Account is
            // not dropped, so its rows survive an upgrade.
            TableUtils.dropTable(connectionSource, MediaInfo.class, false);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        try {
            TableUtils.dropTable(connectionSource, MyDraftItem.class, false);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        try {
            TableUtils.dropTable(connectionSource, TempScoop.class, false);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Recreates the dropped tables from the current class definitions; their old rows are
        // gone.
        onCreate(sqLiteDatabase,connectionSource);
    }
}
