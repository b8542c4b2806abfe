package ws.solution.fixzy_serviceman;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import ws.solution.fixzy_serviceman.Screen.AddBill.AddBillActivity;
import ws.solution.fixzy_serviceman.Screen.Drawer.DrawerActivity;
import ws.solution.fixzy_serviceman.utils.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static ws.solution.fixzy_serviceman.ServiceDetailsTest.layout;
import static ws.solution.fixzy_serviceman.ServiceDetailsTest.message;

public class JobHistoryTest extends BackendTestBase {

    private static final String B402 = "b0000000-0000-4000-9000-000000000402";

    private DrawerActivity drawer;

    /** Signs in and opens Job history from the menu; returns its list once both rows are bound. */
    private RecyclerView openHistory() {
        drawer = signIn(EMAIL, PASSWORD);
        RecyclerView menu = layout(drawer.findViewById(R.id.rvDrawer));
        menu.getChildAt(2).findViewById(R.id.row_linearlayout).performClick();
        idleUntil("the history", () -> drawer.findViewById(R.id.rvJobHistory) != null
                && layout(drawer.findViewById(R.id.rvJobHistory)).getChildCount() == 2);
        return drawer.findViewById(R.id.rvJobHistory);
    }

    private static String name(RecyclerView rv, int i) {
        return ((TextView) rv.getChildAt(i).findViewById(R.id.txtUserName)).getText().toString();
    }

    @Test
    public void historyListsCompletedBookingsAndScrollingAddsNoCopies() {
        RecyclerView rv = openHistory();
        assertEquals("Arjun Mehta - 9811100006", name(rv, 0));
        assertEquals("Neha Gupta - 9811100007", name(rv, 1));
        layout(rv, 300).scrollBy(0, 5000);
        idleUntil("no loading", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void addBillNeedsAnAmountThenTheServerHoldsTheBill() {
        RecyclerView rv = openHistory();
        rv.getChildAt(1).findViewById(R.id.txtAddBill).performClick();
        AddBillActivity bill = next(drawer, AddBillActivity.class);
        bill.findViewById(R.id.txtSubmit).performClick();
        assertEquals("Please enter bill amount", ((EditText) bill.findViewById(R.id.edtBillAmount)).getError().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(server.booking(B402).get("billamount"));

        type(bill, R.id.edtBillAmount, "750.50");
        type(bill, R.id.edtBillDescription, "Gas top-up and valve");
        bill.findViewById(R.id.txtSubmit).performClick();
        idleUntil("the server's message", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Bill sent successfully", message(done));
        assertEquals(750.5, ((Number) server.booking(B402).get("billamount")).doubleValue(), 0);
        assertEquals("Gas top-up and valve", server.booking(B402).get("billdescription"));
        assertEquals(true, Utils.REFRESH_DATA);
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil("the screen to close", bill::isFinishing);
    }
}
