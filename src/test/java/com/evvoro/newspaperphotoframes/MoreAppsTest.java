/*
 * Checks the app-promotion screens under Robolectric. MoreAppsActivity lists every app and opens a
 * store page on tap. MoreAppActivity, the exit screen, fills three lists with random apps and
 * handles back, rate us, yes and no.
 */
package com.evvoro.newspaperphotoframes;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.evvoro.newspaperphotoframes.model.Photo;
import com.evvoro.newspaperphotoframes.repository.PhotoRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    /**
     * Item count of the adapter behind the RecyclerView with the given id.
     */
    static int count(MoreAppActivity screen, int listId) {
        return ((RecyclerView) screen.findViewById(listId)).getAdapter().getItemCount();
    }

    @Test
    public void moreAppsShowsEveryAppAndATapOpensItsStorePage() {
        MoreAppsActivity screen = Robolectric.setupActivity(MoreAppsActivity.class);
        RecyclerView grid = screen.findViewById(R.id.my_recycler_view1234);
        // Since this screen shows every app, the resource arrays are expected to hold twelve.
        assertEquals(12, grid.getAdapter().getItemCount());
        // setupActivity has run layout, so the holder for position 2, the third app, exists and
        // can be clicked.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The started intent's data is the market-scheme details URI built from the third app's
        // store id.
        assertEquals(Uri.parse("market://details?id=com.example.sampleapp3"), shadowOf(screen).getNextStartedActivity().getData());
    }

    @Test
    public void exitScreenListsRandomAppsWithoutRepeats() {
        MoreAppActivity screen = Robolectric.setupActivity(MoreAppActivity.class);
        // 6, 4 and 10 are the counts the three random getters ask for, so the arrays need at least
        // ten apps for these to hold.
        assertEquals(6, count(screen, R.id.my_recycler_view1));
        assertEquals(4, count(screen, R.id.my_recycler_view2));
        assertEquals(10, count(screen, R.id.my_recycler_view3));
        Set<String> storeIds = new HashSet<>();
        for (Photo photo : new PhotoRepository(screen).getRandomPhotos10()) {
            storeIds.add(photo.storeId);
        }
        // Ten distinct store ids among ten items show the shuffle and cut repeated no app in that
        // result.
        assertEquals(10, storeIds.size());
    }

    @Test
    public void exitScreenButtons() {
        MoreAppActivity screen = Robolectric.setupActivity(MoreAppActivity.class);
        // Back on the exit screen leaves it open.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.tvrateus).performClick();
        assertEquals("market", shadowOf(screen).getNextStartedActivity().getData().getScheme());
        // "No" must start StartActivity and finish this screen.
        screen.findViewById(R.id.tvno).performClick();
        assertEquals(StartActivity.class.getName(), StartActivityTest.next(screen));
        assertTrue(screen.isFinishing());

        // A new screen is used because the first one is already finishing.
        MoreAppActivity other = Robolectric.setupActivity(MoreAppActivity.class);
        other.findViewById(R.id.tvyes).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void rateUsFallsBackToTheWebPage() {
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.evvoro.newspaperphotoframes"));
        // Registering a handler for the web page intent makes it resolvable.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        // With activity checking on, starting an intent that nothing resolves fails. The market
        // intent therefore fails, and the screen must fall back to the web intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MoreAppActivity screen = Robolectric.setupActivity(MoreAppActivity.class);
        screen.findViewById(R.id.tvrateus).performClick();
        assertEquals(web.getData(), shadowOf(screen).getNextStartedActivity().getData());
    }
}
