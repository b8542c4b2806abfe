/*
 * Tests the job history list opened from the third drawer menu row and its paging as the list is
 * scrolled to its end. It also tests the paging of the completed screen and the add-bill form,
 * whose submission is checked against the server's booking record. openHistory keeps the signed-in
 * drawer in a field, so the bill test can wait for the activity that the drawer starts.
 */
package ws.solution.fixzy_serviceman;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import ws.solution.fixzy_serviceman.Screen.AddBill.AddBillActivity;
import ws.solution.fixzy_serviceman.Screen.CompletedActivity.CompletedActivity;
import ws.solution.fixzy_serviceman.Screen.Drawer.DrawerActivity;
import ws.solution.fixzy_serviceman.utils.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static ws.solution.fixzy_serviceman.ServiceDetailsTest.message;

public class JobHistoryTest extends BackendTestBase {

    /**
     * Booking id of the second history row for the first serviceman; the bill test reads its bill
     * fields straight from the server.
     */
    private static final String B402 = "b0000000-0000-4000-9000-000000000402";

    private DrawerActivity drawer;

    /** Signs in and opens Job history from the menu; returns its list once the first answer is bound. */
    private RecyclerView openHistory(String email, String password, int rows) {
        drawer = signIn(email, password);
        RecyclerView menu = layout(drawer.findViewById(R.id.rvDrawer));
        // The menu is laid out first so that its rows exist as children; child 2 is the third menu
        // row.
        menu.getChildAt(2).findViewById(R.id.row_linearlayout).performClick();
        // The list is laid out again on each check so its adapter binds, letting the item count
        // reach the expected number of rows.
        idleUntil("the history", () -> drawer.findViewById(R.id.rvJobHistory) != null
                && layout((RecyclerView) drawer.findViewById(R.id.rvJobHistory)).getAdapter().getItemCount() == rows);
        return drawer.findViewById(R.id.rvJobHistory);
    }

    /** Scrolls a 300 px high list to its end and waits for any load; returns the rows then held. */
    private static int scrollToEnd(RecyclerView rv) {
        // At 300 px only a few rows fit, so scrolling by 100000 px reaches the last row and
        // triggers the list's end-of-list load; the wait then ends when the latest dialog has
        // closed.
        layout(rv, 300).scrollBy(0, 100000);
        idleUntil("no loading", () -> !ShadowDialog.getLatestDialog().isShowing());
        return rv.getAdapter().getItemCount();
    }

    private static String name(RecyclerView rv, int i) {
        return ((TextView) rv.getChildAt(i).findViewById(R.id.txtUserName)).getText().toString();
    }

    @Test
    public void historyListsCompletedBookings() {
        RecyclerView rv = openHistory(EMAIL, PASSWORD, 2);
        assertEquals("Arjun Mehta - 9811100006", name(rv, 0));
        assertEquals("Neha Gupta - 9811100007", name(rv, 1));
    }

    @Test
    public void scrollingToTheEndLoadsEachNextPageOnce() {
        RecyclerView rv = openHistory(OTHER_EMAIL, OTHER_PASSWORD, 10);
        // Pages hold ten rows. The first scroll brings the list to 20 and the second to 21, and a
        // third scroll keeps 21, so no page is fetched twice.
        assertEquals(20, scrollToEnd(rv));
        assertEquals(21, scrollToEnd(rv));
        assertEquals(21, scrollToEnd(rv));
        // getChildCount() - 1 is the last row attached after the final scroll.
        assertEquals("Lata Kulkarni - 9811100530", name(rv, rv.getChildCount() - 1));
    }

    @Test
    public void completedScreenLoadsTheNextPage() {
        signIn(OTHER_EMAIL, OTHER_PASSWORD);
        RecyclerView rv = Robolectric.buildActivity(CompletedActivity.class).setup().get().findViewById(R.id.rvCompleted);
        // Here the waits are on the row counts, 10 and then 20, not on a dialog.
        idleUntil("the first page", () -> rv.getAdapter().getItemCount() == 10);
        layout(rv, 300).scrollBy(0, 100000);
        idleUntil("the second page", () -> rv.getAdapter().getItemCount() == 20);
        layout(rv, 300).scrollBy(0, 100000);
        assertEquals("Gaurav Sethi - 9811100529", name(rv, rv.getChildCount() - 1));
    }

    @Test
    public void addBillNeedsAnAmountThenTheServerHoldsTheBill() {
        RecyclerView rv = openHistory(EMAIL, PASSWORD, 2);
        rv.getChildAt(1).findViewById(R.id.txtAddBill).performClick();
        AddBillActivity bill = next(drawer, AddBillActivity.class);
        // Submitting with no amount sets an error on the amount field, shows no dialog, and leaves
        // the booking's billamount unset on the server.
        bill.findViewById(R.id.txtSubmit).performClick();
        assertEquals("Please enter bill amount", ((EditText) bill.findViewById(R.id.edtBillAmount)).getError().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(server.booking(B402).get("billamount"));

        type(bill, R.id.edtBillAmount, "750.50");
        type(bill, R.id.edtBillDescription, "Gas top-up and valve");
        bill.findViewById(R.id.txtSubmit).performClick();
        // The wait ends when the latest dialog is an AlertDialog, which carries the server's
        // message.
        idleUntil("the server's message", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Bill sent successfully", message(done));
        // The amount typed as 750.50 is stored as the number 750.5, and the delta of 0 demands an
        // exact match.
        assertEquals(750.5, ((Number) server.booking(B402).get("billamount")).doubleValue(), 0);
        assertEquals("Gas top-up and valve", server.booking(B402).get("billdescription"));
        // The submission sets the static REFRESH_DATA flag in Utils to true.
        assertEquals(true, Utils.REFRESH_DATA);
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil("the screen to close", bill::isFinishing);
    }
}
