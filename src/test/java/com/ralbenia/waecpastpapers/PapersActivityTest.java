/*
 * Tests PapersActivity opened on a stored Physics subject with two papers. It covers the paper
 * list, the banner container, the interstitial that must close before a tapped paper opens in
 * ViewActivity, and the star menu item that toggles the favourite. The helpers build the activity
 * from an intent carrying the subject and idle the main looper so posted callbacks run. The stub
 * ad SDK reports banner loads and interstitial closes on the next looper turn.
 */
package com.ralbenia.waecpastpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.ralbenia.waecpastpapers.models.Paper;
import com.ralbenia.waecpastpapers.models.Subject;
import com.ralbenia.waecpastpapers.repository.FavSubjectRepository;
import com.ralbenia.waecpastpapers.repository.SubjectRepository;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

public class PapersActivityTest extends AppTestBase {

    private PapersActivity open(Subject subject) {
        Intent intent = new Intent(app, PapersActivity.class).putExtra("subject", subject);
        PapersActivity activity = Robolectric.buildActivity(PapersActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Subject storedPhysics() {
        new SubjectRepository(app).insert(new Subject("Physics", "physics",
                new ArrayList<>(Arrays.asList(new Paper("Physics 2019", "physics-2019"), new Paper("Physics 2020", "physics-2020")))));
        // The subject is read back so it carries the stored row's id.
        return storedSubjects().get(0);
    }

    private static MenuItem star(PapersActivity activity) {
        // The star is taken as the first item of the appcompat action bar toolbar's menu.
        Toolbar actionBar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        return actionBar.getMenu().getItem(0);
    }

    @Test
    public void listsPapersShowsBannerAndOpensTappedPaperAfterTheInterstitial() {
        PapersActivity activity = open(storedPhysics());

        ListView papers = activity.findViewById(R.id.papersList);
        assertEquals(2, papers.getAdapter().getCount());
        assertEquals("Physics 2020", papers.getAdapter().getItem(1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adContainerView).getVisibility());

        papers.performItemClick(null, 1, 1);
        // Nothing starts on the tap itself, because the stub interstitial only posts onAdClosed,
        // and the ViewActivity launch waits for the idle that runs it.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("physics-2020", next.<Paper>getParcelableExtra("paper").getPaperSlug());
    }

    @Test
    public void starTogglesTheFavourite() {
        PapersActivity activity = open(storedPhysics());
        FavSubjectRepository favourites = new FavSubjectRepository(app);
        MenuItem star = star(activity);
        // The star starts as the border icon while Physics is not a favourite.
        assertEquals(R.drawable.ic_star_border_white_24dp, shadowOf(star.getIcon()).getCreatedFromResId());

        activity.onOptionsItemSelected(star);
        // One toggle writes in two places: the Subject row's favourite flag and a FavSubject row
        // keyed by the slug.
        assertTrue(storedSubjects().get(0).isFavorite());
        assertNotNull(favourites.getSubject("physics"));
        assertEquals(R.drawable.ic_star_white_24dp, shadowOf(star.getIcon()).getCreatedFromResId());
        assertEquals("Added to My Subjects", ShadowToast.getTextOfLatestToast());

        // Reopening with the re-read subject checks that the filled star comes from stored state,
        // not from the first activity.
        PapersActivity reopened = open(storedSubjects().get(0));
        assertEquals(R.drawable.ic_star_white_24dp,
                shadowOf(star(reopened).getIcon()).getCreatedFromResId());

        // Selecting the same MenuItem on the first activity toggles back, clearing both the flag
        // and the FavSubject row and restoring the border icon.
        activity.onOptionsItemSelected(star);
        assertEquals(false, storedSubjects().get(0).isFavorite());
        assertNull(favourites.getSubject("physics"));
        assertEquals(R.drawable.ic_star_border_white_24dp, shadowOf(star.getIcon()).getCreatedFromResId());
    }
}
