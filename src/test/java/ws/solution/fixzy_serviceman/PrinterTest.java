/*
 * Tests the printer screen with a paired device set up through Robolectric's Bluetooth shadows.
 * The spinner lists the printer, connecting enables Print, and printed text is read back from the
 * socket's output stream. Controller keeps the connection in a static field, so the setup puts a
 * new BluetoothConnection in place before each test. The tests also cover the spinner's alerts
 * when Bluetooth is off or nothing is paired, an empty message, a closed socket, and connecting
 * without choosing a device.
 */
package ws.solution.fixzy_serviceman;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.view.MotionEvent;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Collections;

import ws.solution.fixzy_serviceman.PrintUtils.BluetoothConnection;
import ws.solution.fixzy_serviceman.PrintUtils.Controller;
import ws.solution.fixzy_serviceman.Screen.Drawer.DrawerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class PrinterTest extends BackendTestBase {

    private DrawerActivity drawer;

    /** A bluetooth printer is paired, and the printer screen is open from the menu. */
    @Before
    public void openPrinterScreen() {
        // Because the field is static, a new connection keeps a socket from an earlier test from
        // carrying over.
        Controller.bluetoothConnection = new BluetoothConnection();
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName("Counter #2");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(printer));
        drawer = signIn(EMAIL, PASSWORD);
        // Row 4 of the drawer menu opens the printer screen.
        RatingAboutUsTest.openMenuRow(drawer, 4);
    }

    private void connect() {
        Spinner spinner = drawer.findViewById(R.id.deviceSpinner);
        // A touch-up on the spinner fills its list from the paired devices. Item 1 joins the
        // device name and its address with #, and item 0 is the entry that the placeholder test
        // leaves selected.
        spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("Counter #2#00:11:22:33:44:55", spinner.getAdapter().getItem(1));
        spinner.setSelection(1);
        drawer.findViewById(R.id.buttonConnect).performClick();
        // The wait ends when the Print button becomes enabled.
        idleUntil("the connection", () -> drawer.findViewById(R.id.btnPrint).isEnabled());
    }

    private String printed() throws Exception {
        // Reads everything written to the shadow socket so far as UTF-8 text; an empty result
        // means nothing was sent.
        InputStream sink = shadowOf(Controller.bluetoothConnection.mBluetoothSocket).getOutputStreamSink();
        byte[] bytes = new byte[sink.available()];
        sink.read(bytes);
        return new String(bytes, "UTF-8");
    }

    @Test
    public void connectsToPairedPrinterAndPrintsTypedLine() throws Exception {
        connect();
        type(drawer, R.id.txtMessage, "Job 1042 done");
        drawer.findViewById(R.id.btnPrint).performClick();
        // The typed message is sent followed by a newline.
        assertEquals("Job 1042 done\n", printed());
    }

    @Test
    public void printRefusesEmptyMessageAndLostConnection() throws Exception {
        connect();
        drawer.findViewById(R.id.btnPrint).performClick();
        assertEquals("Please enter message", ShadowToast.getTextOfLatestToast());
        assertEquals("", printed());

        // Once the socket is closed, the next print shows a connection-error alert.
        Controller.bluetoothConnection.mBluetoothSocket.close();
        type(drawer, R.id.txtMessage, "Job 1042 done");
        drawer.findViewById(R.id.btnPrint).performClick();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("Printer Connection Error", ((TextView) alert.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Please connect printer", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
    }

    private String spinnerTouchAlert() {
        drawer.findViewById(R.id.deviceSpinner).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void spinnerAsksToTurnOnBluetoothThenToPair() {
        // Each touch returns the message of the alert it shows. Bluetooth off gives the turn-on
        // text, and Bluetooth on with no paired device gives the pair text.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        assertEquals("Please turn on Bluetooth", spinnerTouchAlert());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.emptySet());
        assertEquals("Please pair the printer", spinnerTouchAlert());
    }

    @Test
    public void connectWithPlaceholderAsksForDevice() {
        // Connecting while the spinner is still on its first entry shows a toast and leaves Print
        // disabled.
        drawer.findViewById(R.id.buttonConnect).performClick();
        assertEquals("Please select a bluetooth device.", ShadowToast.getTextOfLatestToast());
        assertFalse(drawer.findViewById(R.id.btnPrint).isEnabled());
    }
}
