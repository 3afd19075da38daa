/*
 * Lists the files in the app-named folder as a one-column grid of saved images, or shows a no-data
 * label when the folder is empty or cannot be listed. The path and name lists, the adapter and the
 * live activity are kept in static fields so other classes can reach them. onDestroy clears the
 * activity and adapter only if this instance is still the current one. shareImage sends a file
 * path to a share chooser together with a store link.
 */
package com.evvoro.newspaperphotoframes;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GallaryActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    public static GallaryActivity instance;
    public static List<String> absolutePaths;
    public static List<String> fileNames;
    public static GalleryGridAdapter adapter;
    public TextView noDataView;
    GridView gridView;
    private File[] files;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallary);
        instance = this;
        loadFiles();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Comparing with this keeps a newer instance, created before the old one is destroyed,
        // from being cleared.
        if (instance == this) { instance = null; adapter = null; }
    }
    public static GallaryActivity getInstance() {
        return instance;
    }
    /**
     * The folder named after the app, under external storage when mounted and otherwise under the
     * internal files dir.
     */
    static File getFolder(Context context) {
        String directoryPath = "";
        if (isStorageMounted()) {
            directoryPath = Environment.getExternalStorageDirectory().toString();
        } else {
            directoryPath = context.getFilesDir().toString();
        }

        return new File(directoryPath, context.getString(R.string.app_name));
    }
    /**
     * Lists getFolder(). If that is not a directory, no views are set up.
     */
    private void loadFiles() {
        File folder = getFolder(this);

        if (folder.isDirectory()) {
            // listFiles returns null on an I/O error, and it guarantees no order, so the grid
            // order follows whatever the file system reports.
            files = folder.listFiles();

            if (files != null) {
                try {
                    absolutePaths = new ArrayList<>();
                    fileNames = new ArrayList<>();


                    // absolutePaths and fileNames are filled together, so index i in one matches
                    // index i in the other.
                    for (int i = 0; i < files.length; i++) {
                        absolutePaths.add(files[i].getAbsolutePath());
                        fileNames.add(files[i].getName());
                    }
                    // Find the view by its id
                    gridView = findViewById(R.id.gridview);
                    noDataView = findViewById(R.id.tvnodata);


                    // Create a new adapter
                    adapter = new GalleryGridAdapter(GallaryActivity.this, absolutePaths, fileNames);

                    gridView.setAdapter(adapter);

                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                        gridView.setNumColumns(1);
                    else
                        gridView.setNumColumns(1);

                    // An empty folder still gets an adapter but shows only the no-data label.
                    if (fileNames.isEmpty()) {
                        noDataView.setVisibility(View.VISIBLE);
                        gridView.setVisibility(View.GONE);
                    } else {
                        noDataView.setVisibility(View.GONE);
                        gridView.setVisibility(View.VISIBLE);
                    }

                    gridView.setOnItemClickListener(this);
                } catch (NullPointerException e) {
                    Log.d("GallaryFragment", "Null Pointer Exception");
                    noDataView.setVisibility(View.VISIBLE);
                    gridView.setVisibility(View.GONE);

                }
            } else {
                // A null listing is treated like having no downloads: a toast is shown along with
                // the no-data label.
                Toast.makeText(getApplication(), "No download Found", Toast.LENGTH_LONG).show();
                gridView = findViewById(R.id.gridview);
                noDataView = findViewById(R.id.tvnodata);
                noDataView.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
            }

        }
    }
    public static boolean isStorageMounted() {
        // A read-only mount does not count as mounted, so getFolder falls back to internal storage
        // in that case.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }




    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }
    public void shareImage(String imageName) {

        String str_app_url = "https://play.google.com/store/apps/details?id=" + getPackageName();

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        File f = new File(imageName);
        shareIntent.putExtra(Intent.EXTRA_TEXT,str_app_url);
        // The image goes as a file Uri built from the given path, with the store link for this
        // package as the accompanying text.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

}
