/*
 * Shows a splash screen while subject data is read from the Firebase Realtime Database and copied
 * into the local subject store, then opens MainActivity. onCreate builds both repositories,
 * registers the database listener and starts a once-a-second polling loop. Either listener
 * callback sets the shared dataLoaded flag, which the loop checks before launching the main
 * screen. A separate 40-second timer swaps which of two layouts is visible, and onDestroy
 * unregisters the listener.
 */
package com.ralbenia.waecpastpapers;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralbenia.waecpastpapers.models.Paper;
import com.ralbenia.waecpastpapers.models.Subject;
import com.ralbenia.waecpastpapers.repository.FavSubjectRepository;
import com.ralbenia.waecpastpapers.repository.SubjectRepository;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

/**
 * Loads subjects from Firebase into the local repository, then opens MainActivity once the first
 * snapshot has been stored or the read is cancelled.
 */
public class SplashScreenActivity extends AppCompatActivity
{
    private SubjectRepository subjectRepository;
    private FavSubjectRepository favSubjectRepository;
    /**
     * Starts false so the startApp loop keeps waiting until the first snapshot or a cancellation
     * arrives.
     */
    private Boolean dataLoaded = false;
    private DatabaseReference databaseReference;
    private ValueEventListener valueEventListener;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // Both repositories must exist before getPastPapersData registers its listener, because
        // the callbacks use them.
        subjectRepository = new SubjectRepository(this);
        favSubjectRepository = new FavSubjectRepository(this);

        getPastPapersData();
        startApp();

        // Runs apart from the startApp loop, so the layouts swap after 40 seconds whatever the
        // load state.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayout holder = findViewById(R.id.linearLayout1);
                holder.setVisibility(View.GONE);

                holder = findViewById(R.id.linearLayout2);
                holder.setVisibility(View.VISIBLE);
            }
        }, 40000L); // 40 seconds delay
    }

    /* This method reads all subjects and their papers under "mPapers" in the Firebase Realtime Database
     * and stores them in the local subject repository
     */
    private void getPastPapersData()
    {
        databaseReference = FirebaseDatabase.getInstance().getReference().child("mPapers");
        databaseReference.keepSynced(true);

        // The listener fires again on every change while this screen is open, rebuilding the table
        // each time; onDestroy removes it.
        valueEventListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Clearing first makes the stored subjects reflect only this snapshot rather than
                // add to rows from earlier events.
                subjectRepository.deleteAllSubjects();

                for(DataSnapshot subjectSnapshot : snapshot.getChildren()){

                    // getValue returns null when a child is absent, so a subject lacking name or
                    // slug is stored with null fields.
                    String subjectName = (String) subjectSnapshot.child("name").getValue();
                    String subjectSlug = (String) subjectSnapshot.child("slug").getValue();

                    ArrayList<Paper> paperArrayList = new ArrayList<>();

                    // A subject with no "data" child gets an empty paper list.
                    for(DataSnapshot paperSnapshot : subjectSnapshot.child("data").getChildren()){

                        String paperName = (String) paperSnapshot.child("name").getValue();
                        String paperSlug = (String) paperSnapshot.child("slug").getValue();

                        paperArrayList.add(new Paper(paperName, paperSlug));
                    }

                    Subject subject = new Subject(subjectName,subjectSlug, paperArrayList);

                    // Favourites live in a separate repository, so looking each one up by slug
                    // keeps the user's flag when the table is rebuilt.
                    if(favSubjectRepository.getSubject(subjectSlug) != null){
                        subject.setFavorite(true);
                    }

                    subjectRepository.insert(subject);

                }

                TextView textView = findViewById(R.id.textView1);
                textView.setVisibility(View.GONE);
                // Setting the flag only after the loop lets MainActivity open only once every
                // subject has been inserted.
                dataLoaded = true;

            }

            @Override
            public void onCancelled(DatabaseError error) {
                System.out.println("No internet connection available!");
                // Opens the app with the subjects stored by an earlier load.
                dataLoaded = true;
            }
        });
   }

    @Override
    protected void onDestroy()
    {
        // Stops further rebuilds once the screen is gone.
        databaseReference.removeEventListener(valueEventListener);
        super.onDestroy();
    }

    private void startApp()
    {
        // Re-posts itself every second until dataLoaded is true; if the snapshot arrives after 2.5
        // seconds, the third check opens MainActivity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(dataLoaded)
                {
                    Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                    startActivity(intent);
                    // Finishing removes the splash from the back stack, so Back from MainActivity
                    // does not return here.
                    finish();
                }
                else
                {
                    startApp();
                }
            }
        }, 1000L); // 1 second delay
    }
}
