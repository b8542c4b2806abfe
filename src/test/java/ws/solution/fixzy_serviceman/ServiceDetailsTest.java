/*
 * Robolectric tests of the booking detail screen and of the start-service and end-service flows,
 * run against the backend held in server. openDetails signs in, opens the assigned list from the
 * drawer, picks a row by title and taps its Start button to reach ServiceDetailsActivity. submit
 * types a code, taps submit and returns the newly shown AlertDialog. status reads a booking's
 * stored status back from the server, so each step can be checked on both sides.
 * Utils.REFRESH_DATA is static state shared by all tests, so it is cleared before each one.
 */
package ws.solution.fixzy_serviceman;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ws.solution.fixzy_serviceman.Module.LocationManager.LatLongData;
import ws.solution.fixzy_serviceman.Screen.AddBill.AddBillActivity;
import ws.solution.fixzy_serviceman.Screen.Drawer.DrawerActivity;
import ws.solution.fixzy_serviceman.Screen.ServiceCompleteActivity;
import ws.solution.fixzy_serviceman.Screen.ServiceDetails.ServiceDetailsActivity;
import ws.solution.fixzy_serviceman.Screen.StartNewServiceActivity;
import ws.solution.fixzy_serviceman.database.MyDatabaseManager;
import ws.solution.fixzy_serviceman.utils.ConstantUtils;
import ws.solution.fixzy_serviceman.utils.PrefsUtil;
import ws.solution.fixzy_serviceman.utils.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServiceDetailsTest extends BackendTestBase {

    /**
     * Booking ids the server is asked about: B201 in the start test, B301 in the end test.
     */
    private static final String B201 = "b0000000-0000-4000-9000-000000000201";
    private static final String B301 = "b0000000-0000-4000-9000-000000000301";

    @Before
    public void noPendingRefresh() {
        // REFRESH_DATA is static, so a true value left by an earlier test would break the
        // assertFalse in endServiceNeedsTheIssuedCodeAndClearsThePick.
        Utils.REFRESH_DATA = false;
    }

    /** Signs in, opens the assigned list from the menu, picks the row with this title and taps its Start. */
    private ServiceDetailsActivity openDetails(String title) {
        DrawerActivity drawer = signIn(EMAIL, PASSWORD);
        RecyclerView menu = drawer.findViewById(R.id.rvDrawer);
        layout(menu);
        // Child 1 of the laid-out menu is the assigned-services entry; getChildAt counts laid-out
        // rows, not adapter positions.
        menu.getChildAt(1).findViewById(R.id.row_linearlayout).performClick();
        idleUntil("the assigned list", () -> {
            RecyclerView rv = drawer.findViewById(R.id.rvAssignedServices);
            // The condition needs both the list view to exist and exactly three laid-out rows;
            // layout runs on each check, so rows bound after the data arrives are counted.
            return rv != null && layout(rv).getChildCount() == 3;
        });
        RecyclerView rv = drawer.findViewById(R.id.rvAssignedServices);
        // The Start button is found on a freshly laid-out row, so it is tapped on the view as it
        // stands after the pick tap.
        row(rv, title).findViewById(R.id.ltPick).performClick();
        row(layout(rv), title).findViewById(R.id.ltStart).performClick();
        return next(drawer, ServiceDetailsActivity.class);
    }

    private static View row(RecyclerView rv, String title) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Titles render as "title - ...", so the separator stops a title from matching a
            // longer title that merely begins with it.
            if (((TextView) rv.getChildAt(i).findViewById(R.id.txtTitle)).getText().toString().startsWith(title + " - ")) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** Types the code, submits it and waits for the server's message; returns that dialog. */
    private static AlertDialog submit(Activity screen, String code) {
        // Remembering the previous dialog lets the wait tell the new reply apart from one left
        // from an earlier submit, as in the start test's two submits.
        Dialog before = ShadowDialog.getLatestDialog();
        type(screen, R.id.edtServiceCode, code);
        screen.findViewById(R.id.txtSubmit).performClick();
        idleUntil("the server's message", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog() != before);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static String status(String booking) {
        // toString gives the stored number as text, e.g. "3" once the booking is in progress.
        return server.booking(booking).get("status").toString();
    }

    @Test
    public void detailsShowBookingAndUploadStoredPoints() {
        MyDatabaseManager db = new MyDatabaseManager(RuntimeEnvironment.getApplication()).open();
        // Two points are stored before the screen opens; after the upload the test expects both
        // under getLatLongData(1) and none under getLatLongData(0).
        db.insertLatLongData(new LatLongData(false, "1", "", "28.61", "77.20", "12/01/2026 10:00:00", "", ""));
        db.insertLatLongData(new LatLongData(false, "2", "", "28.62", "77.21", "12/01/2026 10:05:00", "", ""));
        ServiceDetailsActivity details = openDetails("AC Service");
        idleUntil("the details", () -> "Name : Meera Iyer".contentEquals(((TextView) details.findViewById(R.id.txtName)).getText()));
        assertEquals("AC Service", ((TextView) details.findViewById(R.id.txtServiceTitle)).getText().toString());
        assertEquals("899.0", ((TextView) details.findViewById(R.id.txtBookingPrice)).getText().toString());
        ImageView first = details.findViewById(R.id.imgServiceOne);
        // The picture loads from the server, so the test waits until the ImageView holds a
        // BitmapDrawable before measuring it.
        idleUntil("the served picture", () -> first.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) first.getDrawable()).getBitmap();
        assertEquals(200, shown.getWidth()); // the served job-1.png, cropped to 200 x 200
        assertEquals(200, shown.getHeight());
        idleUntil("the synced rows", () -> db.getLatLongData(1).size() == 2);
        assertEquals(2, server.trackings().size());
        // Received points keep their arrival order, so index 0 is the first point sent.
        assertEquals("a5000000-0000-4000-d000-000000000201", server.trackings().get(0).get("assignmentid"));
        assertEquals(0, db.getLatLongData(0).size());
        db.close();
    }

    @Test
    public void startCodeIsCheckedThenStartsServiceAndDetailsShowAddBill() {
        ServiceDetailsActivity details = openDetails("AC Service");
        idleUntil("the details", () -> details.findViewById(R.id.txtStartService).getVisibility() == View.VISIBLE);
        // CAMERA is granted before Start is tapped, so the flow does not stop at a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        details.findViewById(R.id.txtStartService).performClick();
        StartNewServiceActivity start = next(details, StartNewServiceActivity.class);
        assertEquals("AC Service", ((TextView) start.findViewById(R.id.txtServiceName)).getText().toString());
        EditText code = start.findViewById(R.id.edtServiceCode);
        // The empty-code and length checks happen on the screen, without a server call; the
        // booking is still at status 2 after the wrong code below.
        start.findViewById(R.id.txtSubmit).performClick();
        assertEquals("Service code is empty", code.getError().toString());
        // Five characters pass the empty check but fail the six-character rule.
        type(start, R.id.edtServiceCode, "A7K9Q");
        start.findViewById(R.id.txtSubmit).performClick();
        assertEquals("Service code should be 6 digit", code.getError().toString());

        // A six-character wrong code reaches the server and is rejected, leaving status 2; the
        // correct code then moves the booking to 3.
        assertEquals("Invalid service code", message(submit(start, "ZP3W8N")));
        assertEquals("2", status(B201));
        AlertDialog done = submit(start, "A7K9Q2");
        assertEquals("Service started successfully", message(done));
        assertEquals("3", status(B201));
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil("the screen to close", start::isFinishing);

        // onResume is delivered to the detail screen through the instrumentation; the wait that
        // follows expects it to show Add Bill for the booking that is now in progress.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(details);
        idleUntil("Add Bill", () -> details.findViewById(R.id.txtAddBill).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, details.findViewById(R.id.txtStartService).getVisibility());
        // The booking has one image, so tapping the empty second slot must start nothing.
        details.findViewById(R.id.imgServiceTwo).performClick(); // one image: the second slot is empty
        assertNull(shadowOf(details).getNextStartedActivity());
        details.findViewById(R.id.txtAddBill).performClick();
        AddBillActivity bill = next(details, AddBillActivity.class);
        // The bill screen receives this booking's customer user id.
        assertEquals("u0000000-0000-4000-b000-000000000003", bill.getIntent().getStringExtra(ConstantUtils.SERVICE_USER_ID));
    }

    @Test
    public void endServiceNeedsTheIssuedCodeAndClearsThePick() {
        ServiceDetailsActivity details = openDetails("AC Compressor Repair");
        idleUntil("the details", () -> details.findViewById(R.id.txtAddBill).getVisibility() == View.VISIBLE);
        details.findViewById(R.id.txtEndService).performClick();
        ServiceCompleteActivity complete = next(details, ServiceCompleteActivity.class);
        // The issued code is random, so the test reads it from the server and submits one sure to
        // differ: 111111 when the issued code is 000000, otherwise 000000.
        String issued = server.completionCode(B301);
        assertEquals("Invalid completion code", message(submit(complete, issued.equals("000000") ? "111111" : "000000")));
        assertEquals("3", status(B301));
        // A rejected code leaves the pick flag set and REFRESH_DATA unset.
        assertTrue(PrefsUtil.with(complete).readBoolean(ConstantUtils.IS_SERVICE_PICKD));
        assertFalse(Utils.REFRESH_DATA);

        AlertDialog done = submit(complete, issued);
        assertEquals("Service completed successfully", message(done));
        assertEquals("4", status(B301));
        assertFalse(PrefsUtil.with(complete).readBoolean(ConstantUtils.IS_SERVICE_PICKD));
        // A successful completion clears the picked assignment id to an empty string and sets
        // REFRESH_DATA.
        assertEquals("", PrefsUtil.with(complete).readString(ConstantUtils.PICK_SERVICE_ASSIGN_ID));
        assertTrue(Utils.REFRESH_DATA);
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil("the screen to close", complete::isFinishing);
    }
}
