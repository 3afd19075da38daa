/*
 * Lists frame thumbnails in a horizontal strip. Tapping one asks the system for an image from a
 * content picker, while the camera button asks for a photo. The returned picture is stored in the
 * static selectedBitmap and the tapped index in the static selectedPosition, and then
 * Tiger_Photo_ImageActivity is started with that index as "pos" and 1 as "poss". The tap must come
 * before the picker result, since the result handler reads the selectedPosition that the tap set.
 */
package com.evvoro.newspaperphotoframes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

import com.evvoro.newspaperphotoframes.data.FrameData;

import java.io.IOException;
import java.io.InputStream;

public class GallaryACActivity extends AppCompatActivity {
    /**
     * Index of the last tapped thumbnail; it is static, so it holds until onActivityResult reads
     * it, and other screens can read it too.
     */
    public static int selectedPosition = 0;
    public static Boolean isReady = false;
    /**
     * Picture handed on to the next screen; it is replaced on each camera or picker result.
     */
    public static Bitmap selectedBitmap;
    public  static int[] frameIds;
    public  static int[] thumbnailIds;
    LinearLayoutManager layoutManager;
    ImageThumbnailAdapter adapter;
    int cameraRequestCode = 100;
    Uri imageUri;
    int galleryRequestCode = 200;
    int spanCount = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallary_ac);

        frameIds = FrameData.frameIds;
        thumbnailIds = FrameData.thumbnailIds;

        layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        RecyclerView recyclerView = findViewById(R.id.my_recycler_view1234);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter shows thumbnailIds, so a tapped position is an index into that array.
        adapter = new ImageThumbnailAdapter(thumbnailIds,this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                selectedPosition = position;
                Intent galleryIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                galleryIntent.setType("image/*");
                // setAction replaces the capture action set in the constructor, so the picker
                // actually sent is ACTION_GET_CONTENT limited to image types.
                galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(galleryIntent, galleryRequestCode);
            }
        }));
        findViewById(R.id.btncamera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraRequestCode);
            }
        });

        layoutManager = new LinearLayoutManager(this) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(GallaryACActivity.this) {
                    private static final float SPEED = 300f;

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Milliseconds per pixel fall as screen density rises: at 480 dpi this
                        // gives 300/480 = 0.625 ms per pixel.
                        return SPEED / displayMetrics.densityDpi;
                    }
                };
                linearSmoothScroller.setTargetPosition(position);
                startSmoothScroll(linearSmoothScroller);

            }
        };

    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed requests fall through with nothing changed.
        if (resultCode == RESULT_OK) {
            if (requestCode == cameraRequestCode) {
                // Without an output Uri, the camera app returns only a small bitmap in the "data"
                // extra. The camera path always uses frame 0.
                selectedBitmap = (Bitmap) data.getExtras().get("data");
                Intent i = new Intent(this, Tiger_Photo_ImageActivity.class);
                i.putExtra("pos", 0);
                i.putExtra("poss", 1);
                startActivity(i);
            } else if(requestCode == galleryRequestCode){
                try {
                    imageUri = data.getData();
                    InputStream stream = getContentResolver().openInputStream(imageUri);
                    selectedBitmap = BitmapFactory.decodeStream(stream);
                    stream.close();
                    // A stream that does not decode to an image stops here without starting the
                    // next screen.
                    if (selectedBitmap == null) return;
                    if(selectedBitmap.getHeight() > 1200){
                        // Tall images are scaled to 1200 px high, keeping the aspect ratio with
                        // integer math: 1600x2400 becomes 1600*1200/2400 = 800 wide by 1200 high.
                        selectedBitmap = Bitmap.createScaledBitmap(selectedBitmap,selectedBitmap.getWidth() * 1200/selectedBitmap.getHeight(),1200,false);
                    }
                    System.gc();
                    Intent i = new Intent(this, Tiger_Photo_ImageActivity.class);
                    i.putExtra("pos", selectedPosition);
                    i.putExtra("poss", 1);
                    startActivity(i);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
    }

}
