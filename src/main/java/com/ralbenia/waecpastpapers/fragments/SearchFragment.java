/*
 * Searches paper names across every subject held by the activity-scoped SubjectViewModel and
 * reports a picked Paper to the host. onCreateView builds the view, then wires two triggers for
 * search(): each edit of the text box, and each new subject list from the view model. Results
 * therefore stay current when either changes. search() refills results and the adapter together,
 * keeping positions aligned for the click listener.
 */
package com.ralbenia.waecpastpapers.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ralbenia.waecpastpapers.R;
import com.ralbenia.waecpastpapers.models.Paper;
import com.ralbenia.waecpastpapers.models.Subject;
import com.ralbenia.waecpastpapers.viewmodel.SubjectViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists every paper, across all subjects, whose name contains the typed text, case ignored. Empty
 * text lists none.
 */
public class SearchFragment extends Fragment
{
    private OnFragmentInteractionListener mListener;
    /**
     * Starts empty so a search run before the first emission finds nothing; each observed list
     * replaces it, not copies into it.
     */
    private List<Subject> subjects = new ArrayList<>();
    /**
     * results and adapter grow in lockstep, so row n of the list is results.get(n).
     */
    private final List<Paper> results = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private EditText searchText;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The host must implement this fragment's listener interface, as MainActivity does;
        // otherwise this cast throws.
        mListener = (OnFragmentInteractionListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        searchText = view.findViewById(R.id.searchText);
        ListView listView = view.findViewById(R.id.searchResults);
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mListener.onPaperSelected(results.get(position));
            }
        });
        // Only afterTextChanged is used; by then the box holds the full new text, which search()
        // reads from searchText itself.
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search();
            }
        });

        // The activity as owner makes this the same view model instance MainActivity uses, not a
        // new one per fragment.
        SubjectViewModel viewModel = new ViewModelProvider(requireActivity()).get(SubjectViewModel.class);
        // getViewLifecycleOwner ties the observer to this view, so it stops when the view is
        // destroyed; the first emission runs search() with whatever text is already present.
        viewModel.getAllSubjects().observe(getViewLifecycleOwner(), new Observer<List<Subject>>() {
            @Override
            public void onChanged(List<Subject> allSubjects) {
                subjects = allSubjects;
                search();
            }
        });
        return view;
    }

    private void search()
    {
        // Both sides are lowered with Locale.ROOT so matching does not depend on the device
        // language; e.g. "  Math " becomes "math" and matches "Mathematics Paper 1".
        String text = searchText.getText().toString().trim().toLowerCase(Locale.ROOT);
        results.clear();
        adapter.clear();
        // Blank or whitespace-only text leaves both lists cleared, so nothing is shown.
        if (!text.isEmpty())
        {
            // Results follow subject order, then each subject's paper order; a matching name
            // present under two subjects appears twice.
            for (Subject subject : subjects)
            {
                for (Paper paper : subject.getPaperList())
                {
                    if (paper.getPaperName().toLowerCase(Locale.ROOT).contains(text))
                    {
                        results.add(paper);
                        adapter.add(paper.getPaperName());
                    }
                }
            }
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Drops the host reference once detached, so clicks must not arrive after this.
        mListener = null;
    }

    public interface OnFragmentInteractionListener
    {
        void onFragmentInteraction(Uri uri);

        void onPaperSelected(Paper paper);
    }
}
