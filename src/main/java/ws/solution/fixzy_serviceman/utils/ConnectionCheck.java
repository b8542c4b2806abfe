/*
 * Shared helpers: a connectivity test that screens call before any request, and an OK-only message
 * dialog. A standard "no internet" dialog is built on the same helper.
 */
package ws.solution.fixzy_serviceman.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;

/**
 * Network state check and the two plain message dialogs the screens show.
 */
public class ConnectionCheck {

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and having no active network both count as offline.
        NetworkInfo networkInfo = manager == null ? null : manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public void showconnectiondialog(Context context) {
        // Uses the same dialog as server messages, so offline and server replies look alike.
        showMessageDialog(context, "No internet connection. Please check your network and try again.");
    }

    /**
     * Static, so it can be called without an instance. It returns the dialog already shown so that
     * callers can attach listeners, as the code screen does to close after success.
     */
    public static AlertDialog showMessageDialog(Context context, String message) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}
