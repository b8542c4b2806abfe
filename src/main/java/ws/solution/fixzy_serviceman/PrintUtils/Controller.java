package ws.solution.fixzy_serviceman.PrintUtils;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * Holds the one printer connection the screens share, and their plain message dialog.
 */
public class Controller {

    public static BluetoothConnection bluetoothConnection = new BluetoothConnection();

    public static void showAlertDialog(Context context, String title, String message, boolean cancelable) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton("OK", null)
                .show();
    }
}
