package ws.solution.fixzy_serviceman.PrintUtils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

// SKELETON: to be written.
public class BluetoothConnection {

    public BluetoothAdapter mBluetoothAdapter;
    public BluetoothSocket mBluetoothSocket;

    public boolean connectDevice(String device) {
        return false;
    }

    public boolean isDeviceConnected() {
        return false;
    }

    public void printText(String text) {
    }

    public void printTestMessage(String text) {
    }

    public void printCompleteJobHistory(String title, String dateTime, String a, String b, String c) {
    }
}
