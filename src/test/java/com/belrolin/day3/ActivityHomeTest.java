/*
 * Robolectric tests that drive ActivityHome through its lifecycle and real clicks: the decrypted
 * part list, opening and leaving a part, how often the interstitial shows, the toolbar toggle, the
 * saved reading position, the FAB, the font dialog, text size and night mode. setUp only creates
 * the activity and start() resumes it and runs the main looper, so a test can replace fields in
 * between. The helpers open rows by their visible index, so the list must be laid out first.
 */
package com.belrolin.day3;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrolin.day3.Activity.ActivityHome;
import com.belrolin.day3.Fragment.FragDetails;
import com.belrolin.day3.Fragment.FragPart;
import com.belrolin.day3.Object.Part;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileNotFoundException;
import java.time.Duration;

/**
 * What the app does, each run from ActivityHome as Android starts it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityHomeTest {
    ActivityHome activity;
    ActivityController<ActivityHome> controller;

    @Before
    public void setUp() {
        // The static counter outlives a single test, so without this reset the interstitial counts
        // would depend on which tests ran before.
        ActivityHome.visitDet = 0;
        controller = Robolectric.buildActivity(ActivityHome.class).create();
        activity = controller.get();
    }

    private void start() {
        controller.start().resume().visible();
        idle();
    }

    private void idle() {
        // Runs tasks posted to the paused main looper, delayed ones up to two seconds included, so
        // fragment transactions and layout finish before the asserts.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private FragDetails open(int row) {
        ((RecyclerView) activity.findViewById(R.id.rvPart)).getChildAt(row).performClick();
        idle();
        return (FragDetails) activity.getSupportFragmentManager().findFragmentByTag("DET");
    }

    private FragDetails openAndSave(int row, int scrollY) {
        FragDetails det = open(row);
        // The scroll happens before Save, so the stored SCROLL_Y is this offset.
        det.getRvPages().scrollBy(0, scrollY);
        idle();
        activity.findViewById(R.id.btnSave).performClick();
        return det;
    }

    private TextView pageTxt() {
        return activity.findViewById(R.id.pageTxt);
    }

    private Dialog fontDialog() {
        shadowOf(activity).clickMenuItem(R.id.action_font);
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private void back() {
        activity.onBackPressed();
        idle();
    }

    @Test
    public void listShowsTheDecryptedParts() {
        start();
        RecyclerView rvPart = activity.findViewById(R.id.rvPart);
        // Three parts come out of the assets, and the third has an empty description.
        assertEquals(3, rvPart.getChildCount());
        assertEquals("الفصل الأول: المطر", text(rvPart.getChildAt(0), R.id.partTitle));
        assertEquals("يجد سالم في المكتبة رسالة لم يقرأها أحد.", text(rvPart.getChildAt(1), R.id.partDesc));
        assertEquals("الفصل الثالث: الباب", text(rvPart.getChildAt(2), R.id.partTitle));
        assertEquals("", text(rvPart.getChildAt(2), R.id.partDesc));
        assertEquals(activity.getString(R.string.novel_name), activity.toolbar_title.getText().toString());
    }

    @Test
    public void tapOnARowReadsThePartAndBackReturnsToTheList() {
        start();
        open(1);
        assertTrue(text(activity.findViewById(R.id.rvPages), R.id.pageTxt).startsWith("وصل سالم إلى المكتبة العامة"));
        assertEquals("الفصل الثاني: الرسالة", activity.toolbar_title.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnSave).getVisibility());
        assertTrue(activity.fab.getVisibility() != View.VISIBLE);

        back();
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.rvPart)).getChildCount());
        assertEquals(activity.getString(R.string.novel_name), activity.toolbar_title.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.btnSave).getVisibility());
        assertEquals(View.VISIBLE, activity.fab.getVisibility());

        ((FragPart) activity.getSupportFragmentManager().findFragmentByTag("PART")).goToDetails(new Part("9", "", "", "", ""));
        // Part 9, opened just above, is expected to have no asset, so opening it logs a
        // FileNotFoundException under the ERROR tag instead of crashing.
        idle();
        assertTrue(ShadowLog.getLogsForTag("ERROR").stream().anyMatch(log -> log.throwable instanceof FileNotFoundException));
    }

    @Test
    public void interstitialShowsOnTheFirstAndThirdPartOpened() {
        final int[] shown = {0};
        // The subclass counts show() calls while keeping the base behaviour, and it is set before
        // start() so it replaces the ad before any part opens.
        activity.mInterstitialAd = new InterstitialAd(activity) {
            @Override
            public void show() {
                shown[0]++;
                super.show();
            }
        };
        start();
        open(0);
        // visitDet goes 1, 2, 3 over the three opens, and show() runs on 1 and 3 only.
        assertEquals(1, shown[0]);
        back();
        open(1);
        assertEquals(1, shown[0]);
        back();
        open(2);
        assertEquals(2, shown[0]);
    }

    @Test
    public void tapsOnTheTextHideThenShowTheToolbar() {
        start();
        open(0);
        // The first tap on the page text hides the toolbar and the second brings it back.
        activity.findViewById(R.id.pageTxt).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar).getVisibility());
        activity.findViewById(R.id.pageTxt).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar).getVisibility());
    }

    @Test
    public void savedPartOpensAtItsOffsetAndOtherPartsAtTheTop() {
        start();
        openAndSave(1, 100);
        assertEquals(activity.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        back();
        // Part 2 was saved at 100, so reopening it scrolls back there.
        assertEquals(100, open(1).getRvPages().computeVerticalScrollOffset());
        // recreate destroys the old instance, so the field is read again from the controller, and
        // the restored DET fragment still sits at 100.
        controller.recreate();
        idle();
        activity = controller.get();
        FragDetails det = (FragDetails) activity.getSupportFragmentManager().findFragmentByTag("DET");
        assertEquals(100, det.getRvPages().computeVerticalScrollOffset());
        back();
        // Part 1 is not the saved part, so it opens at the top.
        assertEquals(0, open(0).getRvPages().computeVerticalScrollOffset());
    }

    @Test
    public void fabContinuesTheSavedPartOrSaysNothingIsSaved() {
        start();
        // Before any save LAST_READ is empty, so the FAB only shows a toast and opens nothing.
        activity.fab.performClick();
        idle();
        assertEquals(activity.getString(R.string.nothing_saved), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("DET") == null);

        openAndSave(1, 100);
        back();
        activity.fab.performClick();
        idle();
        FragDetails det = (FragDetails) activity.getSupportFragmentManager().findFragmentByTag("DET");
        // Row 1 holds part number "2", which the FAB maps back to index 1 before restoring the
        // saved offset.
        assertEquals("2", det.mPart.getPartNo());
        assertEquals(100, det.getRvPages().computeVerticalScrollOffset());
    }

    @Test
    public void fontDialogAsksForAChoiceThenSetsTheChosenFont() {
        start();
        open(0);
        Dialog dialog = fontDialog();
        // Yes with no font chosen keeps the dialog open and shows a toast.
        dialog.findViewById(R.id.dialogBtnYes).performClick();
        assertEquals("الرجاء اختيار نوع الخط", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((RecyclerView) dialog.findViewById(R.id.rvFont)).getChildAt(1).performClick();
        dialog.findViewById(R.id.dialogBtnYes).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // The typeface is checked by width: a copy of the text's paint, given the font loaded
        // fresh from assets, must measure the sample string within 0.01 px of the text's own
        // paint.
        Paint serif = new Paint(pageTxt().getPaint());
        serif.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/DejaVuSerif.ttf"));
        assertEquals(serif.measureText("Day three"), pageTxt().getPaint().measureText("Day three"), 0.01);

        dialog = fontDialog();
        dialog.findViewById(R.id.dialogBtnCancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void largerThenSmallerMovesTheTextSizeUpAndBack() {
        start();
        open(0);
        float size = pageTxt().getTextSize();
        shadowOf(activity).clickMenuItem(R.id.action_bigger);
        idle();
        // SIZE_STEP is 2 sp while getTextSize returns pixels, so the +2 expectation relies on one
        // sp being one pixel in the default test configuration.
        assertEquals(size + 2, pageTxt().getTextSize(), 0.01);
        shadowOf(activity).clickMenuItem(R.id.action_smaller);
        idle();
        assertEquals(size, pageTxt().getTextSize(), 0.01);
    }

    @Test
    public void nightAndDaySwitchTheReadingColours() {
        start();
        open(0);
        shadowOf(activity).clickMenuItem(R.id.action_night);
        idle();
        // frameDet is the details background; night makes it black with white text, and the second
        // tap returns it to white with black text.
        assertEquals(Color.BLACK, ((ColorDrawable) activity.findViewById(R.id.frameDet).getBackground()).getColor());
        assertEquals(Color.WHITE, pageTxt().getCurrentTextColor());
        shadowOf(activity).clickMenuItem(R.id.action_night);
        idle();
        assertEquals(Color.WHITE, ((ColorDrawable) activity.findViewById(R.id.frameDet).getBackground()).getColor());
        assertEquals(Color.BLACK, pageTxt().getCurrentTextColor());
    }
}
