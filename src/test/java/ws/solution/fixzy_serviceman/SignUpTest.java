/*
 * Robolectric tests of registration and the profile screen. The launcher's register action leads
 * to a category list, then to the account form, then to an introduction screen whose button sends
 * the registration. pickCategory and accountForm build that path step by step, and introduction
 * fills the form with fixed valid data and checks which extras are forwarded. The tests cover the
 * resulting profile, the duplicate-email dialog, category search, form validation in field order,
 * and the profile opened from the main menu.
 */
package ws.solution.fixzy_serviceman;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.github.pwittchen.prefser.library.rx2.Prefser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;

import ws.solution.fixzy_serviceman.Module.userProfile.registeruserProfile.RegisterUserLstResponse;
import ws.solution.fixzy_serviceman.Screen.CreateAccount.CreateAccountActivity;
import ws.solution.fixzy_serviceman.Screen.Drawer.DrawerActivity;
import ws.solution.fixzy_serviceman.Screen.Login.LoginActivity;
import ws.solution.fixzy_serviceman.Screen.PrimaryBusiness.IntroductionActivity;
import ws.solution.fixzy_serviceman.Screen.PrimaryBusiness.PrimaryBusinessActivity;
import ws.solution.fixzy_serviceman.Screen.UserProfile.UserProfileActivity;
import ws.solution.fixzy_serviceman.utils.ConstantUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignUpTest extends BackendTestBase {

    /** From the launcher's register action to the category list, with the category at this row picked. */
    private static PrimaryBusinessActivity pickCategory(int row) {
        LoginActivity login = launch();
        login.findViewById(R.id.txtRegister).performClick();
        PrimaryBusinessActivity business = next(login, PrimaryBusinessActivity.class);
        RecyclerView rv = business.findViewById(R.id.rvCategories);
        idleUntil("the categories", () -> rv.getAdapter().getItemCount() == 5);
        // row is an adapter position; all five categories must be loaded and laid out before its
        // holder exists.
        layout(rv).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.rbCategory).performClick();
        return business;
    }

    /** The account form, with the second category (Plumbing) picked. */
    private static CreateAccountActivity accountForm() {
        PrimaryBusinessActivity business = pickCategory(1);
        business.findViewById(R.id.btnProceed).performClick();
        return next(business, CreateAccountActivity.class);
    }

    private static IntroductionActivity introduction(String email) {
        CreateAccountActivity form = accountForm();
        type(form, R.id.edtFirstName, "Asha");
        type(form, R.id.edtLastName, "Rao");
        type(form, R.id.edtEmail, email);
        type(form, R.id.edtPassword, "Asha@123");
        type(form, R.id.edtPhone, "9876500009");
        form.findViewById(R.id.btnCreateAccount).performClick();
        IntroductionActivity intro = next(form, IntroductionActivity.class);
        // The introduction screen gets exactly these six extras, the five form fields plus the
        // picked category; the tap that follows sends the registration from this screen.
        assertEquals(new HashSet<>(Arrays.asList("firstname", "lastname", "email", "password", "phno", "category_id")),
                intro.getIntent().getExtras().keySet());
        intro.findViewById(R.id.btnCreateProfile).performClick();
        return intro;
    }

    private static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Overload for a list row; the Activity overload searches the window's decor view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String submit(CreateAccountActivity form, int field) {
        form.findViewById(R.id.btnCreateAccount).performClick();
        // String.valueOf turns a missing error into the text "null" rather than throwing, so an
        // unexpected pass shows up as a failed comparison.
        return String.valueOf(((EditText) form.findViewById(field)).getError());
    }

    @Test
    public void registeredServicemanSeesProfileAndCanSignIn() {
        UserProfileActivity profile = next(introduction("asha.tech@example.com"), UserProfileActivity.class);
        idleUntil("the profile", () -> text(profile, R.id.txtName).equals("Asha Rao"));
        assertEquals("Plumbing", text(profile, R.id.txtCategory));
        profile.findViewById(R.id.imgBack).performClick();
        // Back from the freshly registered profile starts login with a cleared new task, so no
        // sign-up screen remains behind it.
        Intent back = shadowOf(profile).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, back.getFlags());
        assertTrue(profile.isFinishing());
        // The new account signs in with the password typed on the form.
        signIn("asha.tech@example.com", "Asha@123");
    }

    @Test
    public void duplicateEmailShowsMessageThenSignIn() {
        // Registering with the existing test account's email leads to a message dialog instead of
        // the profile; its button leads to login.
        IntroductionActivity intro = introduction(EMAIL);
        idleUntil("the message", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("This email is already registered", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(intro, LoginActivity.class);
    }

    @Test
    public void pickedCategoryStaysCheckedThroughSearch() {
        PrimaryBusinessActivity business = pickCategory(3);
        // Searching "r" keeps four of the five categories; only the picked row, Carpentry, must
        // still be checked after the list is filtered.
        type(business, R.id.edtSearch, "r");
        RecyclerView rv = business.findViewById(R.id.rvCategories);
        idleUntil("the search", () -> rv.getAdapter().getItemCount() == 4);
        layout(rv);
        for (int i = 0; i < 4; i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(text(row, R.id.txtCategory).equals("Carpentry"), ((RadioButton) row.findViewById(R.id.rbCategory)).isChecked());
        }
        business.findViewById(R.id.btnProceed).performClick();
        // The forwarded category id is that of the picked row, unchanged by the search.
        assertEquals("c1a00000-0000-4000-8000-000000000004", next(business, CreateAccountActivity.class).getIntent().getStringExtra("category_id"));
    }

    @Test
    public void invalidFieldGoesNowhere() {
        CreateAccountActivity form = accountForm();
        // First name is left empty and the email and phone are invalid; each submit reports only
        // the first failing field in form order, so fixing one reveals the next.
        type(form, R.id.edtLastName, "Rao");
        type(form, R.id.edtEmail, "asha.tech@example");
        type(form, R.id.edtPassword, "Asha@123");
        type(form, R.id.edtPhone, "98765");
        assertEquals("Please enter first name", submit(form, R.id.edtFirstName));
        type(form, R.id.edtFirstName, "Asha");
        assertEquals("Please enter a valid email", submit(form, R.id.edtEmail));
        type(form, R.id.edtEmail, "asha.tech@example.com");
        assertEquals("Please enter a valid phone number", submit(form, R.id.edtPhone));
        // None of the three failed submits started another screen.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void mainScreenProfileShowsSubscriptionAndStoresProfile() {
        DrawerActivity drawer = signIn(EMAIL, PASSWORD);
        // Removing the stored profile first shows that opening the profile screen writes it again.
        new Prefser(drawer).remove(ConstantUtils.USER_PROFILE);
        RecyclerView rv = drawer.findViewById(R.id.rvDrawer);
        // Row 7 of the main menu is the entry expected to open UserProfileActivity.
        layout(rv).findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.row_linearlayout).performClick();
        UserProfileActivity profile = next(drawer, UserProfileActivity.class);
        idleUntil("the profile", () -> text(profile, R.id.txtName).equals("Ravi Kumar"));
        // The subscription text begins with the plan name, remaining services and end date on
        // separate lines.
        assertTrue(text(profile, R.id.txtSubscription).startsWith("Gold Plan\nRemaining services: 24\nValid till: 31 Oct 2027"));
        assertEquals("3f2a9c41-7d1e-4b8a-9c55-1a2b3c4d5e01",
                new Prefser(profile).get(ConstantUtils.USER_PROFILE, RegisterUserLstResponse.class, null).getUserid());
        profile.findViewById(R.id.imgBack).performClick();
        assertTrue(profile.isFinishing());
        // Opened from the main menu, back only finishes the screen, unlike the registration path,
        // which starts login.
        assertNull(shadowOf(profile).getNextStartedActivity());
    }
}
