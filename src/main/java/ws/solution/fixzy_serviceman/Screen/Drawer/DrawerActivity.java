/*
 * Hosts the navigation drawer and swaps fragments into R.id.container as rows are chosen; rows 5
 * to 7 open their own screens instead. The activity is passed to DrawerAdapter as its
 * RecyclerViewClickListener, and its onDrawerListClick handles a chosen row. Location work runs
 * alongside: onCreate asks for fine location, onResume registers for GPS and network fixes once
 * that is granted, and onPause removes them. Each fix is written to the preferences and to the
 * local database.
 */
package ws.solution.fixzy_serviceman.Screen.Drawer;

import android.Manifest;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import ws.solution.fixzy_serviceman.Module.DrawerItem;
import ws.solution.fixzy_serviceman.Module.LocationManager.LatLongData;
import ws.solution.fixzy_serviceman.R;
import ws.solution.fixzy_serviceman.Screen.AvailableService.AvailableServiceActivity;
import ws.solution.fixzy_serviceman.Screen.RatingActivity.RatingActivity;
import ws.solution.fixzy_serviceman.Screen.UserProfile.UserProfileActivity;
import ws.solution.fixzy_serviceman.adapter.DrawerAdapter;
import ws.solution.fixzy_serviceman.database.MyDatabaseManager;
import ws.solution.fixzy_serviceman.fragment.AboutUsFragment;
import ws.solution.fixzy_serviceman.fragment.AssignedServicesFragment;
import ws.solution.fixzy_serviceman.fragment.DrawerHomeFragment;
import ws.solution.fixzy_serviceman.fragment.JobHistoryFragment;
import ws.solution.fixzy_serviceman.fragment.PrinterConnectionFragment;
import ws.solution.fixzy_serviceman.utils.ConstantUtils;
import ws.solution.fixzy_serviceman.utils.PrefsUtil;
import ws.solution.fixzy_serviceman.utils.RecyclerViewClickListener;
import ws.solution.fixzy_serviceman.utils.Utils;

/**
 * The main screen after sign-in: a navigation drawer over the app's fragments. It opens at the
 * row given by the "fragmentPos" extra; rows 0 to 2 are the positions DrawerHomeFragment sends.
 * It asks for fine location when that is not granted; while it is resumed and fine location is
 * granted, each location fix is recorded for upload.
 */
public class DrawerActivity extends AppCompatActivity implements RecyclerViewClickListener, LocationListener {

    private Context context;
    private DrawerLayout drawerLayout;
    private TextView txtHeading;
    /**
     * The list's index order matches the switch in onDrawerListClick, which also takes the heading
     * from the title at the same index.
     */
    private ArrayList<DrawerItem> drawerItems;
    private DrawerAdapter drawerAdapter;
    /**
     * Kept in a field because onResume and onPause register and remove this same listener on it.
     */
    private LocationManager locationManager;
    /** The row whose fragment is shown; a recreated screen (e.g. the phone turned) shows it again. */
    private int fragmentPos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer);
        context = this;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        txtHeading = toolbar.findViewById(R.id.txtHeading);
        drawerLayout = findViewById(R.id.drawerLayout);
        // The two string arguments are the drawer's open and close descriptions for accessibility;
        // app_name is used for both.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(toggle);
        // syncState sets the toolbar's drawer indicator to match whether the drawer is currently
        // open.
        toggle.syncState();

        // The order of adds is the row numbering: Home 0, Assigned services 1, Job history 2,
        // About us 3, Printer 4, Available services 5, Ratings 6, Profile 7. Reordering them
        // changes what each position in onDrawerListClick opens.
        drawerItems = new ArrayList<>();
        drawerItems.add(new DrawerItem("Home", android.R.drawable.ic_menu_view, android.R.drawable.ic_menu_view));
        drawerItems.add(new DrawerItem("Assigned services", android.R.drawable.ic_menu_agenda, android.R.drawable.ic_menu_agenda));
        drawerItems.add(new DrawerItem("Job history", android.R.drawable.ic_menu_recent_history, android.R.drawable.ic_menu_recent_history));
        drawerItems.add(new DrawerItem("About us", android.R.drawable.ic_menu_info_details, android.R.drawable.ic_menu_info_details));
        drawerItems.add(new DrawerItem("Printer", android.R.drawable.ic_menu_send, android.R.drawable.ic_menu_send));
        drawerItems.add(new DrawerItem("Available services", android.R.drawable.ic_menu_search, android.R.drawable.ic_menu_search));
        // Ratings is the only row whose selected icon differs from its normal one.
        drawerItems.add(new DrawerItem("Ratings", android.R.drawable.btn_star_big_off, android.R.drawable.btn_star_big_on));
        drawerItems.add(new DrawerItem("Profile", android.R.drawable.ic_menu_myplaces, android.R.drawable.ic_menu_myplaces));

        RecyclerView rvDrawer = findViewById(R.id.rvDrawer);
        rvDrawer.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        drawerAdapter = new DrawerAdapter(context, drawerItems, this);
        rvDrawer.setAdapter(drawerAdapter);

        // A saved position takes precedence over the intent extra, so a recreated screen does not
        // fall back to the launch row. With neither, row 0 (Home) is used.
        drawerAdapter.drawerChangedSelection(savedInstanceState != null ? savedInstanceState.getInt("fragmentPos")
                : getIntent().getIntExtra("fragmentPos", 0));

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The request runs only when the permission is missing. If it is already granted, onResume
        // starts the updates directly.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestLocationPermission();
        }
    }

    /**
     * Once granted, the updates start when this screen resumes after the request.
     */
    private void requestLocationPermission() {
        // onSameThread makes Dexter call the listeners on the calling thread, which here is the
        // main thread.
        Dexter.withActivity(DrawerActivity.this)
                .withPermissions(Manifest.permission.ACCESS_FINE_LOCATION).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // Any denial, permanent ones included, leads to the settings dialog, where the
                // permission can be granted by hand.
                if (report.getDeniedPermissionResponses().size() > 0) {
                    Utils.showSettingsDialog(DrawerActivity.this);
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // The request continues without showing a rationale first.
                token.continuePermissionRequest();
            }
        }).withErrorListener(new PermissionRequestErrorListener() {
            @Override
            public void onError(DexterError error) {
                // Errors raised by Dexter itself also lead to the settings dialog.
                Utils.showSettingsDialog(DrawerActivity.this);
            }
        }).onSameThread().check();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // fragmentPos changes only when a fragment row is opened, so a row that starts another
        // screen is never saved as the position.
        outState.putInt("fragmentPos", fragmentPos);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The permission is checked on every resume, so one granted later in the system settings
        // also starts the updates when the user returns.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                // A provider the device lacks is skipped, because requesting updates from an
                // unknown provider throws. Both providers may be registered, so fixes can arrive
                // from each.
                if (locationManager.getAllProviders().contains(provider)) {
                    // Asks each provider for a fix at most every 10000 ms (10 s) and after a move
                    // of at least 10 m. Callbacks reach this activity on the main thread it was
                    // registered from.
                    locationManager.requestLocationUpdates(provider, 10000, 10, this);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing this listener's updates here means fixes are recorded only while the screen is
        // in the foreground.
        locationManager.removeUpdates(this);
    }

    /**
     * Keeps the fix as the tracking coordinates and as an unsynced row for the picked service,
     * which ServiceDetailsActivity uploads.
     */
    @Override
    public void onLocationChanged(Location location) {
        String strLatitude = String.valueOf(location.getLatitude());
        String strLongitude = String.valueOf(location.getLongitude());
        // The preferences hold only the latest fix; each new one overwrites both values.
        PrefsUtil.with(context).write(ConstantUtils.TRACKING_LAT, strLatitude);
        PrefsUtil.with(context).write(ConstantUtils.TRACKING_LONG, strLongitude);
        // The database is opened and closed for each fix, so no connection is held between
        // callbacks.
        MyDatabaseManager myDatabaseManager = new MyDatabaseManager(context).open();
        // Each row gets a fresh random UUID as its own id, so identical fixes still make distinct
        // rows. The service id is whatever PICK_SERVICE_ASSIGN_ID holds when the fix arrives.
        myDatabaseManager.insertLatLongData(new LatLongData(false, UUID.randomUUID().toString(),
                PrefsUtil.with(context).readString(ConstantUtils.PICK_SERVICE_ASSIGN_ID), strLatitude, strLongitude,
                ConstantUtils.MonthDateTimeFormat.format(Calendar.getInstance().getTime()), "", ""));
        myDatabaseManager.close();
    }

    /**
     * Provider status changes need no handling here; the interface requires the method.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onDrawerListClick(int position) {
        // The drawer closes for every row, including those that open other screens.
        drawerLayout.closeDrawers();
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new DrawerHomeFragment();
                break;
            case 1:
                fragment = new AssignedServicesFragment();
                break;
            case 2:
                fragment = new JobHistoryFragment();
                break;
            case 3:
                fragment = new AboutUsFragment();
                break;
            case 4:
                fragment = new PrinterConnectionFragment();
                break;
            case 5:
                // Rows 5 to 7 start activities and leave fragment null, so the heading,
                // fragmentPos and the shown fragment stay on the previous row.
                startActivity(new Intent(context, AvailableServiceActivity.class));
                break;
            case 6:
                startActivity(new Intent(context, RatingActivity.class));
                break;
            case 7:
                Intent intent = new Intent(context, UserProfileActivity.class);
                intent.putExtra("isLogin", true);
                startActivity(intent);
                break;
        }
        // A position outside 0 to 7 also leaves fragment null and changes nothing.
        if (fragment != null) {
            fragmentPos = position;
            txtHeading.setText(drawerItems.get(position).getTitle());
            // replace removes the fragment already in the container. No back stack entry is added,
            // so Back does not return to the earlier row.
            getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }
}
