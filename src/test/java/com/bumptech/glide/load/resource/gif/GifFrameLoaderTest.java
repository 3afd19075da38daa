/*
 * Runs GifFrameLoader under Robolectric against a real decoder read from an embedded three-frame
 * GIF, and records in shown each frame index the listener receives. run() moves the main looper
 * forward in 20 ms steps to match the frame delay. It stops once three frames arrive or the rounds
 * run out. The tests check frame order, frame size, dropping after clear(), and the rejection of a
 * null transformation.
 */
package com.bumptech.glide.load.resource.gif;

import android.graphics.Bitmap;
import android.os.Looper;

import com.bumptech.glide.gifdecoder.GifDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GifFrameLoaderTest {
    /**
     * The loader's callback fills this on the main looper, and run() stops early once it holds
     * three indices.
     */
    final List<Integer> shown = new ArrayList<>();

    /**
     * A GIF89a of three 8x6 frames, red, green and blue, each with a 20 ms delay in its graphic
     * control extension (written with javax.imageio), read by Glide's decoder.
     */
    static GifDecoder decoder() {
        byte[] gif = Base64.getDecoder().decode("R0lGODlhCAAGAPAAAP8AAP8AACH5BAACAAAALAAAAAAIAAYAAAgOAAEIHEiwoMGDCBMODAgAIfkE"
                + "AAIAAAAsAAAAAAgABgCAAP8AAP8ACA4AAQgcSLCgwYMIEw4MCAAh+QQAAgAAACwAAAAACAAGAIAAAP8AAP8IDgABCBxIsKDBgwgTDgwIADs=");
        // The provider makes a new bitmap for every request, and its release does nothing.
        GifDecoder decoder = new GifDecoder(new GifDecoder.BitmapProvider() {
            @Override
            public Bitmap obtain(int width, int height, Bitmap.Config config) {
                return Bitmap.createBitmap(width, height, config);
            }

            @Override
            public void release(Bitmap bitmap) {
            }
        });
        decoder.read(gif);
        // resetFrameIndex puts the decoder before its first frame, so the loader's first advance()
        // yields index 0.
        decoder.resetFrameIndex();
        return decoder;
    }

    GifFrameLoader loader() {
        return new GifFrameLoader(RuntimeEnvironment.getApplication(), new GifFrameLoader.FrameCallback() {
            @Override
            public void onFrameReady(int frameIndex) {
                shown.add(frameIndex);
            }
        }, decoder(), 8, 6);
    }

    void run(int rounds) throws Exception {
        for (int i = 0; i < rounds && shown.size() < 3; i++) {
            // idleFor moves the fake clock 20 ms and runs every message that is now due, such as a
            // frame whose target time has passed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The real sleep gives Glide's background threads time to decode and post the next
            // frame before the clock moves again.
            Thread.sleep(10);
        }
    }

    @Test
    public void framesReachTheListenerInOrder() throws Exception {
        GifFrameLoader loader = loader();
        loader.start();
        // 500 rounds cap the wait at about five seconds of real sleep.
        run(500);
        assertEquals(0, (int) shown.get(0));
        assertEquals(1, (int) shown.get(1));
        assertEquals(2, (int) shown.get(2));
        assertEquals(8, loader.getCurrentFrame().getWidth());
        assertEquals(6, loader.getCurrentFrame().getHeight());
        loader.stop();
    }

    @Test
    public void clearedLoaderDropsTheFrameInFlight() throws Exception {
        GifFrameLoader loader = loader();
        loader.start();
        // clear() right after start() sets isCleared, so the frame already in flight is released
        // on arrival and never reported.
        loader.clear();
        // Fifty rounds are about a second of fake time, long enough for the in-flight frame to
        // arrive and be dropped.
        run(50);
        assertTrue(shown.isEmpty());
    }

    @Test(expected = NullPointerException.class)
    public void nullTransformationThrows() {
        // setFrameTransformation throws before it touches the request builder.
        loader().setFrameTransformation(null);
    }
}
