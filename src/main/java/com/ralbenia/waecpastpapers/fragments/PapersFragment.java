/*
 * Shows the paper names of the Subject handed in through the "subject" argument and reports a
 * tapped Paper to its host. The host is reached through OnFragmentInteractionListener, captured in
 * onAttach and cleared in onDetach. It is also told the current subject when the options menu is
 * built. The argument is read in onCreate, before onCreateView builds the list from it.
 */
package com.ralbenia.waecpastpapers.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ralbenia.waecpastpapers.R;
import com.ralbenia.waecpastpapers.models.Paper;
import com.ralbenia.waecpastpapers.models.Subject;

import java.util.ArrayList;

/**
 * Lists the papers of the subject passed as the "subject" argument.
 */
public class PapersFragment extends Fragment
{
    private OnFragmentInteractionListener mListener;
    private Subject subject;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The host activity must implement the listener interface below; otherwise this cast
        // throws ClassCastException when the fragment attaches.
        mListener = (OnFragmentInteractionListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Requires arguments holding a Parcelable Subject under "subject"; getArguments() is null
        // if none were set.
        subject = getArguments().getParcelable("subject");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ListView listView = (ListView) inflater.inflate(R.layout.fragment_papers, container, false);
        // The click listener keeps papers, whose order matches names, so a tapped position indexes
        // the same Paper shown in that row.
        final ArrayList<Paper> papers = subject.getPaperList();
        ArrayList<String> names = new ArrayList<>();
        for (Paper paper : papers)
        {
            names.add(paper.getPaperName());
        }
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mListener.onPaperSelected(papers.get(position));
            }
        });
        return listView;
    }

    /**
     * Runs after the activity's onCreateOptionsMenu, so the activity's menu is set by now.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // Hands the host the subject this fragment lists, each time the options menu is created.
        mListener.setCurrentSubject(subject);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Drops the host reference once detached; listener calls are valid only while attached.
        mListener = null;
    }

    /**
     * Contract the hosting activity implements; this fragment calls only onPaperSelected and
     * setCurrentSubject.
     */
    public interface OnFragmentInteractionListener
    {
        void onFragmentInteraction(Uri uri);

        void setActionBarTitle(String title);

        void onPaperSelected(Paper paper);

        void setCurrentSubject(Subject subject);
    }
}
