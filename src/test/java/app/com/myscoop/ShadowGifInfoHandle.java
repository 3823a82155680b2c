/*
 * Robolectric shadow for android-gif-drawable's GifInfoHandle. Its constructor and every open
 * method hand out a new handle number from the shared counter NEXT, and renderFrame uses the
 * shared set RENDERED to let each handle render exactly one frame. Size, frame count and loop
 * count are fixed at 1, whatever the handle.
 */
package app.com.myscoop;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileDescriptor;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stands in for android-gif-drawable's native decoder, which has no build for the JVM: every GIF
 * is a 1x1 single frame that plays once.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {
    /**
     * Numbers start at 1 and are shared by every test in the JVM, so no two handles get the same
     * number and each has its own entry in RENDERED.
     */
    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Set<Long> RENDERED = ConcurrentHashMap.newKeySet();

    /**
     * An empty body replaces the class's own static initializer, so none of it runs when the class
     * loads.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    /**
     * Robolectric injects the real GifInfoHandle this shadow belongs to.
     */
    @RealObject
    private Object realHandle;

    /** Leaves the descriptor open: closing it needs java.io opened to Robolectric. */
    @Implementation
    protected void __constructor__(AssetFileDescriptor afd) {
        // The real object's gifInfoPtr field gets a fresh number, which its other calls then pass
        // to the static methods below.
        ReflectionHelpers.setField(realHandle, "gifInfoPtr", NEXT.getAndIncrement());
    }

    @Implementation
    protected static long openFileDescriptor(FileDescriptor fd, long offset, boolean closeOriginal) {
        return NEXT.getAndIncrement();
    }

    @Implementation
    protected static long openByteArray(byte[] bytes) {
        return NEXT.getAndIncrement();
    }

    @Implementation
    protected static long openDirectByteBuffer(ByteBuffer buffer) {
        return NEXT.getAndIncrement();
    }

    @Implementation
    protected static long openStream(InputStream stream) {
        return NEXT.getAndIncrement();
    }

    @Implementation
    protected static long openFile(String path) {
        return NEXT.getAndIncrement();
    }

    /** The frame's delay on the first call, then -1: the animation has ended. */
    @Implementation
    protected static long renderFrame(long gifInfoPtr, Bitmap frameBuffer) {
        // Set.add is true only the first time a handle is seen: the first render of handle 5
        // returns 0, every later one -1.
        return RENDERED.add(gifInfoPtr) ? 0 : -1;
    }

    @Implementation
    protected static int getWidth(long gifInfoPtr) {
        return 1;
    }

    @Implementation
    protected static int getHeight(long gifInfoPtr) {
        return 1;
    }

    @Implementation
    protected static int getNumberOfFrames(long gifInfoPtr) {
        return 1;
    }

    @Implementation
    protected static int getLoopCount(long gifInfoPtr) {
        return 1;
    }
}
