/*
 * Robolectric tests drive StartActivity and ColorPickerDialog through their real layouts. One
 * checks the home button labels and renders the window to a PNG, one clicks each button and checks
 * which activity it launches, and one checks what the colour dialog returns. The helper next
 * removes the oldest queued launch from the activity's shadow, so each call must follow exactly
 * one click.
 */
package com.evvoro.newspaperphotoframes;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Also the README's start command: it saves what home shows as target/start.png. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void homeShowsItsButtons() throws Exception {
        StartActivity home = Robolectric.setupActivity(StartActivity.class);
        assertEquals("Frames", ((Button) home.findViewById(R.id.btnframes)).getText().toString());
        assertEquals("My photos", ((Button) home.findViewById(R.id.btnphotos)).getText().toString());
        assertEquals("More apps", ((Button) home.findViewById(R.id.btnmoreapps)).getText().toString());
        View decor = home.getWindow().getDecorView();
        // The qualifiers fix the screen at 360 by 640 dp, which is 720 by 1280 pixels at the xhdpi
        // factor of two, so the saved image has a repeatable size.
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing yields real pixels only because the test runs in the NATIVE graphics mode.
        decor.draw(new Canvas(screen));
        // FileOutputStream throws FileNotFoundException unless the target directory already
        // exists.
        FileOutputStream out = new FileOutputStream(new File("target", "start.png"));
        // PNG is lossless, so the quality argument of 100 has no effect.
        screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    @Test
    public void buttonsOpenTheirScreensAndBackOpensTheExitScreen() {
        StartActivity home = Robolectric.setupActivity(StartActivity.class);
        home.findViewById(R.id.btnframes).performClick();
        assertEquals(GallaryACActivity.class.getName(), next(home));
        home.findViewById(R.id.btnphotos).performClick();
        assertEquals(GallaryActivity.class.getName(), next(home));
        home.findViewById(R.id.btnmoreapps).performClick();
        assertEquals(MoreAppsActivity.class.getName(), next(home));
        // The three earlier launches were already taken off the queue, so the next one read is the
        // launch that back press starts.
        home.onBackPressed();
        assertEquals(MoreAppActivity.class.getName(), next(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void colourButtonReturnsTheStartingRed() {
        ColorPickerDialog picker = Robolectric.setupActivity(ColorPickerDialog.class);
        picker.findViewById(R.id.btncolor).performClick();
        assertEquals(2, shadowOf(picker).getResultCode());
        // Clicking without touching the picker returns its starting colour as a lowercase hex
        // string.
        assertEquals("#ff0000", shadowOf(picker).getResultIntent().getStringExtra("MESSAGE"));
        assertTrue(picker.isFinishing());
    }
}
