package com.belrolin.day3.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belrolin.day3.Fragment.FragDetails;
import com.belrolin.day3.Fragment.FragPart;
import com.belrolin.day3.R;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The launcher activity: a toolbar with the title and the save button, the fragment holder that
 * shows the list of parts (FragPart) or one part (FragDetails), and the FAB.
 */
public class ActivityHome extends AppCompatActivity implements FragDetails.OnFragPartListener {
    /**
     * Parts opened so far; FragPart.goToDetails shows the interstitial on every second one.
     */
    public static int visitDet = 0;
    public TextView toolbar_title;
    public FloatingActionButton fab;
    public InterstitialAd mInterstitialAd;
    Toolbar toolbar;
    Button btnSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        btnSave = (Button) findViewById(R.id.btnSave);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        mInterstitialAd = new InterstitialAd(this);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentHolder, FragPart.newInstance(), "PART").commit();
        }
    }

    /**
     * Asks for the next interstitial.
     */
    public void ads() {
        mInterstitialAd.loadAd();
    }

    /**
     * Asks for an interstitial when none is loaded.
     */
    public void refreshAd() {
        if (!mInterstitialAd.isLoaded()) {
            ads();
        }
    }

    @Override
    public void setTitle(String s) {
        toolbar_title.setText(s);
    }

    @Override
    public void vis_toolbar(boolean b) {
        toolbar.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void vis_save(boolean b) {
        btnSave.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void vis_fab(boolean b) {
        if (b) {
            fab.show();
        } else {
            fab.hide();
        }
    }
}
