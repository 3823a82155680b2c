/*
 * Holds two callbacks: one that takes a String result, one that takes none.
 */
package app.com.myscoop.models;

public class Events {
    public interface IOnFinish {
        void onFinish(String result);
    }

    public interface IComplete {
        void onCompleted();
    }
}
