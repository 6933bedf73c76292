/*
 * Shows two subject lists, favourites and all, each fed by LiveData from a SubjectViewModel scoped
 * to this activity, and turns taps into navigation. A subject tap parcels the Subject to
 * PapersActivity under "subject". A paper picked in the hosted SearchFragment arrives through
 * onPaperSelected and is parcelled to ViewActivity under "paper", the key ViewActivity reads.
 * SearchFragment asks the same provider with the activity as owner, so both share one view model.
 */
package com.ralbenia.waecpastpapers;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ralbenia.waecpastpapers.fragments.SearchFragment;
import com.ralbenia.waecpastpapers.models.Paper;
import com.ralbenia.waecpastpapers.models.Subject;
import com.ralbenia.waecpastpapers.viewmodel.SubjectViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists My Subjects and All Subjects, and hosts the paper search.
 */
public class MainActivity extends AppCompatActivity implements SearchFragment.OnFragmentInteractionListener
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The provider is keyed to this activity, so it returns the same SubjectViewModel instance
        // that SearchFragment obtains through requireActivity().
        SubjectViewModel viewModel = new ViewModelProvider(this).get(SubjectViewModel.class);
        showSubjects((ListView) findViewById(R.id.mySubjectsList), viewModel.getAllMySubjects());
        showSubjects((ListView) findViewById(R.id.allSubjectsList), viewModel.getAllSubjects());
    }

    /**
     * Keeps the list showing the subjects' names; a tap opens that subject's papers.
     */
    private void showSubjects(ListView listView, LiveData<List<Subject>> subjects)
    {
        // shown mirrors the adapter row for row, so a tapped position indexes the Subject whose
        // name was displayed; the adapter itself holds only strings.
        final List<Subject> shown = new ArrayList<>();
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);

        // Observing with the activity as owner stops updates once it is destroyed; each emission
        // replaces both lists wholesale, keeping them the same length and order.
        subjects.observe(this, new Observer<List<Subject>>() {
            @Override
            public void onChanged(List<Subject> list) {
                shown.clear();
                shown.addAll(list);
                adapter.clear();
                for (Subject subject : list)
                {
                    adapter.add(subject.getSubjectName());
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, PapersActivity.class);
                // Subject is Parcelable, so the whole object, including its id and paper list,
                // goes into the intent.
                intent.putExtra("subject", shown.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onPaperSelected(Paper paper)
    {
        Intent intent = new Intent(this, ViewActivity.class);
        // The key must match the "paper" extra that ViewActivity reads in onCreate.
        intent.putExtra("paper", paper);
        startActivity(intent);
    }

    @Override
    public void onFragmentInteraction(Uri uri)
    {

    }
}
