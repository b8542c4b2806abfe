package ws.solution.fixzy_serviceman.PrintUtils;

import android.content.Context;

// SKELETON: to be written.
public class Controller {

    public static BluetoothConnection bluetoothConnection = new BluetoothConnection();

    public static void showAlertDialog(Context context, String title, String message, boolean flag) {
    }
}
