/*
 * Completion variant of the code screen. It sends the code under "completecode" to
 * ServiceComplete. After the base class sets the refresh flag, it clears the three stored pick
 * values.
 */
package ws.solution.fixzy_serviceman.Screen;

import android.os.Bundle;

import java.util.HashMap;

import retrofit2.Call;

import ws.solution.fixzy_serviceman.ApiCall.GetDataService;
import ws.solution.fixzy_serviceman.Module.AssignServiceStart.ServiceStartResponse;
import ws.solution.fixzy_serviceman.utils.ConstantUtils;
import ws.solution.fixzy_serviceman.utils.PrefsUtil;

/**
 * Completes an in-progress booking with the completion code the customer received. On success the
 * stored pick is cleared, so AssignedAdapter lets the next pick through.
 */
public class ServiceCompleteActivity extends ServiceCodeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txtHeading.setText("Complete Service");
        // Shows the booking id itself, because this screen gets no service name extra.
        txtServiceName.setText("Booking: " + strBookingId);
    }

    @Override
    protected Call<ServiceStartResponse> sendCode(GetDataService service, String token, HashMap<String, String> params, String strServiceCode) {
        // The server reads the customer's completion code from this key, next to "bookingid".
        params.put("completecode", strServiceCode);
        return service.ServiceComplete(token, body(params));
    }

    @Override
    protected void onCodeAccepted() {
        super.onCodeAccepted();
        // All three pick values are reset together, so no stale id outlives the false flag.
        PrefsUtil.with(context).write(ConstantUtils.IS_SERVICE_PICKD, false);
        PrefsUtil.with(context).write(ConstantUtils.PICK_SERVICE_ID, "");
        PrefsUtil.with(context).write(ConstantUtils.PICK_SERVICE_ASSIGN_ID, "");
    }
}
