/*
 * Robolectric tests of MainActivity that drive it as a user would. The main looper's clock is
 * advanced by hand through idleFor, so the 1500 ms splash and the interstitial's load, which
 * finishes on a later main-thread turn, happen only when a test idles. Drawer rows are reached by
 * their identifiers through row and pick. The interstitial is closed with closeAd. Each section is
 * then checked through its title text and the resource ids of its background and content
 * drawables.
 */
package tips.tricks.fifa.com.fifa2018tricks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.Nameable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Rebuilt before every test by launch, so no test sees another's selection, ad or toast state.
     */
    private MainActivity activity;

    @Before
    public void launch() {
        // setup() runs the activity through create, start and resume, but tasks it posts with a
        // delay still wait for idleFor.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idleFor(long millis) {
        // Runs every main-looper task that falls due within the given span. idleFor(0) runs only
        // the tasks already due, such as the interstitial stub's posted load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The drawer row of the given identifier, scrolled to as a user does and laid out. */
    private View row(long identifier) {
        int position = activity.drawer.getPosition(identifier);
        // A RecyclerView binds holders only for rows that have been laid out. Without the scroll
        // and the 100 ms idle, findViewHolderForAdapterPosition can return null, and .itemView
        // would then throw.
        activity.drawer.getRecyclerView().scrollToPosition(position);
        idleFor(100);
        return activity.drawer.getRecyclerView().findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the drawer row of the given identifier, as a user does. */
    private void pick(long identifier) {
        row(identifier).performClick();
    }

    /** Closes the interstitial on screen with the back key, and lets the main thread run. */
    private static void closeAd() {
        // The back key dismisses the dialog, and in the interstitial stub that dismissal calls
        // onAdClosed.
        ShadowDialog.getLatestDialog().onBackPressed();
        idleFor(0);
    }

    private static int resourceOf(Drawable drawable) {
        // Yields the R.drawable id that the drawable was loaded from, so the asserts compare ids
        // rather than drawable objects.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private void assertSection(String title, int background, int content) {
        assertEquals(title, activity.title.getText().toString());
        assertEquals(background, resourceOf(activity.image.getBackground()));
        assertEquals(content, resourceOf(activity.content.getDrawable()));
    }

    @Test
    public void launchShowsTheSplashThenCompleteControlsSelected() {
        assertEquals(View.VISIBLE, activity.splash.getVisibility());
        idleFor(1500);
        assertEquals(View.GONE, activity.splash.getVisibility());
        assertSection("COMPLETE CONTROLS", R.drawable.complete_controls, R.drawable.cc);
        assertTrue(row(1).isSelected());
    }

    @Test
    public void aSectionPickedDuringTheSplashStaysWhenItHides() {
        // Picked before any idle, while the splash is still up, so the later 1500 ms idle must not
        // undo the choice.
        pick(2);
        closeAd();
        idleFor(1500);
        assertEquals(View.GONE, activity.splash.getVisibility());
        assertSection("DEFENDING", R.drawable.definfding, R.drawable.definding);
    }

    @Test
    public void toolbarToggleOpensTheDrawerWithItsHeaderAndNineItemsInOrder() {
        idleFor(1500);
        // Clicks every ImageButton child of the toolbar, which is how the navigation toggle is
        // reached.
        for (int k = 0; k < activity.toolbar.getChildCount(); k++) {
            if (activity.toolbar.getChildAt(k) instanceof ImageButton) {
                activity.toolbar.getChildAt(k).performClick();
            }
        }
        idleFor(1000);
        // The drawer slides open through a scroller, so computeScroll is called to settle it
        // before isDrawerOpen is read.
        activity.drawer.getDrawerLayout().computeScroll();
        idleFor(0);
        assertTrue(activity.drawer.isDrawerOpen());
        ImageView header = activity.drawer.getHeader()
                .findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_account_header_background);
        assertEquals(R.drawable.cr7, resourceOf(header.getDrawable()));
        List<String> names = new ArrayList<>();
        for (IDrawerItem item : activity.drawer.getDrawerItems()) {
            names.add(((Nameable) item).getName().toString());
        }
        // Display order differs from identifier order: the 4-star row has identifier 9 but sits
        // after the 5-star row, which has identifier 5.
        assertEquals(Arrays.asList("COMPLETE CONTROLS", "DEFENDING", "SKILL MOVES - 1 STAR",
                "SKILL MOVES - 2 AND 3 STAR", "SKILL MOVES - 5 STAR", "SKILL MOVES - 4 STAR", "GOALKEEPER",
                "NEWS", "TUTORIALS"), names);
    }

    @Test
    public void eachContentSectionShowsItsOwnTitleBackgroundAndImage() {
        idleFor(1500);
        Object[][] sections = {
                {2, "DEFENDING", R.drawable.definfding, R.drawable.definding},
                {3, "SKILL MOVES - 1 STAR", R.drawable.skills, R.drawable.skils1},
                {4, "SKILL MOVES - 2 AND 3 STAR", R.drawable.skills, R.drawable.skils2_3},
                {9, "SKILL MOVES - 4 STAR", R.drawable.skills, R.drawable.skils4},
                {5, "SKILL MOVES - 5 STAR", R.drawable.skills, R.drawable.skils5},
                {6, "GOALKEEPER", R.drawable.goakeeper, R.drawable.goalkeeper},
                {1, "COMPLETE CONTROLS", R.drawable.complete_controls, R.drawable.cc}};
        // Each switch loads the next interstitial, so every pick goes through a new ad.
        for (Object[] section : sections) {
            pick((Integer) section[0]);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            closeAd();
            assertSection((String) section[1], (Integer) section[2], (Integer) section[3]);
        }
        // Showing an ad once more after the loop proves a fresh interstitial loaded after the last
        // close.
        pick(2);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withAnInterstitialLoadedTheSwitchWaitsForItToClose() {
        idleFor(1500);
        pick(2);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertSection("COMPLETE CONTROLS", R.drawable.complete_controls, R.drawable.cc);
        closeAd();
        assertSection("DEFENDING", R.drawable.definfding, R.drawable.definding);
    }

    @Test
    public void aPickBeforeTheNextInterstitialHasLoadedSwitchesAtOnce() {
        idleFor(1500);
        // Both rows are fetched first because row() idles 100 ms. Idling between the two clicks
        // would let the next interstitial finish loading, and the second pick would then wait for
        // an ad.
        View defending = row(2), skillMoves1 = row(3);
        defending.performClick();
        Dialog ad = ShadowDialog.getLatestDialog();
        skillMoves1.performClick();
        assertSection("SKILL MOVES - 1 STAR", R.drawable.skills, R.drawable.skils1);
        // The same dialog instance as before means the second pick opened no new ad.
        assertSame(ad, ShadowDialog.getLatestDialog());
    }

    @Test
    public void pickingTheSectionShownChangesNothingAndShowsNoAd() {
        idleFor(1500);
        pick(1);
        assertNull(ShadowDialog.getLatestDialog());
        assertSection("COMPLETE CONTROLS", R.drawable.complete_controls, R.drawable.cc);
    }

    @Test
    public void newsAndTutorialsToastComingSoonOncePerSelection() {
        idleFor(1500);
        pick(7);
        // Picking the same row again must not toast a second time, so the count stays at 1.
        pick(7);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Comming Soon", ShadowToast.getTextOfLatestToast());
        pick(8);
        pick(8);
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void tappingTheContentImageShowsItInAZoomDialog() {
        idleFor(1500);
        activity.content.performClick();
        // The zoom dialog's PhotoView must hold the very same Drawable instance as the content
        // image, not a copy loaded again.
        PhotoView zoom = ShadowDialog.getLatestDialog().findViewById(R.id.imageView);
        assertSame(activity.content.getDrawable(), zoom.getDrawable());
    }
}
