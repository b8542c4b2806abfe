/*
 * End-to-end tests of picking, starting and finishing bookings against the backend from
 * BackendTestBase. Helpers drive the drawer menu: row 5 opens the available list and row 1 shows
 * assigned bookings inside the drawer. Both lists are read as laid-out RecyclerViews. Each test
 * signs in first, and several rely on the seed data: two available bookings and three assigned to
 * the main account. Waits go through idleUntil, since the replies arrive asynchronously.
 */
package ws.solution.fixzy_serviceman;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import ws.solution.fixzy_serviceman.ApiCall.GetDataService;
import ws.solution.fixzy_serviceman.ApiCall.RetrofitClientApiInstance;
import ws.solution.fixzy_serviceman.Screen.Assigned.AssignedActivity;
import ws.solution.fixzy_serviceman.Screen.AvailableService.AvailableServiceActivity;
import ws.solution.fixzy_serviceman.Screen.Drawer.DrawerActivity;
import ws.solution.fixzy_serviceman.Screen.ServiceDetails.ServiceDetailsActivity;
import ws.solution.fixzy_serviceman.utils.ConstantUtils;
import ws.solution.fixzy_serviceman.utils.PrefsUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AssignedServicesTest extends BackendTestBase {

    /**
     * Booking id used both in b501's request bodies and for server lookups.
     */
    private static final String B501 = "b0000000-0000-4000-9000-000000000501";

    static RecyclerView rows(Activity activity, int id) {
        return layout((RecyclerView) activity.findViewById(id));
    }

    /**
     * Clicks a drawer row. For DrawerActivity the row changes the drawer's own content, so the
     * same drawer is returned. Any other type is taken as the next started screen.
     */
    static <T extends Activity> T menu(DrawerActivity drawer, int row, Class<T> type) {
        rows(drawer, R.id.rvDrawer).getChildAt(row).performClick();
        return type == DrawerActivity.class ? type.cast(drawer) : next(drawer, type);
    }

    /** Picks the first available booking (the seed's 101, "AC Gas Refill") and taps OK. */
    static DrawerActivity pickFirstAvailable(DrawerActivity drawer) {
        AvailableServiceActivity available = menu(drawer, 5, AvailableServiceActivity.class);
        // The list loads asynchronously, so the test waits for at least one row before tapping.
        idleUntil("available rows", () -> rows(available, R.id.rvCompleted).getChildCount() > 0);
        rows(available, R.id.rvCompleted).getChildAt(0).findViewById(R.id.txtPickService).performClick();
        idleUntil("the pick dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a success message starts this way; a refusal would fail the test here.
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith("We have successfully"));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog returns to the drawer, which is handed back for chaining.
        return next(available, DrawerActivity.class);
    }

    static RecyclerView assignedRows(DrawerActivity drawer, int count) {
        menu(drawer, 1, DrawerActivity.class);
        // Waits for an exact count, not just any rows, because the list may still hold an older
        // state.
        idleUntil(count + " assigned rows", () -> drawer.findViewById(R.id.rvAssignedServices) != null
                && rows(drawer, R.id.rvAssignedServices).getChildCount() == count);
        return rows(drawer, R.id.rvAssignedServices);
    }

    private static String title(RecyclerView rv, int i) {
        return ((TextView) rv.getChildAt(i).findViewById(R.id.txtTitle)).getText().toString();
    }

    @Test
    public void pickedAvailableBookingJoinsAssignedList() {
        // The seed's three assigned bookings plus the one just picked make four rows.
        RecyclerView rv = assignedRows(pickFirstAvailable(signIn(EMAIL, PASSWORD)), 4);
        View picked = null;
        for (int i = 0; i < 4; i++) {
            // Keeps the last row whose title starts with the picked service's name; the assertions
            // below need one match.
            picked = title(rv, i).startsWith("AC Gas Refill - ") ? rv.getChildAt(i) : picked;
        }
        assertEquals(View.VISIBLE, picked.findViewById(R.id.landMarkLinearLayout).getVisibility());
        assertEquals("Landmark: Near City Mall", ((TextView) picked.findViewById(R.id.txtLandMark)).getText().toString());
    }

    @Test
    public void pickFromStaleListShowsServerRefusal() {
        DrawerActivity drawer = signIn(EMAIL, PASSWORD);
        AvailableServiceActivity stale = menu(drawer, 5, AvailableServiceActivity.class);
        // Two rows confirm that this screen holds the list from before the pick.
        idleUntil("available rows", () -> rows(stale, R.id.rvCompleted).getChildCount() == 2);
        // Picks the same first booking through a fresh screen, so the list still open here becomes
        // stale.
        pickFirstAvailable(drawer);
        rows(stale, R.id.rvCompleted).getChildAt(0).findViewById(R.id.txtPickService).performClick();
        // The server refuses the second pick of the same booking, and its message appears as a
        // toast.
        idleUntil("the refusal", () -> "This service is already assigned".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pickShowsStartOnThatRowOnlyAndStartOpensDetails() {
        DrawerActivity drawer = signIn(EMAIL, PASSWORD);
        RecyclerView rv = assignedRows(drawer, 3);
        // Picks the second of the three rows.
        rv.getChildAt(1).findViewById(R.id.ltPick).performClick();
        rv = rows(drawer, R.id.rvAssignedServices);
        for (int i = 0; i < 3; i++) {
            // After a pick, only that row swaps Pick for Start; every other row keeps Pick.
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, rv.getChildAt(i).findViewById(R.id.ltStart).getVisibility());
            assertEquals(i == 1 ? View.GONE : View.VISIBLE, rv.getChildAt(i).findViewById(R.id.ltPick).getVisibility());
        }
        // A second pick is refused while one is held, and no other row gains Start.
        rv.getChildAt(0).findViewById(R.id.ltPick).performClick();
        assertEquals("Please complete picked service", ShadowToast.getTextOfLatestToast());
        rv = rows(drawer, R.id.rvAssignedServices);
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.ltStart).getVisibility());

        rv.getChildAt(1).findViewById(R.id.ltStart).performClick();
        // Start does not call the server; it opens ServiceDetailsActivity with the row's booking
        // id and service name.
        Intent started = shadowOf(drawer).getNextStartedActivity();
        assertEquals(ServiceDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("b0000000-0000-4000-9000-000000000202", started.getStringExtra(ConstantUtils.BOOKING_ID));
        // Row titles read "name - rest", so the name passed on must prefix the title.
        assertTrue(title(rv, 1).startsWith(started.getStringExtra(ConstantUtils.SERVICE_NAME) + " - "));
    }

    private static RequestBody b501(String fields) {
        // Builds the JSON by hand. fields must begin with a comma, or be empty to send only the
        // booking id.
        return RequestBody.create(MediaType.parse("application/json"), "{\"bookingid\": \"" + B501 + "\"" + fields + "}");
    }

    @Test
    public void assignedScreenEmptiesWhenItsLastJobIsDoneElsewhere() throws Exception {
        // The other account starts with exactly one assigned booking, the one b501 refers to.
        signIn(OTHER_EMAIL, OTHER_PASSWORD);
        ActivityController<AssignedActivity> screen = Robolectric.buildActivity(AssignedActivity.class).setup();
        idleUntil("the assigned row", () -> rows(screen.get(), R.id.rvAssigned).getChildCount() == 1);
        // The same serviceman starts and completes booking 501 from another device.
        GetDataService api = RetrofitClientApiInstance.getRetrofitInstance().create(GetDataService.class);
        String token = PrefsUtil.with(screen.get()).readString(ConstantUtils.TOKEN);
        // The steps follow the server's order: start with the booking number, request completion,
        // then complete with the code that the server issued.
        api.ChangeAssignToInprogress(token, b501(", \"bookingnumber\": \"" + server.booking(B501).get("bookingnumber") + "\"")).execute();
        api.CallHeaderPostServiceCall("Service/ServiceCompleteRequest", token, b501("")).execute();
        api.ServiceComplete(token, b501(", \"completecode\": \"" + server.completionCode(B501) + "\"")).execute();
        // Pausing and resuming the screen brings it back without a restart, so the reply must come
        // from a fresh fetch.
        screen.pause().resume();
        // The expected text includes its trailing space exactly as the server sends it.
        idleUntil("the empty answer", () -> "No Service Found ".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows(screen.get(), R.id.rvAssigned).getChildCount());
    }

    @Test
    public void emptyAvailableListSaysSo() {
        // Two picks take both seeded available bookings, so the list reopens empty.
        DrawerActivity drawer = pickFirstAvailable(pickFirstAvailable(signIn(EMAIL, PASSWORD)));
        AvailableServiceActivity available = menu(drawer, 5, AvailableServiceActivity.class);
        idleUntil("the empty message", () -> available.findViewById(R.id.ltNoHistory).getVisibility() == View.VISIBLE);
        assertEquals("No Available Services Found", ((TextView) available.findViewById(R.id.txtNoHistory)).getText().toString());
    }
}
