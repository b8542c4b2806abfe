/*
 * Sends one authenticated JSON POST through Retrofit and reports the answer through
 * OnServiceCallResponse. The constructor can show a blocking loader, serializes the request with
 * Gson and sends it with the stored token. When the answer arrives it dismisses the loader and
 * calls one of the two callback methods. On success the raw body is read again into the caller's
 * response class, so callers such as AddBillActivity get an Object that they check with instanceof
 * and then cast.
 */
package ws.solution.fixzy_serviceman.ApiCall;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Window;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ws.solution.fixzy_serviceman.R;
import ws.solution.fixzy_serviceman.utils.ConstantUtils;
import ws.solution.fixzy_serviceman.utils.PrefsUtil;

/**
 * Posts a request map as JSON to a path under the API base URL and hands the answer, converted to
 * the given response class, to the callback. The call starts in the constructor.
 */
public class ServiceCallUtils {

    private final Context context;
    /**
     * This is the target type for the second Gson pass, and callers cast the object passed to
     * onResponseSuccess to this class.
     */
    private final Class<?> responseClass;
    private final OnServiceCallResponse callback;
    /**
     * Stays null unless the constructor was asked for the loader, which is why dismissLoader
     * checks for null before touching it.
     */
    private Dialog dialog;

    public ServiceCallUtils(Context context, String url, Object request, Class<?> responseClass, String type,
                            OnServiceCallResponse callback) {
        // Without the flag no loader is shown, and nothing blocks the screen while the call runs.
        this(context, url, request, responseClass, type, callback, false);
    }

    /**
     * Only "POST_WITH_HEADER" is in use: the stored token goes as the Authorization header.
     */
    public ServiceCallUtils(Context context, String url, Object request, Class<?> responseClass, String type,
                            OnServiceCallResponse callback, boolean showLoader) {
        this.context = context;
        this.responseClass = responseClass;
        this.callback = callback;
        if (showLoader) {
            showLoader();
        }
        // Any object Gson can serialize works here; a HashMap<String,String> such as the bill
        // params becomes a flat JSON object, e.g. {"billamount":"250"}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(request));
        GetDataService service = RetrofitClientApiInstance.getRetrofitInstance().create(GetDataService.class);
        // The token is read once, just before the call is queued, and sent unchanged as the
        // Authorization header. LoginActivity stores it with its scheme, e.g. "bearer abc123".
        String token = PrefsUtil.with(context).readString(ConstantUtils.TOKEN);
        // url is a path relative to the Retrofit base URL, e.g. "Service/SendBill". enqueue
        // returns at once and the callbacks arrive later.
        service.CallHeaderPostServiceCall(url, token, body).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                // The loader is dismissed first on both paths, so it never outlives the call,
                // whatever the callback then does.
                dismissLoader();
                if (response.isSuccessful() && response.body() != null) {
                    // The body arrives as a generic Object. Serializing it back to JSON and
                    // parsing that into responseClass maps the fields by their @SerializedName
                    // keys.
                    Gson gson = new Gson();
                    ServiceCallUtils.this.callback.onResponseSuccess(
                            gson.fromJson(gson.toJson(response.body()), ServiceCallUtils.this.responseClass));
                } else {
                    // An HTTP error or an empty body becomes "code message", e.g. "500 Internal
                    // Server Error".
                    ServiceCallUtils.this.callback.onResponseFail(response.code() + " " + response.message());
                }
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                dismissLoader();
                // Network or conversion failures pass only the exception message, which may be
                // null.
                ServiceCallUtils.this.callback.onResponseFail(t.getMessage());
            }
        });
    }

    private void showLoader() {
        dialog = new Dialog(context);
        // The title feature must be requested before setContentView, hence this order.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Not cancelable, so Back cannot remove the loader before the answer arrives.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void dismissLoader() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
