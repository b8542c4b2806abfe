package ws.solution.fixzy_serviceman.PrintUtils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.util.UUID;

/**
 * One connection to a Bluetooth serial-port (SPP) receipt printer; printing writes plain text to
 * its socket.
 */
public class BluetoothConnection {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public BluetoothAdapter mBluetoothAdapter;
    public BluetoothSocket mBluetoothSocket;

    /**
     * Takes a "name#address" entry of the printer screen (the name may hold '#'); the socket held
     * from an earlier connection is closed first, and the new one is kept only when it connected.
     */
    public boolean connectDevice(String device) {
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        try {
            if (mBluetoothSocket != null) {
                mBluetoothSocket.close();
                mBluetoothSocket = null;
            }
            BluetoothSocket socket = mBluetoothAdapter.getRemoteDevice(device.substring(device.lastIndexOf('#') + 1))
                    .createRfcommSocketToServiceRecord(SPP_UUID);
            socket.connect();
            mBluetoothSocket = socket;
            return true;
        } catch (Exception e) {
            Log.e("BluetoothConnection", "connectDevice: " + e);
            return false;
        }
    }

    public boolean isDeviceConnected() {
        return mBluetoothSocket != null && mBluetoothSocket.isConnected();
    }

    public void printText(String text) {
        try {
            mBluetoothSocket.getOutputStream().write((text + "\n").getBytes("UTF-8"));
            mBluetoothSocket.getOutputStream().flush();
        } catch (Exception e) {
            Log.e("BluetoothConnection", "printText: " + e);
        }
    }

    public void printTestMessage(String text) {
        printText(text);
    }

    public void printCompleteJobHistory(String title, String dateTime, String lineOne, String lineTwo, String lineThree) {
        String rule = "--------------------------------";
        printText(title + "\n" + dateTime + "\n" + rule + "\n" + lineOne + "\n" + lineTwo + "\n" + lineThree + "\n" + rule + "\n");
    }
}
