/*
 * Lets the user choose a paired Bluetooth printer, connect to it and print typed text, all through
 * the static Controller.bluetoothConnection object. Releasing a touch on the spinner reads the
 * default adapter into that object and reloads the spinner entries from the bonded devices,
 * keeping a placeholder at index 0. The Connect button passes the selected "name#address" entry to
 * ConnectPrinter, which connects off the UI thread and then enables or disables the Print button.
 * The Print button sends the message only when the connection reports a device as connected. The
 * spinner has to be refreshed before a device can be chosen, because it starts with only the
 * placeholder.
 */
package ws.solution.fixzy_serviceman.fragment;

import android.app.Dialog;
import android.app.Fragment;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import ws.solution.fixzy_serviceman.PrintUtils.Controller;
import ws.solution.fixzy_serviceman.R;

public class PrinterConnectionFragment extends Fragment implements View.OnClickListener {
    private View view;
    private Context context;
    private Spinner mSpinner = null;

    /**
     * Backing list of the spinner adapter; index 0 always holds the placeholder, and the entries
     * after it are "name#address" strings.
     */
    private List<String> mpairedDeviceList = new ArrayList<>();

    private EditText message;
    private Button btnPrint;

    private Button buttonConnect;
    private ArrayAdapter<String> mArrayAdapter;
    /**
     * Bonded devices read on the most recent spinner refresh.
     */
    Set<BluetoothDevice> pairedDevices = null;
    private String TAG = "Connection Activity";
    private Dialog dialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_printer_connection, container, false);
        initView(view);
        // The placeholder at position 0 is what onClick treats as "no device selected".
        mpairedDeviceList.add(getString(R.string.PlsChoiceDevice));// Placeholder item
        mArrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, mpairedDeviceList);
        mSpinner.setAdapter(mArrayAdapter);
        mSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false below lets the spinner still handle the touch and open its
                // dropdown after the list is refreshed.
                if (event.getAction() == MotionEvent.ACTION_UP) {// Touch released
                    try {
                        // Stores the adapter on the shared connection object as well as using it
                        // here.
                        Controller.bluetoothConnection.mBluetoothAdapter = BluetoothAdapter
                                .getDefaultAdapter();// Get the default local Bluetooth adapter
                        if (Controller.bluetoothConnection.mBluetoothAdapter == null) {// No Bluetooth adapter
                            PrintfLogs(getString(R.string.NotBluetoothAdapter));
                        } else {
                            if (!Controller.bluetoothConnection.mBluetoothAdapter.isEnabled()) {// Bluetooth is off
                                PrintfLogs("BluetoothAdapter not open...");
                                Controller.showAlertDialog(context, "Printer Connection Error", "Please turn on Bluetooth", false);
                            } else {// If the Bluetooth adapter is turned on
                                Controller.bluetoothConnection.mBluetoothAdapter.getName();
                                // Paired devices
                                pairedDevices = Controller.bluetoothConnection.mBluetoothAdapter.getBondedDevices();
                                // Drops every entry except the placeholder so repeated touches do
                                // not duplicate devices; with 3 entries, index 1 is removed twice.
                                while (mpairedDeviceList.size() > 1) {
                                    mpairedDeviceList.remove(1);
                                }
                                // With no bonded devices an alert is shown and the list keeps only
                                // the placeholder.
                                if (pairedDevices.size() == 0) {
                                    Controller.showAlertDialog(context, "Printer Connection Error", "Please pair the printer", false);
                                }
                                for (BluetoothDevice device : pairedDevices) {
                                    // This "name#address" string is later handed unchanged to
                                    // connectDevice.
                                    String deviceInfo = device.getName() + "#" + device.getAddress();
                                    mpairedDeviceList.add(deviceInfo);
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                return false;
            }
        });
        btnPrint.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty message is rejected before the connection is checked.
                if (message.getText().toString().equals("")) {
                    Toast.makeText(context, "Please enter message", Toast.LENGTH_LONG).show();
                } else {
                    // Printing is attempted only while the shared connection reports a device
                    // connected.
                    if (Controller.bluetoothConnection.isDeviceConnected()) {
                        Controller.bluetoothConnection.printTestMessage(message.getText().toString());
                    } else {
                        Controller.showAlertDialog(context, "Printer Connection Error", "Please connect printer", false);
                    }
                }
            }
        });
        return view;
    }

    private void initView(View v) {
        context = getActivity();
        message = (EditText) v.findViewById(R.id.txtMessage);
        btnPrint = (Button) v.findViewById(R.id.btnPrint);

        buttonConnect = (Button) v.findViewById(R.id.buttonConnect);

        mSpinner = (Spinner) v.findViewById(R.id.deviceSpinner);

        buttonConnect.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Prints the current message whenever a socket exists, whatever the request or result
            // code; exceptions are only logged.
            if (Controller.bluetoothConnection.mBluetoothSocket != null) {
                Controller.bluetoothConnection.printText(message.getText().toString());
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }


    private void PrintfLogs(String msg) {
        Log.e("Log...", msg);
    }

    /**
     * Runs connectDevice on a background thread with a blocking dialog shown around it, then
     * updates the Connect button label and the Print button state on the UI thread.
     */
    private class ConnectPrinter extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Stored in the fragment field so onPostExecute can dismiss it; it cannot be cancelled
            // while the connection is attempted.
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_loading);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // params[0] is the selected spinner entry in "name#address" form.
            return Controller.bluetoothConnection.connectDevice(params[0]);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (dialog != null) {
                dialog.dismiss();
            }
            buttonConnect.setText(getString(R.string.Connected));
            // Success enables Print; failure relabels the button as disconnected and disables
            // Print.
            if (result) {
                buttonConnect.setText(getString(R.string.Connected));
                setButtonEnadle(true);
            } else {
                PrintfLogs(getString(R.string.Disconnected));
                buttonConnect.setText(getString(R.string.Disconnected));
                setButtonEnadle(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == buttonConnect) {
            String strSelectedDevice = (String) mSpinner.getSelectedItem();
            // ArrayAdapter uses the position as the item id, so id 0 means the placeholder is
            // selected.
            if (mSpinner.getSelectedItemId() != 0) {// Connect to the selected device
                new ConnectPrinter().execute(strSelectedDevice);
            } else
            {// Nothing selected, prompt the user to select a device
                Toast.makeText(context, "Please select a bluetooth device.", Toast.LENGTH_LONG).show();
                PrintfLogs("Pls select a bluetooth device...");
            }
        }
    }

    /**
     * Only the Print button is toggled; Connect stays enabled for retries.
     */
    private void setButtonEnadle(boolean enable) {
        btnPrint.setEnabled(enable);
    }

}
