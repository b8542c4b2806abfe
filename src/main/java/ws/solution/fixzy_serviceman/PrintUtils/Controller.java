package ws.solution.fixzy_serviceman.PrintUtils;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * Holds the one printer connection the screens share, and their plain message dialog.
 */
public class Controller {

    public static BluetoothConnection bluetoothConnection = new BluetoothConnection();

    /**
     * flag: whether the dialog may be cancelled with Back or a touch outside it.
     */
    public static void showAlertDialog(Context context, String title, String message, boolean flag) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(flag)
                .setPositiveButton("OK", null)
                .show();
    }
}
