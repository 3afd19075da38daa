/*
 * Drives the picture path end to end under Robolectric with native graphics. Tapping a frame in
 * GallaryACActivity opens the picker. A picked or camera image opens Tiger_Photo_ImageActivity
 * with a frame index. The editor takes a colour and saves a PNG, and GallaryActivity lists and
 * shares the saved files. Static fields on GallaryACActivity and GallaryActivity carry the
 * picture, the position and the path list between screens, so the tests read and set them
 * directly.
 */
package com.evvoro.newspaperphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE mode gives real pixels, which the compress, decode, size and getPixel checks need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPathTest {

    @Test
    public void tapOnAFrameOpensThePickerAndATallPickOpensTheEditorScaled() throws Exception {
        GallaryACActivity frames = Robolectric.setupActivity(GallaryACActivity.class);
        RecyclerView list = frames.findViewById(R.id.my_recycler_view1234);
        // Three items, the same as the three entries in FrameData's arrays.
        assertEquals(3, list.getAdapter().getItemCount());
        View second = list.getChildAt(1);
        // Aiming at the centre of the second child makes findChildViewUnder in the click listener
        // hit that item.
        float x = second.getLeft() + second.getWidth() / 2f, y = second.getTop() + second.getHeight() / 2f;
        // A down and an up at the same point, with no delay between them, count as a single tap,
        // which the listener reports as position 1.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(1, GallaryACActivity.selectedPosition);
        IntentForResult picker = shadowOf(frames).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // The pick result below is delivered with this same request code, 200.
        assertEquals(200, picker.requestCode);

        // 900x2400 is taller than wide, and the asserts expect 450x1200, half in each direction
        // with the 3:8 ratio kept.
        Bitmap tall = Bitmap.createBitmap(900, 2400, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        tall.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/picked/1");
        // Registering the PNG bytes under the content URI lets the activity's resolver open it as
        // if it were a picked file.
        shadowOf(frames.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // Calling onActivityResult directly delivers the pick without running a real picker.
        frames.onActivityResult(200, Activity.RESULT_OK, new Intent().setData(uri));
        Intent editor = shadowOf(frames).getNextStartedActivity();
        assertEquals(Tiger_Photo_ImageActivity.class.getName(), editor.getComponent().getClassName());
        // The editor gets the tapped frame index as its "pos" extra.
        assertEquals(1, editor.getIntExtra("pos", -1));
        assertEquals(1200, GallaryACActivity.selectedBitmap.getHeight());
        assertEquals(450, GallaryACActivity.selectedBitmap.getWidth());
    }

    @Test
    public void cancelledOrUnreadablePickOpensNothing() {
        GallaryACActivity frames = Robolectric.setupActivity(GallaryACActivity.class);
        // Three failing picks in turn: a cancel with no data, a file URI that does not exist, and
        // a content URI whose bytes are not an image.
        frames.onActivityResult(200, Activity.RESULT_CANCELED, null);
        frames.onActivityResult(200, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/no/such/picture.png"))));
        Uri text = Uri.parse("content://media/picked/2");
        shadowOf(frames.getContentResolver()).registerInputStream(text, new ByteArrayInputStream("no image".getBytes()));
        frames.onActivityResult(200, Activity.RESULT_OK, new Intent().setData(text));
        // None of the three may start the editor.
        assertNull(shadowOf(frames).getNextStartedActivity());
    }

    @Test
    public void cameraButtonTakesAPhotoThatOpensTheEditorWithFrameZero() {
        GallaryACActivity frames = Robolectric.setupActivity(GallaryACActivity.class);
        frames.findViewById(R.id.btncamera).performClick();
        IntentForResult camera = shadowOf(frames).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        // The camera reply carries a 64x48 bitmap under "data", the extra that
        // ACTION_IMAGE_CAPTURE returns for a thumbnail.
        shadowOf(frames).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        Intent editor = shadowOf(frames).getNextStartedActivity();
        assertEquals(Tiger_Photo_ImageActivity.class.getName(), editor.getComponent().getClassName());
        // A camera photo is expected to open the editor with frame 0.
        assertEquals(0, editor.getIntExtra("pos", -1));
    }

    @Test
    public void editorFramesThePhotoTakesAColourAndSavesWhereMyPhotosLooks() {
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.YELLOW);
        // The photo goes straight into the static field that the editor reads in onCreate,
        // skipping the picker.
        GallaryACActivity.selectedBitmap = photo;
        Tiger_Photo_ImageActivity editor = Robolectric.buildActivity(Tiger_Photo_ImageActivity.class,
                new Intent().putExtra("pos", 1)).setup().get();

        editor.findViewById(R.id.btnbackground).performClick();
        IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(ColorPickerDialog.class.getName(), picker.intent.getComponent().getClassName());
        // Result code 2 with "#00ff00" under "MESSAGE" is the reply onActivityResult acts on, so
        // green becomes the photo view's background.
        shadowOf(editor).receiveResult(picker.intent, 2, new Intent().putExtra("MESSAGE", "#00ff00"));
        assertEquals(Color.GREEN, ((ColorDrawable) editor.findViewById(R.id.photo).getBackground()).getColor());

        // Save writes into GallaryActivity.getFolder, and starting GallaryActivity afterwards
        // fills absolutePaths from that folder.
        editor.findViewById(R.id.btnsave).performClick();
        Robolectric.setupActivity(GallaryActivity.class);
        assertEquals(1, GallaryActivity.absolutePaths.size());
        Bitmap saved = BitmapFactory.decodeFile(GallaryActivity.absolutePaths.get(0));
        // Near the corner the saved image shows the frame's colour for pos 1, while the centre
        // shows the yellow photo.
        assertEquals(0xff1565c0, saved.getPixel(2, 2));
        assertEquals(Color.YELLOW, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
    }

    @Test
    public void myPhotosListsSavedPicturesAndShares() throws Exception {
        File folder = GallaryActivity.getFolder(RuntimeEnvironment.getApplication());
        folder.mkdirs();
        // The folder exists but has no files, so the screen shows tvnodata.
        GallaryActivity empty = Robolectric.setupActivity(GallaryActivity.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tvnodata).getVisibility());

        // Two zero-byte files are enough to be listed. decodeFile returns null for them, so those
        // rows show no picture.
        new FileOutputStream(new File(folder, "a.png")).close();
        new FileOutputStream(new File(folder, "b.png")).close();
        GallaryActivity myPhotos = Robolectric.setupActivity(GallaryActivity.class);
        GridView grid = myPhotos.findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getCount());

        String path = GallaryActivity.absolutePaths.get(0);
        // With no convertView, getView inflates a fresh row whose share button captures the first
        // path.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.btnshare).performClick();
        Intent chooser = shadowOf(myPhotos).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent, which carries the file URI for that path and text
        // ending in the app's own details id.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(new File(path)), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.evvoro.newspaperphotoframes"));
    }
}
