/*
 * Shows one booking's details and lets the user start the service, request its completion or add a
 * bill, while sending stored location points to the server. initViews reads the booking id,
 * service name and user id from the intent, loads the details over Retrofit and uploads location
 * rows waiting in MyDatabaseManager. onResume repeats both steps when the static
 * Utils.REFRESH_DATA flag is set. GetBookedServiceDetailForServicemen fills the text views, fills
 * imagesItemList for the four thumbnail slots, and decides whether Start Service or Add Bill is
 * visible. The loading dialog field is shared by every request, so each new request replaces the
 * dialog that pending callbacks dismiss.
 */
package ws.solution.fixzy_serviceman.Screen.ServiceDetails;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import ws.solution.fixzy_serviceman.ApiCall.GetDataService;
import ws.solution.fixzy_serviceman.ApiCall.OnServiceCallResponse;
import ws.solution.fixzy_serviceman.ApiCall.RetrofitClientApiInstance;
import ws.solution.fixzy_serviceman.ApiCall.ServiceCallUtils;
import ws.solution.fixzy_serviceman.Module.AssignServiceStart.ServiceStartResponse;
import ws.solution.fixzy_serviceman.Module.LocationManager.LatLongData;
import ws.solution.fixzy_serviceman.Module.LocationManager.SaveTrackingResponse;
import ws.solution.fixzy_serviceman.Module.LocationManager.SendLocationRequest;
import ws.solution.fixzy_serviceman.Module.ServiceCompleteCode.ServiceCompleteCodeResponse;
import ws.solution.fixzy_serviceman.Module.ServiceDetails.ServiceDetailsResponse;
import ws.solution.fixzy_serviceman.Module.ServiceDetails.ServiceLstEntityItem;
import ws.solution.fixzy_serviceman.Module.ServiceDetails.ServiceLstImagesItem;
import ws.solution.fixzy_serviceman.R;
import ws.solution.fixzy_serviceman.Screen.AddBill.AddBillActivity;
import ws.solution.fixzy_serviceman.Screen.ServiceCompleteActivity;
import ws.solution.fixzy_serviceman.Screen.StartNewServiceActivity;
import ws.solution.fixzy_serviceman.database.MyDatabaseManager;
import ws.solution.fixzy_serviceman.utils.ConnectionCheck;
import ws.solution.fixzy_serviceman.utils.ConstantUtils;
import ws.solution.fixzy_serviceman.utils.PrefsUtil;
import ws.solution.fixzy_serviceman.utils.Utils;

public class ServiceDetailsActivity extends AppCompatActivity implements OnServiceCallResponse {
    /**
     * Permissions requested before a service can be started. Only the camera is listed, so every
     * Dexter report here covers exactly that one permission.
     */
    public static String[] PERMISSION_LIST = new String[]{Manifest.permission.CAMERA};
    /**
     * Tag used by the Log.e calls in this class; some calls pass their own literal tag instead.
     */
    private String TAG = "ServiceDetailsActivity";
    private Toolbar toolbar;
    private ImageView imgBack;
    private Context context;
    /**
     * dialog holds the loading spinner of whichever request was started last, since each request
     * assigns a new one. dialogService holds the code-entry dialog, which AssignedServiceStart and
     * AssignedServiceComplete also dismiss when the server accepts the code.
     */
    private Dialog dialog, dialogService;
    private ConnectionCheck connectionCheck;
    /**
     * Four fixed thumbnail slots. Slot n shows entry n-1 of imagesItemList and opens that image's
     * URL full screen when tapped.
     */
    private ImageView imgServiceOne, imgServiceTwo, imgServiceThree, imgServiceFour;
    /**
     * One spinner per slot. It is hidden once its image loads, fails to load, or is replaced by
     * the placeholder.
     */
    private ProgressBar pbServiceOne, pbServiceTwo, pbServiceThree, pbServiceFour;
    private TextView txtServiceTitle, txtShortDesc, txtName, txtMobile, txtDescArea, txtDescDetail,
            txtBookingTime, txtLandmark, txtAddress, txtBookingPrice, txtAssignTime;
    private RelativeLayout rlServiceArea, rlServiceDetail;

    /**
     * Booking id, service name and user id are overwritten from the launching intent in initViews,
     * where getStringExtra returns null for a missing extra. strAssignId comes from preferences
     * and is attached to every uploaded location point.
     */
    private String strBookingId = "", strServiceName = "", strAssignId = "", strUserId = "";
    /**
     * Created empty in initViews before any request, so thumbnail taps before the details arrive
     * find no entry and do nothing. Each successful details load clears it and refills it.
     */
    private List<ServiceLstImagesItem> imagesItemList;
    /**
     * Location rows read from the local database that are still waiting to be sent.
     */
    private List<LatLongData> latLongDataList;
    /**
     * One SendLocationRequest per row of latLongDataList. SaveTrackingAPI serializes this list as
     * its JSON body.
     */
    private List<SendLocationRequest> sendLocationRequestList;
    private TextView txtStartService, txtEndService, txtAddBill;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because initViews looks up every view by id.
        setContentView(R.layout.activity_service_details_new);

        // initViews must run before the listeners below are attached, because it assigns the views
        // and imagesItemList that they use.
        initViews();
        txtStartService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Below API 23, permissions are granted at install time, so the start screen opens
                // directly with the same three extras.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // onSameThread makes Dexter deliver the listener callbacks on the thread that
                    // called check, which is the UI thread here. That is why startActivity and the
                    // settings dialog can run directly inside them.
                    Dexter.withActivity(ServiceDetailsActivity.this)
                            .withPermissions(PERMISSION_LIST).withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            // With a single permission in the list, the report either grants all
                            // or holds one denial. Exactly one of the two branches below runs.
                            if (report.areAllPermissionsGranted()) {
                                Log.e("Permission : ", "Permission Granted");
                                Intent intent = new Intent(ServiceDetailsActivity.this, StartNewServiceActivity.class);
                                intent.putExtra(ConstantUtils.BOOKING_ID, strBookingId);
                                intent.putExtra(ConstantUtils.SERVICE_NAME, strServiceName);
                                intent.putExtra(ConstantUtils.SERVICE_USER_ID, strUserId);
                                startActivity(intent);
                            }
                            // Any denial, permanent or not, sends the user to the settings dialog
                            // instead of opening the start screen.
                            if (report.getDeniedPermissionResponses().size() > 0) {
                                Log.e("Permission : ", " Denied");
                                Utils.showSettingsDialog(ServiceDetailsActivity.this);
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            Log.e("Permission ", "Denied");
                            // Continuing the token lets the system permission prompt appear,
                            // rather than leaving the request waiting.
                            token.continuePermissionRequest();
                        }
                    }).withErrorListener(new PermissionRequestErrorListener() {
                        @Override
                        public void onError(DexterError error) {
                            Log.e("Permission  ", "Error ");
                            // A Dexter error is handled like a denial, by pointing the user to the
                            // settings dialog.
                            Utils.showSettingsDialog(ServiceDetailsActivity.this);
                        }
                    }).onSameThread().check();
                } else {
                    Intent intent = new Intent(ServiceDetailsActivity.this, StartNewServiceActivity.class);
                    intent.putExtra(ConstantUtils.BOOKING_ID, strBookingId);
                    intent.putExtra(ConstantUtils.SERVICE_NAME, strServiceName);
                    intent.putExtra(ConstantUtils.SERVICE_USER_ID, strUserId);
                    startActivity(intent);
                }
            }
        });
        txtEndService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // End Service sends only the booking id to the completion-request endpoint. This
                // activity is passed as the callback, and a ServiceCompleteCodeResponse result is
                // handled in onResponseSuccess.
                HashMap<String, String> params = new HashMap<>();
                params.put("bookingid", strBookingId);

                new ServiceCallUtils(context, "Service/ServiceCompleteRequest", params, ServiceCompleteCodeResponse.class,
                        "POST_WITH_HEADER", ServiceDetailsActivity.this);
            }
        });
        txtAddBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Add Bill passes the booking id under SERVICE_BOOKING_ID rather than BOOKING_ID,
                // so the bill screen must read that key.
                Intent intent = new Intent(ServiceDetailsActivity.this, AddBillActivity.class);
                intent.putExtra(ConstantUtils.SERVICE_BOOKING_ID, strBookingId);
                intent.putExtra(ConstantUtils.SERVICE_USER_ID, strUserId);
                startActivity(intent);
            }
        });

        imgServiceOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The size check guards the index. For example, with two images only slots one and
                // two open anything, and taps on slots three and four are ignored.
                if (imagesItemList.size() > 0) {
                    Intent intent = new Intent(context, ServiceImageDisplayActivity.class);
                    intent.putExtra(ConstantUtils.SERVICE_IMAGE_URL, imagesItemList.get(0).getBookimageurl());
                    startActivity(intent);
                }
            }
        });
        imgServiceTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imagesItemList.size() > 1) {
                    Intent intent = new Intent(context, ServiceImageDisplayActivity.class);
                    intent.putExtra(ConstantUtils.SERVICE_IMAGE_URL, imagesItemList.get(1).getBookimageurl());
                    startActivity(intent);
                }
            }
        });
        imgServiceThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imagesItemList.size() > 2) {
                    Intent intent = new Intent(context, ServiceImageDisplayActivity.class);
                    intent.putExtra(ConstantUtils.SERVICE_IMAGE_URL, imagesItemList.get(2).getBookimageurl());
                    startActivity(intent);
                }
            }
        });
        imgServiceFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imagesItemList.size() > 3) {
                    Intent intent = new Intent(context, ServiceImageDisplayActivity.class);
                    intent.putExtra(ConstantUtils.SERVICE_IMAGE_URL, imagesItemList.get(3).getBookimageurl());
                    startActivity(intent);
                }
            }
        });

        // The toolbar's back arrow behaves like the system back key.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Called once from onCreate, after setContentView. Context and connectionCheck come first
     * because every later step uses them. The ids from the intent are read before any request, and
     * views are bound before the network load and location upload that touch them.
     */
    private void initViews() {
        // The activity itself serves as the context for dialogs, toasts, preferences and the
        // database helper.
        context = ServiceDetailsActivity.this;
        connectionCheck = new ConnectionCheck();

        initToolbar();
        // The extras are read before the details request, because that request and every intent
        // opened from this screen send these ids.
        strBookingId = getIntent().getStringExtra(ConstantUtils.BOOKING_ID);
        strServiceName = getIntent().getStringExtra(ConstantUtils.SERVICE_NAME);
        strUserId = getIntent().getStringExtra(ConstantUtils.SERVICE_USER_ID);

        // The assign id is read from saved preferences, not from the intent. It tags each location
        // point sent by uploadLatLongData.
        strAssignId = PrefsUtil.with(context).readString(ConstantUtils.PICK_SERVICE_ASSIGN_ID);

        imgServiceOne = (ImageView) findViewById(R.id.imgServiceOne);
        imgServiceTwo = (ImageView) findViewById(R.id.imgServiceTwo);
        imgServiceThree = (ImageView) findViewById(R.id.imgServiceThree);
        imgServiceFour = (ImageView) findViewById(R.id.imgServiceFour);
        pbServiceOne = (ProgressBar) findViewById(R.id.pbServiceOne);
        pbServiceTwo = (ProgressBar) findViewById(R.id.pbServiceTwo);
        pbServiceThree = (ProgressBar) findViewById(R.id.pbServiceThree);
        pbServiceFour = (ProgressBar) findViewById(R.id.pbServiceFour);
        txtServiceTitle = (TextView) findViewById(R.id.txtServiceTitle);
        txtShortDesc = (TextView) findViewById(R.id.txtShortDesc);
        txtDescArea = (TextView) findViewById(R.id.txtDescArea);
        txtDescDetail = (TextView) findViewById(R.id.txtDescDetail);
        txtBookingTime = (TextView) findViewById(R.id.txtBookingTime);
        txtLandmark = (TextView) findViewById(R.id.txtLandmark);
        txtBookingPrice = (TextView) findViewById(R.id.txtBookingPrice);
        txtAssignTime = (TextView) findViewById(R.id.txtAssignTime);

        txtName = (TextView) findViewById(R.id.txtName);
        txtMobile = (TextView) findViewById(R.id.txtMobile);
        txtAddress = (TextView) findViewById(R.id.txtAddress);
        txtStartService = (TextView) findViewById(R.id.txtStartService);
        txtEndService = (TextView) findViewById(R.id.txtEndService);
        txtAddBill = (TextView) findViewById(R.id.txtAddBill);

        rlServiceArea = (RelativeLayout) findViewById(R.id.rlServiceArea);
        rlServiceDetail = (RelativeLayout) findViewById(R.id.rlServiceDetail);

        // The list must exist before the details response arrives and before any thumbnail tap,
        // because both read it.
        imagesItemList = new ArrayList<>();
        // The short description stays hidden, and nothing in this class sets its text.
        txtShortDesc.setVisibility(View.GONE);

        // Details are fetched only when online. Offline, the connection dialog is shown and the
        // fields keep their layout defaults.
        if (connectionCheck.isNetworkConnected(context)) {
            GetBookedServiceDetailForServicemen();
            // The title starts as the name passed in the intent. The server's service name
            // replaces it when the details arrive.
            txtServiceTitle.setText(strServiceName);
        } else {
            connectionCheck.showconnectiondialog(context);
        }

        // Pending rows are read before the delete call. The helper is closed before the upload, so
        // no database handle stays open during the network call.
        MyDatabaseManager myDatabaseManager = new MyDatabaseManager(context).open();
        latLongDataList = myDatabaseManager.getLatLongData(0);
        // The value 1 matches what SaveTrackingAPI passes to updateLatLongSyncStatus after a
        // successful upload. This call therefore targets rows stamped by an earlier upload, not
        // the rows just read.
        myDatabaseManager.deleteLatLongSyncData(1);
        myDatabaseManager.close();

        // This runs whether or not the device is online. uploadLatLongData shows the connection
        // dialog only when rows are actually waiting.
        uploadLatLongData();
    }

    /**
     * Turns each pending row into a SendLocationRequest tagged with strAssignId and sends them all
     * in one call. An empty list does nothing. Offline, it only shows the connection dialog and
     * leaves the rows stored. For example, three stored rows produce a list of three requests and
     * one SaveTracking call.
     */
    private void uploadLatLongData() {
        if (latLongDataList.size() > 0) {
            if (connectionCheck.isNetworkConnected(context)) {
                // A new list is built on every call, so entries from an earlier upload are not
                // carried into this one.
                sendLocationRequestList = new ArrayList<>();
                for (LatLongData latLongData : latLongDataList) {
                    sendLocationRequestList.add(new SendLocationRequest(
                            latLongData.getLatitude(), latLongData.getLongitude(), latLongData.getSaveDateTime(), strAssignId)
                    );
                }
                Log.e(TAG, "List size ..." + "sendLocationRequestList " + sendLocationRequestList.size());
                SaveTrackingAPI();
            } else {
                connectionCheck.showconnectiondialog(context);
            }
        }
    }

    /**
     * The toolbar becomes the action bar, and the back arrow is looked up inside the toolbar view
     * rather than in the whole layout.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_back_button);
        setSupportActionBar(toolbar);
        imgBack = (ImageView) toolbar.findViewById(R.id.imgBack);
    }

    /**
     * Posts the whole pending list as one JSON array, using the saved token. Rows are marked only
     * when the body has entry status true and no exception flag, and they are stamped with the
     * current time in MonthDateTimeFormat. Any other response is only logged, and a network
     * failure shows a toast; in both cases the database is left unchanged.
     */
    private void SaveTrackingAPI() {
        String strParams = new Gson().toJson(sendLocationRequestList);
        String token = PrefsUtil.with(context).readString(ConstantUtils.TOKEN);

        Log.e(TAG, "SaveTrackingAPI: Req :  " + strParams);

        GetDataService getDataService = RetrofitClientApiInstance.getRetrofitInstance().create(GetDataService.class);
        // The body is sent as raw JSON with a UTF-8 charset, not as form fields.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strParams);
        getDataService.SaveTracking(token, requestBody).enqueue(new retrofit2.Callback<SaveTrackingResponse>() {
            @Override
            public void onResponse(@NonNull Call<SaveTrackingResponse> call, @NonNull Response<SaveTrackingResponse> response) {
                if (response.body() != null) {
                    if (response.body().getFormResult().isEntryStatus()) {
                        if (!response.body().getFormResult().isIsExecption()) {
                            Log.e(TAG, "" + response.body().getFormResult().getMessages());
                            // The database is opened only on the success path and closed right
                            // after the update, inside the callback.
                            MyDatabaseManager dbHandler = new MyDatabaseManager(context).open();
                            dbHandler.updateLatLongSyncStatus(1,
                                    ConstantUtils.MonthDateTimeFormat.format(Calendar.getInstance().getTime()));
                            dbHandler.close();
                        } else {
                            Log.e(TAG, "" + response.body().getFormResult().getMessages());
                        }
                    } else {
                        Log.e(TAG, "" + response.body().getFormResult().getMessages());
                    }
                } else {
                    Log.e(TAG, "response null");
                }
            }

            @Override
            public void onFailure(@NonNull Call<SaveTrackingResponse> call, @NonNull Throwable t) {
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a code-entry dialog. isEndService decides whether a valid code goes to
     * AssignedServiceComplete or to AssignedServiceStart.
     */
    private void showStartServiceDialog(boolean isEndService) {
        dialogService = new Dialog(context);
        dialogService.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogService.setContentView(R.layout.dialog_service_start);
        dialogService.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The dialog cannot be cancelled, so back presses and outside taps do nothing. It closes
        // only through the close icon or a valid code.
        dialogService.setCancelable(false);
        dialogService.show();

        ImageView imgClose = (ImageView) dialogService.findViewById(R.id.imgClose);
        TextView edtMessage = (TextView) dialogService.findViewById(R.id.edtMessage);
        TextView txtOk = (TextView) dialogService.findViewById(R.id.txtOk);
        // Cleared so the field opens empty each time.
        edtMessage.setText("");

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogService.dismiss();
            }
        });
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the trimmed length is checked. An empty entry shows the empty-code error,
                // "12345" shows the length error, and " 123456 " passes as "123456".
                String strServiceCode = edtMessage.getText().toString().trim();
                if (strServiceCode.length() == 0) {
                    edtMessage.setError("Service code is empty");
                    edtMessage.requestFocus();
                } else if (strServiceCode.length() != 6) {
                    edtMessage.setError("Service code should be 6 digit");
                    edtMessage.requestFocus();
                } else if (isEndService) {
                    // The code dialog closes before the request starts, so the loading dialog
                    // takes its place.
                    dialogService.dismiss();
                    AssignedServiceComplete(strServiceCode);
                } else {
                    dialogService.dismiss();
                    AssignedServiceStart(strServiceCode);
                }
            }
        });
    }

    /**
     * Same validation and routing as showStartServiceDialog, but with the end-service layout. The
     * product image view is looked up but not changed here.
     */
    private void showEndServiceDialog(boolean isEndService) {
        dialogService = new Dialog(context);
        dialogService.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogService.setContentView(R.layout.dialog_service_end);
        dialogService.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogService.setCancelable(false);
        dialogService.show();

        ImageView imgClose = (ImageView) dialogService.findViewById(R.id.imgClose);
        ImageView imgProduct = (ImageView) dialogService.findViewById(R.id.imgProduct);
        TextView edtMessage = (TextView) dialogService.findViewById(R.id.edtMessage);
        TextView txtOk = (TextView) dialogService.findViewById(R.id.txtOk);
        // Cleared so the field opens empty each time.
        edtMessage.setText("");

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogService.dismiss();
            }
        });
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strServiceCode = edtMessage.getText().toString().trim();
                // The same trimmed-length rule applies: empty entries are rejected first, then any
                // length other than six.
                if (strServiceCode.length() == 0) {
                    edtMessage.setError("Service code is empty");
                    edtMessage.requestFocus();
                } else if (strServiceCode.length() != 6) {
                    edtMessage.setError("Service code should be 6 digit");
                    edtMessage.requestFocus();
                } else if (isEndService) {
                    dialogService.dismiss();
                    AssignedServiceComplete(strServiceCode);
                } else {
                    dialogService.dismiss();
                    AssignedServiceStart(strServiceCode);
                }
            }
        });
    }

    /**
     * Sends the booking id, with the entered code as "bookingnumber", to ChangeAssignToInprogress
     * behind a non-cancelable loading dialog. On success it shows the server message and swaps
     * Start Service for Add Bill, which is the same state a reload shows for status 3. Any other
     * result only shows the server message.
     */
    private void AssignedServiceStart(String strServiceCode) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.show();

        String token = PrefsUtil.with(context).readString(ConstantUtils.TOKEN);
        HashMap<String, String> params = new HashMap<>();
        params.put("bookingid", strBookingId);
        params.put("bookingnumber", strServiceCode);

        GetDataService service = RetrofitClientApiInstance.getRetrofitInstance().create(GetDataService.class);
        // JSONObject turns the map into one flat object, for example
        // {"bookingid":"42","bookingnumber":"123456"}. Key order is not fixed.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(params).toString());
        service.ChangeAssignToInprogress(token, body).enqueue(new retrofit2.Callback<ServiceStartResponse>() {
            @Override
            public void onResponse(@NonNull Call<ServiceStartResponse> call, @NonNull Response<ServiceStartResponse> response) {
                Log.e("ChangeAssign..", response.toString());
                if (response.body() != null) {
                    dialog.dismiss();

                    if (response.body().getFormResult().isEntryStatus()) {
                        if (!response.body().getFormResult().isIsExecption()) {
                            dialog.dismiss();
                            dialogService.dismiss();
                            ConnectionCheck.showMessageDialog(context, response.body().getFormResult().getMessages());
                            // Swapping the buttons here keeps the screen consistent without
                            // reloading the details.
                            txtAddBill.setVisibility(View.VISIBLE);
                            txtStartService.setVisibility(View.GONE);
                        } else {
                            dialog.dismiss();
                            ConnectionCheck.showMessageDialog(context, response.body().getFormResult().getMessages());
                        }
                    } else {
                        dialog.dismiss();
                        ConnectionCheck.showMessageDialog(context, response.body().getFormResult().getMessages());
                    }
                }
            }

            @Override
            public void onFailure(Call<ServiceStartResponse> call, Throwable t) {
                // On a network failure the spinner closes and the throwable's message is toasted.
                // The buttons stay as they were.
                dialog.dismiss();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same request pattern as AssignedServiceStart, but the code is sent as "completecode" to
     * ServiceComplete. On success it only shows the server message and leaves the buttons
     * unchanged.
     */
    private void AssignedServiceComplete(String strServiceCode) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.show();

        String token = PrefsUtil.with(context).readString(ConstantUtils.TOKEN);

        HashMap<String, String> params = new HashMap<>();
        params.put("bookingid", strBookingId);
        params.put("completecode", strServiceCode);

        GetDataService service = RetrofitClientApiInstance.getRetrofitInstance().create(GetDataService.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(params).toString());
        service.ServiceComplete(token, body).enqueue(new retrofit2.Callback<ServiceStartResponse>() {
            @Override
            public void onResponse(@NonNull Call<ServiceStartResponse> call, @NonNull Response<ServiceStartResponse> response) {
                Log.e("ChangeAssign..", response.toString());
                if (response.body() != null) {
                    dialog.dismiss();
                    if (response.body().getFormResult().isEntryStatus()) {
                        if (!response.body().getFormResult().isIsExecption()) {
                            dialog.dismiss();
                            dialogService.dismiss();
                            ConnectionCheck.showMessageDialog(context, response.body().getFormResult().getMessages());
                        } else {
                            dialog.dismiss();
                            ConnectionCheck.showMessageDialog(context, response.body().getFormResult().getMessages());
                        }
                    } else {
                        dialog.dismiss();
                        ConnectionCheck.showMessageDialog(context, response.body().getFormResult().getMessages());
                    }
                }
            }

            @Override
            public void onFailure(Call<ServiceStartResponse> call, Throwable t) {
                // On a network failure the spinner closes and the throwable's message is toasted.
                dialog.dismiss();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the booking's details and fills the screen. The body is the Gson form of a one-entry
     * map, for example {"bookingid":"42"}. Views change only when the body has entry status true
     * and no exception flag; otherwise the server message is toasted. The loading dialog closes
     * once any response or failure arrives.
     */
    private void GetBookedServiceDetailForServicemen() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.show();

        HashMap<String, String> params = new HashMap<>();
        params.put("bookingid", strBookingId);
        // Gson is used here, while the start and complete requests use JSONObject. Both produce a
        // flat JSON object of string values.
        String strParams = new Gson().toJson(params);

        Log.e(TAG, "getServiceDetails: strParams :  " + strParams);

        GetDataService getDataService = RetrofitClientApiInstance.getRetrofitInstance().create(GetDataService.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strParams);
        getDataService.GetBookedServiceDetailForServicemen(PrefsUtil.with(context).readString(ConstantUtils.TOKEN),
                body).enqueue(new retrofit2.Callback<ServiceDetailsResponse>() {
            @Override
            public void onResponse(@NonNull Call<ServiceDetailsResponse> call, @NonNull Response<ServiceDetailsResponse> response) {
                if (response.body() != null) {
                    dialog.dismiss();
                    if (response.body().getFormResult().isEntryStatus()) {
                        if (!response.body().getFormResult().isIsExecption()) {
                            dialog.dismiss();
                            Log.e(TAG, "response: " + response.toString());

                            // With no images, all four slots get the placeholder and their
                            // spinners are hidden. A reload replaces the earlier images.
                            imagesItemList.clear();
                            // Images are handled before the text fields. A response whose entity
                            // list is empty still updates the thumbnails.
                            if (response.body().getServiceLstImagesItems().size() != 0) {
                                //Setting ImagesList of ImageItem to get specific link one by one
                                imagesItemList.addAll(response.body().getServiceLstImagesItems());

                                if (imagesItemList.size() != 0) {
                                    setImagesToImageView();
                                }
                            } else {
                                pbServiceOne.setVisibility(View.GONE);
                                pbServiceTwo.setVisibility(View.GONE);
                                pbServiceThree.setVisibility(View.GONE);
                                pbServiceFour.setVisibility(View.GONE);

                                imgServiceOne.setImageResource(R.drawable.ic_no_image_available);
                                imgServiceTwo.setImageResource(R.drawable.ic_no_image_available);
                                imgServiceThree.setImageResource(R.drawable.ic_no_image_available);
                                imgServiceFour.setImageResource(R.drawable.ic_no_image_available);
                            }


                            //Setting the data into the textview , imageview etc

                            if (response.body().getLstEntity().size() != 0) {

                                // Parse booking and assign times; the formatted results are not used
                                try {
                                    // Splitting on the first dot drops any fractional-seconds
                                    // part, so "X.123" becomes "X" before parsing. A parse failure
                                    // is logged to Crashlytics, and the method carries on filling
                                    // the other fields.
                                    String strBookingDate
                                            = response.body().getLstEntity().get(0).getBookingdatetime()
                                            .split("\\.")[0];
                                    Date tempDate = ConstantUtils.dateFormat.parse(strBookingDate);
                                    ConstantUtils.output.format(tempDate);
                                } catch (Exception exception) {
                                    Crashlytics.logException(exception);
                                    Log.e("Error,.", exception.toString());
                                    exception.printStackTrace();
                                }


                                // The assign time is parsed in its own try block, so a bad booking
                                // time does not stop this parse, or the reverse.
                                try {
                                    String strAssignDateTime
                                            = response.body().getLstEntity().get(0).getAssigndatetime().split("\\.")[0];
                                    Date tempDate = ConstantUtils.dateFormat.parse(strAssignDateTime);
                                    ConstantUtils.output.format(tempDate);
                                } catch (Exception exception) {
                                    Crashlytics.logException(exception);
                                    Log.e("Error,.", exception.toString());
                                    exception.printStackTrace();
                                }

                                Log.e("Response Bosy :", ":::" + String.valueOf(response.body()));
                                // Only the first entity in the list is shown. Any further entries
                                // are ignored.
                                txtServiceTitle.setText(response.body().getLstEntity().get(0).getServicename());
                                txtName.setText("Name : " + response.body().getLstEntity().get(0).getUsername());
                                txtMobile.setText("Mobile Number : " + response.body().getLstEntity().get(0).getUsercontact());

                                // The booking time comes from the server's ready-made text field,
                                // not from the dates parsed above.
                                txtBookingTime.setText(response.body().getLstEntity().get(0).getBookingdatetext());
                                // Concatenating with an empty string turns the charge into text.
                                // setText then shows it as characters instead of reading a number
                                // as a resource id.
                                txtBookingPrice.setText(response.body().getLstEntity().get(0).getTotalcharge()+"");



                                // A null or empty landmark hides the row rather than showing the
                                // label with nothing after it.
                                if (response.body().getLstEntity().get(0).getLandmark() != null &&
                                        !response.body().getLstEntity().get(0).getLandmark().equalsIgnoreCase("")) {
                                    txtLandmark.setText("Landmark: " + response.body().getLstEntity().get(0).getLandmark());
                                    txtLandmark.setVisibility(View.VISIBLE);
                                } else {
                                    txtLandmark.setVisibility(View.GONE);
                                }

                                txtAddress.setText(response.body().getLstEntity().get(0).getUseraddress());

                                // Status 3 shows Add Bill and hides Start Service. Any other
                                // status does the reverse, so each reload resets both buttons to
                                // match the server.
                                if (response.body().getLstEntity().get(0).getStatus() == 3) {
                                    txtAddBill.setVisibility(View.VISIBLE);
                                    txtStartService.setVisibility(View.GONE);
                                } else {
                                    txtAddBill.setVisibility(View.GONE);
                                    txtStartService.setVisibility(View.VISIBLE);
                                }

                            }
                            else {
                                // An empty entity list leaves the earlier text and buttons in
                                // place and only shows this toast.
                                Toast.makeText(context, "No Service Details Found for " + strServiceName, Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(context, response.body().getFormResult().getMessages(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, response.body().getFormResult().getMessages(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    dialog.dismiss();
                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(@NonNull Call<ServiceDetailsResponse> call, @NonNull Throwable t) {
                // A network failure closes the spinner and toasts the throwable's message. The
                // screen keeps whatever it showed before.
                dialog.dismiss();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //This method is used to set the images to the imageviews
    private void setImagesToImageView() {
        // Fills the slots in order. Slot n loads entry n-1 when the list has at least n entries;
        // otherwise it shows the placeholder and hides its spinner. For example, two images load
        // into slots one and two, while slots three and four get the placeholder. Entries past the
        // fourth are not shown.
        if (imagesItemList.size() >= 1) {
            Log.e(TAG, "setImagesToImageView: imagesItemList.get(0) : " + imagesItemList.get(0).getBookimageurl());
            // Picasso scales each image to 200 by 200 with a centre crop. The callback hides the
            // spinner on both success and error, so a broken link does not leave it spinning.
            Picasso.with(context).load(imagesItemList.get(0).getBookimageurl()).resize(200, 200).centerCrop()
                    .into(imgServiceOne, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            pbServiceOne.setVisibility(View.GONE);
                            imgServiceOne.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError() {
                            pbServiceOne.setVisibility(View.GONE);
                            imgServiceOne.setVisibility(View.VISIBLE);
                        }
                    });

            if (imagesItemList.size() >= 2) {
                Log.e(TAG, "setImagesToImageView: imagesItemList.get(1) : " + imagesItemList.get(1).getBookimageurl());
                Picasso.with(context).load(imagesItemList.get(1).getBookimageurl()).resize(200, 200).centerCrop()
                        .into(imgServiceTwo, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                pbServiceTwo.setVisibility(View.GONE);
                                imgServiceTwo.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onError() {
                                pbServiceTwo.setVisibility(View.GONE);
                                imgServiceTwo.setVisibility(View.VISIBLE);
                            }
                        });
            } else {
                // Fewer than two images: slot two gets the placeholder and its spinner is hidden.
                pbServiceTwo.setVisibility(View.GONE);
                imgServiceTwo.setImageResource(R.drawable.ic_no_image_available);
            }

            if (imagesItemList.size() >= 3) {
                Log.e(TAG, "setImagesToImageView: imagesItemList.get(2) : " + imagesItemList.get(2).getBookimageurl());
                Picasso.with(context).load(imagesItemList.get(2).getBookimageurl()).resize(200, 200).centerCrop()
                        .into(imgServiceThree, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                pbServiceThree.setVisibility(View.GONE);
                                imgServiceThree.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onError() {
                                pbServiceThree.setVisibility(View.GONE);
                                imgServiceThree.setVisibility(View.VISIBLE);
                            }
                        });
            } else {
                // Fewer than three images: slot three gets the placeholder and its spinner is
                // hidden.
                pbServiceThree.setVisibility(View.GONE);
                imgServiceThree.setImageResource(R.drawable.ic_no_image_available);
            }

            if (imagesItemList.size() >= 4) {
                Log.e(TAG, "setImagesToImageView: imagesItemList.get(3) : " + imagesItemList.get(3).getBookimageurl());
                Picasso.with(context).load(imagesItemList.get(3).getBookimageurl()).resize(200, 200).centerCrop()
                        .into(imgServiceFour, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                pbServiceFour.setVisibility(View.GONE);
                                imgServiceFour.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onError() {
                                pbServiceFour.setVisibility(View.GONE);
                                imgServiceFour.setVisibility(View.VISIBLE);
                            }
                        });
            } else {
                // Fewer than four images: slot four gets the placeholder and its spinner is
                // hidden.
                pbServiceFour.setVisibility(View.GONE);
                imgServiceFour.setImageResource(R.drawable.ic_no_image_available);
            }
        } else {
            // With an empty list only slot one is changed here. The caller's own empty branch sets
            // all four slots.
            pbServiceOne.setVisibility(View.GONE);
            imgServiceOne.setImageResource(R.drawable.ic_no_image_available);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onResponseSuccess(Object response) {
        if (response instanceof ServiceCompleteCodeResponse) {
            ServiceCompleteCodeResponse serviceCompleteCodeResponse = (ServiceCompleteCodeResponse) response;
            if (Utils.isResponseValid(context, serviceCompleteCodeResponse.getFormResult())) {
                if (serviceCompleteCodeResponse.getLstEntity().size() > 0) {
                    Intent intent = new Intent(context, ServiceCompleteActivity.class);
                    intent.putExtra(ConstantUtils.BOOKING_ID, strBookingId);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onResponseFail(String message) {
        // Any failure from ServiceCallUtils shows this same fixed text. The message argument is
        // not displayed.
        Utils.showToast(context,
                "Unable to get in progress Services, please try again");
    }


    @Override
    protected void onResume() {
        super.onResume();

        if (Utils.REFRESH_DATA) {
            Utils.REFRESH_DATA = false;

            if (connectionCheck.isNetworkConnected(context)) {
                GetBookedServiceDetailForServicemen();
                txtServiceTitle.setText(strServiceName);
            } else {
                connectionCheck.showconnectiondialog(context);
            }

            // Same read, delete and close sequence as in initViews, followed by the same upload.
            MyDatabaseManager myDatabaseManager = new MyDatabaseManager(context).open();
            latLongDataList = myDatabaseManager.getLatLongData(0);
            myDatabaseManager.deleteLatLongSyncData(1);
            myDatabaseManager.close();

            uploadLatLongData();
        }
    }
}
