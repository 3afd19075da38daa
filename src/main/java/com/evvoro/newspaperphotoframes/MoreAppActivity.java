/*
 * Builds a screen of three photo lists from PhotoRepository: a three-column grid, a four-column
 * grid and a single-column list, each in its own RecyclerView with its own adapter. The back key
 * is swallowed, so the screen is left only through its buttons. One button finishes it, one
 * returns to StartActivity, and a third opens the app's store page for rating. The current
 * instance is kept in a static field and cleared in onDestroy only if it is still this one.
 */
package com.evvoro.newspaperphotoframes;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evvoro.newspaperphotoframes.adapter.GridPhotoAdapter;
import com.evvoro.newspaperphotoframes.adapter.ListPhotoAdapter;
import com.evvoro.newspaperphotoframes.adapter.SmallPhotoAdapter;
import com.evvoro.newspaperphotoframes.model.GridPhoto;
import com.evvoro.newspaperphotoframes.model.ListPhoto;
import com.evvoro.newspaperphotoframes.model.SmallPhoto;
import com.evvoro.newspaperphotoframes.repository.PhotoRepository;

import java.util.List;

public class MoreAppActivity extends AppCompatActivity {
    public static MoreAppActivity instance;
PhotoRepository repository;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);
        instance = this;
        repository = new PhotoRepository(this);
        // Shows and logs the size of the six-photo list before the grid is built. getRandomPhotos6
        // is called separately for the toast, the log and the grid, so each count comes from its
        // own call.
        Toast.makeText(getApplicationContext(),""+ repository.getRandomPhotos6().size(),Toast.LENGTH_LONG).show();
        Log.d("ArreSize",""+ repository.getRandomPhotos6().size());
        List<GridPhoto> listPhoto = repository.getRandomPhotos6();
        int numberOfColumns = 3;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, numberOfColumns);
        RecyclerView recyclerViewI = findViewById(R.id.my_recycler_view1);
        // setHasFixedSize tells RecyclerView that adapter changes will not alter the view's own
        // size, so it can skip a layout pass on updates.
        recyclerViewI.setHasFixedSize(true);
        recyclerViewI.setLayoutManager( gridLayoutManager );
        // Nested scrolling is turned off, so this list does not take part in nested scrolling with
        // a scrolling parent.
        recyclerViewI.setNestedScrollingEnabled(false);
        GridPhotoAdapter adapter = new GridPhotoAdapter(this, listPhoto);
        recyclerViewI.setAdapter(adapter);



        List<SmallPhoto> listPhoto4 = repository.getRandomPhotos4();
        int numberOfColumns4 = 4;
        GridLayoutManager gridLayoutManager4 = new GridLayoutManager(this, numberOfColumns4);
        RecyclerView recyclerViewI4 = findViewById(R.id.my_recycler_view2);
        recyclerViewI4.setHasFixedSize(true);
        recyclerViewI4.setLayoutManager( gridLayoutManager4 );
        recyclerViewI4.setNestedScrollingEnabled(false);
        SmallPhotoAdapter adapter4 = new SmallPhotoAdapter(this, listPhoto4);
        recyclerViewI4.setAdapter(adapter4);


        List<ListPhoto> listPhoto3 = repository.getRandomPhotos10();
        int numberOfColumns3 = 1;
        // One column turns the grid manager into a plain vertical list.
        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(this, numberOfColumns3);
        RecyclerView recyclerViewI3 = findViewById(R.id.my_recycler_view3);
        recyclerViewI3.setHasFixedSize(true);
        recyclerViewI3.setLayoutManager( gridLayoutManager3 );
        recyclerViewI3.setNestedScrollingEnabled(false);
        ListPhotoAdapter adapter3 = new ListPhotoAdapter(this, listPhoto3);
        recyclerViewI3.setAdapter(adapter3);



        TextView exit = findViewById(R.id.tvyes);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView cancel = findViewById(R.id.tvno);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // StartActivity is started before finish, so the user lands on the home screen
                // rather than on whatever sits below this one.
                Intent home = new Intent(MoreAppActivity.this, StartActivity.class);
                startActivity(home);
                finish();
            }
        });
        TextView tvRateus = findViewById(R.id.tvrateus);
        tvRateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateApp();
            }
        });

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) instance = null;
    }
    public static MoreAppActivity getInstance() {
        return instance;
    }
    @Override
    public void onBackPressed() {
        // Back press is ignored on this screen
        return;
    }
    private void rateApp() {
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store page out of the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it in a task of its own.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
        }
    }
}
