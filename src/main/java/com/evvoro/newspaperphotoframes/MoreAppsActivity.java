/*
 * Shows every photo from PhotoRepository in a three-column grid and records in a static flag
 * whether the device runs below API 18.
 */
package com.evvoro.newspaperphotoframes;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evvoro.newspaperphotoframes.adapter.PhotoAdapter;
import com.evvoro.newspaperphotoframes.model.Photo;
import com.evvoro.newspaperphotoframes.repository.PhotoRepository;

import java.util.List;

public class MoreAppsActivity extends AppCompatActivity {
    PhotoRepository repository;
    GridLayoutManager gridLayoutManager;
    public static boolean legacySdk = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // The flag is static and is only ever set to true here, so once set it stays true for
            // the rest of the process.
            legacySdk = true;
        }
        repository = new PhotoRepository(this);
        List<Photo> listPhoto = repository.getAllPhotos();
        int numberOfColumns = 3;
        gridLayoutManager = new GridLayoutManager(this, numberOfColumns);
        RecyclerView recyclerViewI = findViewById(R.id.my_recycler_view1234);
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter's items change.
        recyclerViewI.setHasFixedSize(true);
        recyclerViewI.setLayoutManager( gridLayoutManager );
       PhotoAdapter adapter = new PhotoAdapter(this, listPhoto);
        recyclerViewI.setAdapter(adapter);


    }
}
