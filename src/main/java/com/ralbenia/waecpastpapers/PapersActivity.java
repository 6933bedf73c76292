/*
 * Shows the papers of one subject, taken from the launching intent, by hosting a PapersFragment in
 * fragment_holder. It also listens to that fragment and to SearchFragment, which call back to
 * retitle the action bar, report which subject is on screen, or pick a paper. Picking a paper
 * opens ViewActivity, behind an interstitial ad if one is ready. The star menu action flips the
 * current subject's favourite state in both repositories and swaps the icon, using the stored
 * menu. A width-adapted banner is built after layout and is paused, resumed and destroyed with the
 * activity.
 */
package com.ralbenia.waecpastpapers;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.ralbenia.waecpastpapers.fragments.PapersFragment;
import com.ralbenia.waecpastpapers.fragments.SearchFragment;
import com.ralbenia.waecpastpapers.models.FavSubject;
import com.ralbenia.waecpastpapers.models.Paper;
import com.ralbenia.waecpastpapers.models.Subject;
import com.ralbenia.waecpastpapers.repository.FavSubjectRepository;
import com.ralbenia.waecpastpapers.repository.SubjectRepository;
import com.ralbenia.waecpastpapers.utils.AppDataStore;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;
import java.util.List;

public class PapersActivity extends AppCompatActivity implements PapersFragment.OnFragmentInteractionListener, SearchFragment.OnFragmentInteractionListener
{
    /**
     * Set from the intent in onCreate and replaced by setCurrentSubject; the star toggle reads and
     * changes it in place.
     */
    private Subject currentSubject;

    /**
     * Kept from onCreateOptionsMenu so the star icon can be changed later; it is null until the
     * options menu has been created.
     */
    private Menu menu;
    private FrameLayout adContainerView;
    /**
     * Null until the posted loadBanner runs, which is why each lifecycle method checks it first.
     */
    private AdView mAdView;
    /**
     * Replaced by a fresh instance after every shown ad closes, because an interstitial is shown
     * only once.
     */
    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        // The launching intent must carry a Parcelable Subject under "subject"; if it is absent,
        // getParcelableExtra returns null and the next line throws.
        final Subject subject = getIntent().getParcelableExtra("subject");
        currentSubject = subject;
        getSupportActionBar().setTitle(subject.getSubjectName());

        PapersFragment fragment = new PapersFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("subject", subject);
        fragment.setArguments(bundle);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment_holder, fragment);
        fragmentTransaction.commit();

        /* Start ads */

        adContainerView = findViewById(R.id.adContainerView);
        // Posting runs loadBanner after onCreate returns and the view hierarchy is attached,
        // rather than during creation.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        // Loading starts at once so an ad may be ready when a paper is picked; viewPaper opens the
        // paper directly if it is not.
        loadInterstitialAd();
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds a new banner with the unit id from AppDataStore and replaces anything already in the
     * container. It then sizes the banner to the screen width and requests an ad. The container
     * becomes visible only when an ad arrives.
     */
    private void loadBanner() {
        mAdView = new AdView(this);
        mAdView.setAdUnitId(AppDataStore.getInstance().getBanner1());
        adContainerView.removeAllViews();
        adContainerView.addView(mAdView);

        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // MobileAds.setRequestConfiguration applies process-wide, so later ad requests from any
        // screen use it too.
        MobileAds.setRequestConfiguration(configuration);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        mAdView.setAdSize(adSize);

        // The size is set before this request because an AdView needs its size before loadAd.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // A failed load leaves the container's visibility as the layout set it.
                adContainerView.setVisibility(View.VISIBLE);
            }
        });
    }

    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The width in dp is pixels divided by density, truncated by the cast: 1080 px at density
        // 2.625 gives 411.43, so 411.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Each call drops the previous InterstitialAd for a new one with the unit id from
     * AppDataStore; it is called from onCreate and after each ad closes.
     */
    public void loadInterstitialAd()
    {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AppDataStore.getInstance().getInterstitial1());
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void setActionBarTitle(String title)
    {
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void onPaperSelected(Paper paper)
    {
        viewPaper(paper);
    }

    /**
     * If an interstitial is loaded, it is shown and the paper opens only when the ad closes, after
     * a new ad has been queued; otherwise ViewActivity starts at once. In both cases the paper
     * goes under "paper".
     */
    public void viewPaper(final Paper paper)
    {
        if(mInterstitialAd.isLoaded())
        {
            mInterstitialAd.show();
            mInterstitialAd.setAdListener(new AdListener()
            {
                @Override
                public void onAdClosed()
                {
                    super.onAdClosed();

                    loadInterstitialAd();

                    Intent intent = new Intent(getApplicationContext(), ViewActivity.class);
                    intent.putExtra("paper", paper);
                    startActivity(intent);
                }
            });
        }
        else
        {
            Intent intent = new Intent(getApplicationContext(), ViewActivity.class);
            intent.putExtra("paper", paper);
            startActivity(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Stored so the star icon can be updated from onOptionsItemSelected and setCurrentSubject.
        this.menu = menu;

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_search, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // The up arrow acts the same as the back button.
        if(id == android.R.id.home)
        {
            onBackPressed();
        }
        else if(id==R.id.action_star)
        {
            SubjectRepository repository = new SubjectRepository(this);
            FavSubjectRepository favRepository = new FavSubjectRepository(this);

            // Both stores are changed together: the subject row's flag, and the FavSubject entry
            // keyed by slug. SplashScreenActivity reads the FavSubject entries to restore the flag
            // after it rebuilds the subject table.
            if(currentSubject.isFavorite())
            {
                currentSubject.setFavorite(false);
                repository.update(currentSubject);
                favRepository.deleteSubject(currentSubject.getSubjectSlug());

                // Item 0 is taken to be the star action. Below Lollipop, AppCompatResources is
                // used because it can load vector drawables there.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                    menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_star_border_white_24dp));
                }
                else
                {
                    menu.getItem(0).setIcon(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_star_border_white_24dp));
                }

                Toast.makeText(this, "Removed from My Subjects", Toast.LENGTH_SHORT).show();
            }
            else
            {
                currentSubject.setFavorite(true);
                repository.update(currentSubject);
                favRepository.insert(new FavSubject(currentSubject.getSubjectName(), currentSubject.getSubjectSlug()));

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                    menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_star_white_24dp));
                }
                else
                {
                    menu.getItem(0).setIcon(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_star_white_24dp));
                }

                Toast.makeText(this, "Added to My Subjects", Toast.LENGTH_SHORT).show();
            }
        }

        // Returns true for every item, so none is passed on to the superclass.
        return true;
    }

    @Override
    public void onFragmentInteraction(Uri uri)
    {

    }

    @Override
    public void setCurrentSubject(Subject currentSubject)
    {
        this.currentSubject = currentSubject;

        if(currentSubject.isFavorite())
        {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_star_white_24dp));
            }
            else
            {
                menu.getItem(0).setIcon(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_star_white_24dp));
            }
        }
        else
        {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                menu.getItem(0).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_star_border_white_24dp));
            }
            else
            {
                menu.getItem(0).setIcon(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_star_border_white_24dp));
            }
        }
    }
}
