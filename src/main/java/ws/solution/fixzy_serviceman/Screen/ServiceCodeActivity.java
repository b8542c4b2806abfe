/*
 * Screen where a serviceman enters a customer's 6-character code for one booking. onCreate wires
 * the views, then waits for Submit. Submit checks the input locally and calls submitCode, which
 * shows a loading dialog and asks the subclass's sendCode for the request. The server's reply
 * decides whether onCodeAccepted runs and whether the screen closes after its message. Subclasses
 * only choose the endpoint and the field that carries the code, and can add work after success.
 */
package ws.solution.fixzy_serviceman.Screen;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ws.solution.fixzy_serviceman.ApiCall.GetDataService;
import ws.solution.fixzy_serviceman.ApiCall.RetrofitClientApiInstance;
import ws.solution.fixzy_serviceman.Module.AssignServiceStart.FormResult;
import ws.solution.fixzy_serviceman.Module.AssignServiceStart.ServiceStartResponse;
import ws.solution.fixzy_serviceman.R;
import ws.solution.fixzy_serviceman.utils.ConnectionCheck;
import ws.solution.fixzy_serviceman.utils.ConstantUtils;
import ws.solution.fixzy_serviceman.utils.PrefsUtil;
import ws.solution.fixzy_serviceman.utils.Utils;

/**
 * The customer's 6-character code for the booking in BOOKING_ID, checked by the same rules as
 * ServiceDetailsActivity's code dialogs. The server's message is shown; on success the screen
 * below reloads (Utils.REFRESH_DATA) and this one closes when the message is dismissed.
 */
public abstract class ServiceCodeActivity extends AppCompatActivity {
    /**
     * Set to this activity in initViews; subclasses read it after super.onCreate returns.
     */
    protected Context context;
    private Toolbar toolbar;
    private ImageView imgBack;
    protected TextView txtHeading, txtServiceName;
    private EditText edtServiceCode;
    /**
     * Loading dialog for the request in flight. It is replaced on each submit and dismissed in
     * both callbacks.
     */
    private Dialog dialog;
    private ConnectionCheck connectionCheck;
    /**
     * Replaced in initViews by the BOOKING_ID extra, which is null when the intent lacks it.
     * Subclasses read it only after super.onCreate.
     */
    protected String strBookingId = "";

    /** Posts the code for strBookingId. */
    protected abstract Call<ServiceStartResponse> sendCode(GetDataService service, String token, HashMap<String, String> params, String strServiceCode);

    /** Runs after the server accepted the code. */
    protected void onCodeAccepted() {
        // Overrides must call super, or the screen below will not reload after a successful code.
        Utils.REFRESH_DATA = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_code);
        // Must run before the listeners below, because imgBack, edtServiceCode and connectionCheck
        // stay null until it does. Subclasses set txtHeading and txtServiceName after
        // super.onCreate, which is why those two are protected.
        initViews();
        imgBack.setOnClickListener(view -> finish());
        findViewById(R.id.txtSubmit).setOnClickListener(view -> {
            // Only leading and trailing spaces are trimmed, so " 123456 " passes as "123456", but
            // "123 456" has 7 characters and is rejected.
            String strServiceCode = edtServiceCode.getText().toString().trim();
            if (strServiceCode.length() == 0) {
                edtServiceCode.setError("Service code is empty");
                edtServiceCode.requestFocus();
            } else if (strServiceCode.length() != 6) {
                edtServiceCode.setError("Service code should be 6 digit");
                edtServiceCode.requestFocus();
            } else if (connectionCheck.isNetworkConnected(context)) {
                submitCode(strServiceCode);
            } else {
                connectionCheck.showconnectiondialog(context);
            }
        });
    }

    private void initViews() {
        context = this;
        connectionCheck = new ConnectionCheck();
        initToolbar();
        // The id goes into the "bookingid" request field unchanged, null included.
        strBookingId = getIntent().getStringExtra(ConstantUtils.BOOKING_ID);
        txtServiceName = findViewById(R.id.txtServiceName);
        edtServiceCode = findViewById(R.id.edtServiceCode);
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar_back_button);
        // Makes the toolbar the action bar before its back image and heading are looked up.
        setSupportActionBar(toolbar);
        imgBack = toolbar.findViewById(R.id.imgBack);
        txtHeading = toolbar.findViewById(R.id.txtHeading);
    }

    private void submitCode(String strServiceCode) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Non-cancelable, so the user cannot tap Submit again while a request is pending.
        dialog.setCancelable(false);
        dialog.show();

        // The map starts with only the booking id. sendCode adds the code under its own key and
        // serializes the map through body().
        HashMap<String, String> params = new HashMap<>();
        params.put("bookingid", strBookingId);
        GetDataService service = RetrofitClientApiInstance.getRetrofitInstance().create(GetDataService.class);
        // The token is read fresh for each submit. It is "" when it was never stored.
        sendCode(service, PrefsUtil.with(context).readString(ConstantUtils.TOKEN), params, strServiceCode)
                .enqueue(new Callback<ServiceStartResponse>() {
            @Override
            public void onResponse(@NonNull Call<ServiceStartResponse> call, @NonNull Response<ServiceStartResponse> response) {
                // Dismissed before any branch, so every reply closes the spinner.
                dialog.dismiss();
                // Retrofit gives no body for unsuccessful HTTP statuses, so those end here with a
                // toast and the screen stays open.
                if (response.body() == null) {
                    Utils.showToast(context, "We are unable to send the code, Please try again");
                    return;
                }
                FormResult result = response.body().getFormResult();
                // The server's message is shown for both acceptance and refusal. The returned
                // dialog is kept so that a dismiss listener can be attached.
                AlertDialog message = ConnectionCheck.showMessageDialog(context, result.getMessages());
                // Same test as Utils.isResponseValid: the entry must be accepted and no exception
                // may be flagged.
                if (result.isEntryStatus() && !result.isIsExecption()) {
                    onCodeAccepted();
                    // Closing waits until the message is dismissed, so it stays readable. On a
                    // refusal the screen stays open for another try.
                    message.setOnDismissListener(d -> finish());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ServiceStartResponse> call, @NonNull Throwable t) {
                dialog.dismiss();
                // Transport failures, such as no connection or a timeout, show the throwable's own
                // message.
                Utils.showToast(context, t.getMessage());
            }
        });
    }

    /** The JSON body of a request map. */
    protected static RequestBody body(HashMap<String, String> params) {
        // Serializes the map as one flat JSON object, e.g. bookingid plus completecode, sent with
        // a UTF-8 JSON media type.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
    }
}
