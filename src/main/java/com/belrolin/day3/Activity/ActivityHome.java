/*
 * Keeps one fragment holder whose list fragment is added under "PART" on first creation, while the
 * details fragment is found under "DET". The fragments set the toolbar title and show or hide the
 * toolbar, save button and FAB through the listener methods at the end. Save writes the open
 * part's number and offset to Controller's preferences, and the FAB reads the number back to open
 * that part through FragPart. Menu choices write to the same preferences and then restyle
 * whichever fragment the holder shows.
 */
package com.belrolin.day3.Activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.belrolin.day3.Controller;
import com.belrolin.day3.Dialog.Dialog_font;
import com.belrolin.day3.Fragment.FragDetails;
import com.belrolin.day3.Fragment.FragPart;
import com.belrolin.day3.Object.Font;
import com.belrolin.day3.Object.Part;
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
    /**
     * Change in sp per bigger or smaller tap, and also the smallest size that is saved.
     */
    static final int SIZE_STEP = 2;
    public TextView toolbar_title;
    public FloatingActionButton fab;
    public InterstitialAd mInterstitialAd;
    Toolbar toolbar;
    Button btnSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar_title = findViewById(R.id.toolbar_title);
        btnSave = findViewById(R.id.btnSave);
        fab = findViewById(R.id.fab);
        mInterstitialAd = new InterstitialAd(this);

        // Stores the part being read and its scroll offset; FragDetails.init scrolls back there.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast and dereference assume a details fragment under "DET"; the tests check
                // that this button is visible only while a part is shown.
                FragDetails det = (FragDetails) getSupportFragmentManager().findFragmentByTag("DET");
                Controller.saveDataSh(ActivityHome.this, "LAST_READ", det.mPart.getPartNo());
                Controller.saveDataSh(ActivityHome.this, "SCROLL_Y", det.getY_scroll() + "");
                Toast.makeText(ActivityHome.this, R.string.saved, Toast.LENGTH_SHORT).show();
            }
        });
        // Opens the part saved under LAST_READ; parts are numbered from 1 in list order.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String lastRead = Controller.getDataSh("LAST_READ");
                // getDataSh returns "" for a key never saved, so empty means Save was never
                // tapped.
                if (lastRead.isEmpty()) {
                    Toast.makeText(ActivityHome.this, R.string.nothing_saved, Toast.LENGTH_SHORT).show();
                    return;
                }
                FragPart fragPart = (FragPart) getSupportFragmentManager().findFragmentByTag("PART");
                // A saved "2" selects mListPart.get(1); the list must hold that index, and a
                // non-numeric value would make parseInt throw.
                fragPart.goToDetails((Part) fragPart.mAdapterPart.mListPart.get(Integer.parseInt(lastRead) - 1));
            }
        });

        // On recreation the fragment manager restores its fragments, an open details fragment
        // included, so adding the list again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentHolder, FragPart.newInstance(), "PART").commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    /**
     * Font, text size and night/day are saved through Controller; the screen that shows is then
     * styled again.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_font) {
            new Dialog_font(this).show_dialog(new Dialog_font.Callback() {
                @Override
                public void onSuccess(Font mFont) {
                    // The font's file name is stored, and Controller.appStyle loads it from
                    // assets/fonts.
                    Controller.saveDataSh(ActivityHome.this, "FONT", mFont.getFont());
                    refreshStyle();
                }
            });
        } else if (id == R.id.action_bigger || id == R.id.action_smaller) {
            // From the default 18, bigger gives 20 and smaller 16; smaller at 2 computes 0, which
            // Math.max then saves as 2.
            int size = Controller.getSizeFont() + (id == R.id.action_bigger ? SIZE_STEP : -SIZE_STEP);
            Controller.saveDataSh(this, "SIZE_FONT", Math.max(SIZE_STEP, size) + "");
            refreshStyle();
        } else if (id == R.id.action_night) {
            // getStyleApp reports "day" for anything but "night", an unsaved value included, so
            // the first tap switches to night.
            Controller.saveDataSh(this, "STYLE", Controller.getStyleApp().equals("night") ? "day" : "night");
            refreshStyle();
        }
        return super.onOptionsItemSelected(item);
    }

    private void refreshStyle() {
        // appStyle on the shown fragment's root view sets its background colour, or its text
        // colour if that root is a TextView; the rows take the new style when their adapter
        // rebinds them.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fragmentHolder);
        Controller.appStyle(shown.getView());
        // Only these two fragment types are placed in the holder, so anything that is not
        // FragDetails is cast to FragPart.
        if (shown instanceof FragDetails) {
            ((FragDetails) shown).getmAdapterDet().notifyDataSetChanged();
        } else {
            ((FragPart) shown).refreshAdapter();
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
        // Skips a new request while a loaded ad is still waiting to be shown.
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
