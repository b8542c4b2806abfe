/*
 * Robolectric tests that sign in, open entries of the main screen's drawer menu by row index, and
 * check the rating list and the three-tab about-us pager. openMenuRow is package-visible and
 * static: it lays the menu out, taps a row and flushes queued fragment transactions. awaitAboutUs
 * waits for the pager's adapter before laying the pager out. shownTab then reads the text of
 * whichever page fragment has its user-visible hint set. The rotation test saves the drawer's
 * state into a Bundle and builds a new DrawerActivity from that Bundle and the same intent.
 */
package ws.solution.fixzy_serviceman;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import ws.solution.fixzy_serviceman.Screen.Drawer.DrawerActivity;
import ws.solution.fixzy_serviceman.Screen.RatingActivity.RatingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RatingAboutUsTest extends BackendTestBase {

    /** Taps a row of the main screen's menu. */
    static void openMenuRow(DrawerActivity drawer, int row) {
        RecyclerView rv = drawer.findViewById(R.id.rvDrawer);
        layout(rv);
        // findViewHolderForAdapterPosition only finds holders that have been laid out, so the
        // layout call must come first; a row with no laid-out holder gives null and a
        // NullPointerException here.
        rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.row_linearlayout).performClick();
        // Any fragment transaction the tap queued on the framework fragment manager runs now
        // rather than on a later pass of the main loop, so callers can read the new views at once.
        drawer.getFragmentManager().executePendingTransactions();
    }

    @Test
    public void ratingsListOnlyTheSignedInServicemansRatings() {
        DrawerActivity drawer = signIn(EMAIL, PASSWORD);
        // Row 6 is the menu entry the test expects to start RatingActivity.
        openMenuRow(drawer, 6);
        RatingActivity ratings = next(drawer, RatingActivity.class);
        RecyclerView rv = ratings.findViewById(R.id.rvRating);
        idleUntil("the ratings", () -> rv.getAdapter().getItemCount() > 0);
        layout(rv);
        List<String> feedback = new ArrayList<>();
        // Only laid-out children are read, so both rows must fit on screen; the item count check
        // below guards the total independently.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            feedback.add(((RatingBar) row.findViewById(R.id.rating)).getRating() + " "
                    + ((TextView) row.findViewById(R.id.txtFeedBack)).getText());
        }
        assertEquals(2, rv.getAdapter().getItemCount());
        // Each entry joins the bar's float rating with the feedback text, so a rating of 5 prints
        // as "5.0".
        assertEquals(List.of("5.0 Quick and clean work, very polite.", "4.0 Good job, arrived ten minutes late."), feedback);
        assertEquals(View.GONE, ratings.findViewById(R.id.ltNoRating).getVisibility());
    }

    private static void awaitAboutUs(DrawerActivity drawer) {
        ViewPager pager = drawer.findViewById(R.id.vPager);
        idleUntil("the about-us texts", () -> pager.getAdapter() != null);
        layout(pager);
    }

    private static String shownTab(DrawerActivity drawer) {
        Fragment shown = null;
        for (Fragment f : drawer.getSupportFragmentManager().getFragments()) {
            // The loop keeps the last fragment whose hint is set; if none is set, shown stays null
            // and the getView call throws a NullPointerException.
            if (f.getUserVisibleHint()) {
                shown = f;
            }
        }
        return ((TextView) shown.getView().findViewById(R.id.txtContent)).getText().toString();
    }

    @Test
    public void aboutUsHasThreeTabsAndTermsTabShowsTerms() {
        DrawerActivity drawer = signIn(EMAIL, PASSWORD);
        openMenuRow(drawer, 3);
        awaitAboutUs(drawer);
        TabLayout tabs = drawer.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Contact Us", tabs.getTabAt(0).getText());
        assertEquals("Terms & Condition", tabs.getTabAt(1).getText());
        assertEquals("Privacy Policy", tabs.getTabAt(2).getText());
        // After tab 1 is selected, shownTab reads whichever page now has the visible hint.
        tabs.getTabAt(1).select();
        assertEquals("Servicemen must start a job only with the customer's service code and must bill only the agreed charges.",
                shownTab(drawer));
    }

    @Test
    public void aboutUsTabsSurviveTurningThePhone() {
        DrawerActivity drawer = signIn(EMAIL, PASSWORD);
        openMenuRow(drawer, 3);
        awaitAboutUs(drawer);
        Bundle state = new Bundle();
        // Saving through the instrumentation fills the Bundle as the system would before a
        // configuration change, including fragment manager state.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(drawer, state);
        // ActivityController.setup(Bundle) runs create, start, restore instance state,
        // post-create, resume and visible with that Bundle, so the new activity rebuilds from the
        // saved state.
        DrawerActivity turned = Robolectric.buildActivity(DrawerActivity.class, drawer.getIntent()).setup(state).get();
        awaitAboutUs(turned);
        assertEquals("About us", ((TextView) turned.findViewById(R.id.txtHeading)).getText().toString());
        // After the restore, the visible page is the first tab's contact text.
        assertTrue(shownTab(turned).startsWith("Support desk"));
    }
}
