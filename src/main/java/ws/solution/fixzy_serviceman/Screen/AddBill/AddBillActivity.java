/*
 * Collects a bill for one booking and posts it with ServiceCallUtils, which shows a loader and
 * answers through the two OnServiceCallResponse methods implemented here. A submit click validates
 * the amount, checks connectivity and then builds the request. onResponseSuccess uses the server's
 * form result to decide whether to flag the list below for reload and close this screen.
 */
package ws.solution.fixzy_serviceman.Screen.AddBill;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import ws.solution.fixzy_serviceman.ApiCall.OnServiceCallResponse;
import ws.solution.fixzy_serviceman.ApiCall.ServiceCallUtils;
import ws.solution.fixzy_serviceman.Module.SendBill.SendBillResponse;
import ws.solution.fixzy_serviceman.R;
import ws.solution.fixzy_serviceman.utils.ConnectionCheck;
import ws.solution.fixzy_serviceman.utils.ConstantUtils;
import ws.solution.fixzy_serviceman.utils.Utils;

/**
 * Sends the bill (amount and description) for the booking and customer given as String extras
 * SERVICE_BOOKING_ID and SERVICE_USER_ID. The server's message is shown; on success the screen
 * below reloads (Utils.REFRESH_DATA) and this one closes when the message is dismissed.
 */
public class AddBillActivity extends AppCompatActivity implements OnServiceCallResponse {
    private Context context;
    private Toolbar toolbar;
    private ImageView imgBack;
    private TextView txtHeading;
    private EditText edtBillAmount, edtBillDescription;
    private ConnectionCheck connectionCheck;
    /**
     * initViews replaces these with the intent extras; getStringExtra gives null when an extra is
     * absent.
     */
    private String strBookingId = "", strUserId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bill);
        initViews();
        imgBack.setOnClickListener(view -> finish());
        findViewById(R.id.txtSubmit).setOnClickListener(view -> {
            String strAmount = edtBillAmount.getText().toString().trim();
            // Only the amount is required. Its text is trimmed, so "  " counts as empty, while the
            // description may be left blank.
            if (strAmount.length() == 0) {
                edtBillAmount.setError("Please enter bill amount");
                edtBillAmount.requestFocus();
            } else if (connectionCheck.isNetworkConnected(context)) {
                HashMap<String, String> params = new HashMap<>();
                params.put("bookingid", strBookingId);
                params.put("userid", strUserId);
                params.put("billamount", strAmount);
                params.put("billdescription", edtBillDescription.getText().toString().trim());
                // The final true shows the blocking loader until the answer comes back.
                new ServiceCallUtils(context, "Service/SendBill", params, SendBillResponse.class,
                        "POST_WITH_HEADER", this, true);
            } else {
                connectionCheck.showconnectiondialog(context);
            }
        });
    }

    private void initViews() {
        // context is set first because the click handlers and callbacks all use it.
        context = this;
        connectionCheck = new ConnectionCheck();
        initToolbar();
        strBookingId = getIntent().getStringExtra(ConstantUtils.SERVICE_BOOKING_ID);
        strUserId = getIntent().getStringExtra(ConstantUtils.SERVICE_USER_ID);
        edtBillAmount = findViewById(R.id.edtBillAmount);
        edtBillDescription = findViewById(R.id.edtBillDescription);
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar_back_button);
        setSupportActionBar(toolbar);
        imgBack = toolbar.findViewById(R.id.imgBack);
        txtHeading = toolbar.findViewById(R.id.txtHeading);
        txtHeading.setText("Add Bill");
    }

    @Override
    public void onResponseSuccess(Object response) {
        // The object passed in is an instance of the class given to ServiceCallUtils,
        // SendBillResponse here, and this check guards the cast.
        if (response instanceof SendBillResponse) {
            SendBillResponse res = (SendBillResponse) response;
            // The message dialog opens for valid and invalid results alike, so the serviceman
            // always sees the server's text.
            AlertDialog message = ConnectionCheck.showMessageDialog(context, res.getFormResult().getMessages());
            if (Utils.isResponseValid(context, res.getFormResult())) {
                Utils.REFRESH_DATA = true;
                // finish waits for the dialog to be dismissed. On an invalid result no listener is
                // set, so the form stays open for another try.
                message.setOnDismissListener(dialog -> finish());
            }
        }
    }

    @Override
    public void onResponseFail(String message) {
        // The failure text from ServiceCallUtils, an HTTP code or an exception message, is not
        // shown; the toast text is fixed.
        Utils.showToast(context, "We are unable to send the bill, Please try again");
    }
}
