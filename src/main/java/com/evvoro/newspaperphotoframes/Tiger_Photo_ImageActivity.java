/*
 * Editor screen. onCreate sets the frame drawable from FrameData.frameIds at the "pos" extra as
 * the background of the framed view, and puts the static GallaryACActivity.selectedBitmap into the
 * photo view. The background button asks ColorPickerDialog for a colour, and onActivityResult
 * paints it behind the photo. Save draws the whole framed view into a bitmap of its size and
 * writes it out as a PNG.
 */
package com.evvoro.newspaperphotoframes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.evvoro.newspaperphotoframes.data.FrameData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The editor: GallaryACActivity's picture inside frame "pos", with a background colour and a save.
 */
public class Tiger_Photo_ImageActivity extends AppCompatActivity {
    /**
     * onActivityResult matches this request code to tell the colour picker's reply apart from any
     * other result.
     */
    int colorRequestCode = 300;
    View framedPicture;
    ImageView photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiger_photo_image);
        framedPicture = findViewById(R.id.framedpicture);
        // A missing "pos" extra selects frame 0, and an index at or beyond frameIds.length throws
        // ArrayIndexOutOfBoundsException.
        framedPicture.setBackgroundResource(FrameData.frameIds[getIntent().getIntExtra("pos", 0)]);
        photo = findViewById(R.id.photo);
        // The bitmap comes from a static field, so it has to be set before this screen is created.
        photo.setImageBitmap(GallaryACActivity.selectedBitmap);

        findViewById(R.id.btnbackground).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(Tiger_Photo_ImageActivity.this, ColorPickerDialog.class), colorRequestCode);
            }
        });
        findViewById(R.id.btnsave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ColorPickerDialog answers with result code 2 and the colour as "#rrggbb" in "MESSAGE".
        if (requestCode == colorRequestCode && resultCode == 2) {
            // "#00ff00" parses to opaque green, and a string Color.parseColor cannot read throws
            // IllegalArgumentException.
            photo.setBackgroundColor(Color.parseColor(data.getStringExtra("MESSAGE")));
        }
    }

    /**
     * Writes the framed picture as a PNG into the folder that GallaryActivity lists.
     */
    private void save() {
        File folder = GallaryActivity.getFolder(this);
        folder.mkdirs();
        // The millisecond timestamp gives each save its own file name unless two saves fall in the
        // same millisecond.
        File file = new File(folder, "frame_" + System.currentTimeMillis() + ".png");
        // The view has to be laid out first: createBitmap throws when the width or height is 0.
        Bitmap bitmap = Bitmap.createBitmap(framedPicture.getWidth(), framedPicture.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the parent view captures the frame background, the colour and the photo together
        // as one image.
        framedPicture.draw(new Canvas(bitmap));
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            Toast.makeText(this, "Saved to " + folder.getName(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
