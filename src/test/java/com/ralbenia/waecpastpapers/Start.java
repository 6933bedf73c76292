/*
 * Drives the splash screen with the sample database file unless a firebase.database.url property
 * is already set. It steps the main looper one second at a time until a MainActivity intent
 * appears or 40 seconds pass. It then builds MainActivity from that intent and prints both subject
 * lists to standard output.
 */
package com.ralbenia.waecpastpapers;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;

/** Starts the app from its launcher under Robolectric: mvn -B test -Dtest=Start */
public class Start extends AppTestBase {

    @Test
    public void start() {
        if (System.getProperty("firebase.database.url") == null) {
            // The path is relative, so it resolves against the working directory the tests run in.
            System.setProperty("firebase.database.url", new File("stubs/sample-database.json").toURI().toString());
        }
        ShadowActivity splash = shadowOf(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        // The 40-second cap matches the splash screen's own wait before it gives up and shows its
        // no-data message.
        for (int second = 0; second < 40 && splash.peekNextStartedActivity() == null; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        Intent main = splash.getNextStartedActivity();
        assertNotNull("The splash screen did not open MainActivity: no data at " + System.getProperty("firebase.database.url"), main);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        print("My Subjects", activity.findViewById(R.id.mySubjectsList));
        print("All Subjects", activity.findViewById(R.id.allSubjectsList));
    }

    private static void print(String title, ListView list) {
        ListAdapter subjects = list.getAdapter();
        System.out.println(title + " (" + subjects.getCount() + "):");
        for (int i = 0; i < subjects.getCount(); i++) {
            System.out.println("  " + subjects.getItem(i));
        }
    }
}
