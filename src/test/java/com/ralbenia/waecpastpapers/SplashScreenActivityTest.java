/*
 * Tests SplashScreenActivity with subject data taken from a JSON file named by the
 * firebase.database.url system property, which is cleared after each test. One test checks that
 * the stored subjects are replaced by the file's subjects, with favourite flags carried over from
 * the FavSubject table. It also checks that MainActivity opens and the splash finishes within one
 * more second. The other test sets no property and checks that after 40 seconds without data the
 * splash stays and swaps its first layout for the second.
 */
package com.ralbenia.waecpastpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ralbenia.waecpastpapers.models.FavSubject;
import com.ralbenia.waecpastpapers.models.Subject;
import com.ralbenia.waecpastpapers.repository.FavSubjectRepository;
import com.ralbenia.waecpastpapers.repository.SubjectRepository;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class SplashScreenActivityTest extends AppTestBase {

    @After
    public void clearDatabaseUrl() {
        System.clearProperty("firebase.database.url");
    }

    @Test
    public void replacesSubjectsWithTheDatabaseThenOpensMain() throws Exception {
        File database = File.createTempFile("firebase", ".json");
        database.deleteOnExit();
        // Subjects sit under mPapers, each with a name, a slug and a data object of papers:
        // Biology has one paper and Chemistry two.
        Files.write(database.toPath(), ("{\"mPapers\": {"
                + "\"b\": {\"name\": \"Biology\", \"slug\": \"biology\", \"data\": {\"p1\": {\"name\": \"Biology 2020\", \"slug\": \"biology-2020\"}}},"
                + "\"c\": {\"name\": \"Chemistry\", \"slug\": \"chemistry\", \"data\": {\"p1\": {\"name\": \"Chemistry 2019\", \"slug\": \"chemistry-2019\"},"
                + " \"p2\": {\"name\": \"Chemistry 2020\", \"slug\": \"chemistry-2020\"}}}}}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.database.url", database.toURI().toString());
        // A chemistry favourite and an unrelated stored subject are set up first, so the test can
        // see the favourite carried over and the old row gone.
        new FavSubjectRepository(app).insert(new FavSubject("Chemistry", "chemistry"));
        new SubjectRepository(app).insert(new Subject("Old", "old", new ArrayList<>()));

        SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        List<Subject> subjects = storedSubjects();
        assertEquals(2, subjects.size());
        assertEquals("biology-2020", subjects.get(0).getPaperList().get(0).getPaperSlug());
        // Biology has no FavSubject row, so it is stored as not a favourite, while Chemistry is
        // stored as one.
        assertFalse(subjects.get(0).isFavorite());
        assertEquals("Chemistry", subjects.get(1).getSubjectName());
        assertEquals(2, subjects.get(1).getPaperList().size());
        assertTrue(subjects.get(1).isFavorite());

        // The MainActivity launch is delayed, and one more second of looper time is enough to
        // reach it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutDataStaysAndShowsTheMessageAfter40Seconds() {
        SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();

        // At 39 seconds the message layout is still hidden, so it appears only at the 40th second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(39));
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayout2).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayout1).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayout2).getVisibility());
    }
}
