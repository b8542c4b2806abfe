/*
 * Tests the main screen after sign-in against the local backend: the three job counts and the
 * slider, the assigned tile, and how the counts change with the signed-in serviceman and after a
 * pick. The location tests take back the fine-location grant made by the base class, answer the
 * Dexter request either way, and then simulate a GPS fix. They read back the rows the app stores
 * in its local database and the tracking values it keeps in preferences.
 */
package ws.solution.fixzy_serviceman;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import ws.solution.fixzy_serviceman.Module.LocationManager.LatLongData;
import ws.solution.fixzy_serviceman.Screen.Drawer.DrawerActivity;
import ws.solution.fixzy_serviceman.database.MyDatabaseManager;
import ws.solution.fixzy_serviceman.utils.ConstantUtils;
import ws.solution.fixzy_serviceman.utils.PrefsUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends BackendTestBase {

    private static String text(DrawerActivity drawer, int id) {
        return ((TextView) drawer.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the count views exist and the latest dialog has closed, then compares the three
     * counts as the strings shown on screen.
     */
    private static void awaitCounts(DrawerActivity drawer, String assigned, String inProgress, String completed) {
        idleUntil("the counts", () -> drawer.findViewById(R.id.txtAssignedService) != null
                && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(assigned, text(drawer, R.id.txtAssignedService));
        assertEquals(inProgress, text(drawer, R.id.txtInProgressService));
        assertEquals(completed, text(drawer, R.id.txtCompleteService));
    }

    @Test
    public void homeShowsCountsAndSliderAndAssignedTileOpensList() {
        DrawerActivity drawer = signIn(EMAIL, PASSWORD);
        // The first serviceman is expected to show 2 assigned, 1 in progress and 2 completed, and
        // the slider adapter holds two pages.
        awaitCounts(drawer, "2", "1", "2");
        ViewPager slider = drawer.findViewById(R.id.vpSlider);
        idleUntil("the slider", () -> slider.getAdapter() != null);
        assertEquals(2, slider.getAdapter().getCount());

        drawer.findViewById(R.id.ltAssigned).performClick();
        DrawerActivity assigned = next(drawer, DrawerActivity.class);
        // The tile restarts DrawerActivity with fragmentPos 1; the default of 0 passed here would
        // show that the extra was missing.
        assertEquals(1, assigned.getIntent().getIntExtra("fragmentPos", 0));
        idleUntil("the assigned list", () -> assigned.findViewById(R.id.rvAssignedServices) != null);
    }

    @Test
    public void countsFollowTheServicemanAndAPick() {
        // The second serviceman shows 1, 0 and 21. Picking the first available job moves the first
        // serviceman from 2 to 3 assigned and leaves the other two counts unchanged.
        awaitCounts(signIn(OTHER_EMAIL, OTHER_PASSWORD), "1", "0", "21");
        awaitCounts(AssignedServicesTest.pickFirstAvailable(signIn(EMAIL, PASSWORD)), "3", "1", "2");
    }

    /**
     * Feeds one GPS fix at fixed coordinates stamped with the current time, then idles the main
     * looper so the app's location listener handles it. It then opens the local database and
     * returns the rows that getLatLongData gives for argument 0.
     */
    private static List<LatLongData> fixAndRows(DrawerActivity drawer) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(12.9716);
        location.setLongitude(77.5946);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) drawer.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
        return new MyDatabaseManager(drawer).open().getLatLongData(0);
    }

    /**
     * Signs in with fine location not yet granted and answers the app's request as the user does;
     * the main screen resumes when the request is gone.
     */
    private static DrawerActivity signInAnsweringLocation(boolean allow) {
        // Takes back the base class's grant, so that signing in shows Dexter's request activity.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        DrawerActivity drawer = signIn(EMAIL, PASSWORD);
        DexterActivity request = next(drawer, DexterActivity.class);
        String[] asked = shadowOf(request).getLastRequestedPermission().requestedPermissions;
        // Exactly one permission, fine location, is requested.
        assertEquals(List.of(Manifest.permission.ACCESS_FINE_LOCATION), List.of(asked));
        if (allow) {
            // The grant is set before the result is delivered, so the permission state matches the
            // answer the callback reports; on denial the permission stays denied.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        }
        request.onRequestPermissionsResult(0, asked, new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // Dexter finishes its activity once it has the answer. Pausing and resuming the drawer
        // then acts out the main screen coming back to the front.
        assertTrue(request.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(drawer);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(drawer);
        return drawer;
    }

    @Test
    public void locationFixIsRecordedForThePickedService() throws Exception {
        DrawerActivity drawer = signInAnsweringLocation(true);
        // The picked service id saved in preferences becomes the servicemanId of the recorded row,
        // as the assertion below checks.
        PrefsUtil.with(drawer).write(ConstantUtils.PICK_SERVICE_ASSIGN_ID, "a5000000-0000-4000-d000-000000000201");
        List<LatLongData> rows = fixAndRows(drawer);
        assertEquals(1, rows.size());
        assertEquals("a5000000-0000-4000-d000-000000000201", rows.get(0).getServicemanId());
        assertEquals("12.9716", rows.get(0).getLatitude());
        assertEquals("77.5946", rows.get(0).getLongitude());
        assertFalse(rows.get(0).isSync());
        // The saved time is parsed with the app's own format and must lie within one minute of
        // now.
        assertTrue(Math.abs(ConstantUtils.MonthDateTimeFormat.parse(rows.get(0).getSaveDateTime()).getTime()
                - System.currentTimeMillis()) < 60000);
        assertEquals("12.9716", PrefsUtil.with(drawer).readString(ConstantUtils.TRACKING_LAT));
        assertEquals("77.5946", PrefsUtil.with(drawer).readString(ConstantUtils.TRACKING_LONG));
    }

    @Test
    public void deniedLocationOffersSettingsAndRecordsNothing() {
        DrawerActivity drawer = signInAnsweringLocation(false);
        Dialog settings = ShadowDialog.getLatestDialog();
        assertEquals("Need Permissions", ((TextView) settings.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        // With the permission denied, a fix records no row and leaves the tracking latitude empty.
        assertTrue(fixAndRows(drawer).isEmpty());
        assertEquals("", PrefsUtil.with(drawer).readString(ConstantUtils.TRACKING_LAT));
    }
}
