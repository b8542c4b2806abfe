/*
 * Fetches the app's contact, privacy and terms content from the server and shows it in a tabbed
 * pager. Once the view is inflated, a network check decides whether the request runs, and a
 * loading dialog blocks the screen while it is in flight. On success, each non-empty list is saved
 * through Prefser and the first entry's text goes to the pager adapter, whose pages are then bound
 * to the TabLayout. Every response branch closes the dialog and reports problems as a toast.
 */
package ws.solution.fixzy_serviceman.fragment;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.github.pwittchen.prefser.library.rx2.Prefser;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ws.solution.fixzy_serviceman.ApiCall.GetDataService;
import ws.solution.fixzy_serviceman.ApiCall.RetrofitClientApiInstance;
import ws.solution.fixzy_serviceman.Module.aboutUs.AboutUsResponse;
import ws.solution.fixzy_serviceman.R;
import ws.solution.fixzy_serviceman.adapter.AboutUsPagerAdapter;
import ws.solution.fixzy_serviceman.utils.ConnectionCheck;
import ws.solution.fixzy_serviceman.utils.ConstantUtils;

public class AboutUsFragment extends Fragment {

    private String TAG = "AboutUsFragment";

    private View view;
    private Context context;
    private AppCompatActivity activity;

    //widgets
    private TabLayout tabLayout;
    private ViewPager vPager;
    private Dialog dialog;

    //vars
    private AboutUsPagerAdapter pagerAdapter;
    /**
     * These start empty, so a section whose list comes back empty still reaches the adapter as
     * blank text.
     */
    private String strContactUs = "", strPrivacyPolicy = "", strTermsAndCondition = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_about_us, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        context = getActivity();
        // The cast requires the host to be an AppCompatActivity, because its support fragment
        // manager later feeds the pager adapter.
        activity = (AppCompatActivity) context;
        tabLayout = view.findViewById(R.id.tabLayout);
        vPager = (ViewPager) view.findViewById(R.id.vPager);
        ConnectionCheck connectionCheck = new ConnectionCheck();
        if (connectionCheck.isNetworkConnected(context)) {
            getAboutUsDetails();
        } else {
            // When offline, only the connection dialog appears: no request is made and the pager
            // stays without an adapter.
            connectionCheck.showconnectiondialog(context);
        }
    }

    private void getAboutUsDetails() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        // Not cancelable, so the user waits until a response or failure callback dismisses it.
        dialog.setCancelable(false);
        dialog.show();
        GetDataService apiService = RetrofitClientApiInstance.getRetrofitInstance().create(GetDataService.class);

        // creating json object to send
        Gson gson = new Gson();
        // Gson serializes a plain string here, so the request carries no named parameters.
        String strParams = gson.toJson("");
        Log.w(TAG, "getAboutUsDetails: strParams :  " + strParams);
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strParams);
        Call<AboutUsResponse> call = apiService.GetContantManagement(reqBody);
        // On Android, Retrofit delivers these callbacks on the main thread, which lets them update
        // views and show toasts directly.
        call.enqueue(new Callback<AboutUsResponse>() {
            @Override
            public void onResponse(@NonNull Call<AboutUsResponse> call, @NonNull Response<AboutUsResponse> response) {
                if (response.body() != null) {
                    // Data is used only when entryStatus is true and the exception flag is false.
                    // The other two cases show the message the server put in the form result.
                    if (response.body().getFormResult().isEntryStatus()) {
                        if (!response.body().getFormResult().isIsExecption()) {
                            dialog.dismiss();
                            Prefser prefser = new Prefser(context);
                            Log.w(TAG, "onResponse: response.body() : " + response.body());
                            // All three sections follow the same rule. A non-empty list is stored
                            // whole under its preference key and its first item's content becomes
                            // the page text. An empty list leaves the text blank and shows a
                            // toast.
                            if (response.body().getLstContactUs().size() != 0) {
                                prefser.put(ConstantUtils.CONTACT_US_DETAILS, response.body().getLstContactUs());
                                strContactUs = response.body().getLstContactUs().get(0).getContant().toString();
                            } else {
                                Toast.makeText(context, "No Contact details found", Toast.LENGTH_SHORT).show();
                            }

                            if (response.body().getLstPrivacyPolicy().size() != 0) {
                                prefser.put(ConstantUtils.PRIVACY_POLICY_DETAILS, response.body().getLstPrivacyPolicy());
                                strPrivacyPolicy = response.body().getLstPrivacyPolicy().get(0).getContant().toString();
                            } else {
                                Toast.makeText(context, "No Privacy details found", Toast.LENGTH_SHORT).show();
                            }

                            if (response.body().getLstTermsCondition().size() != 0) {
                                prefser.put(ConstantUtils.TERMS_AND_CONDITIONS_DETAILS, response.body().getLstTermsCondition());
                                strTermsAndCondition = response.body().getLstTermsCondition().get(0).getContant().toString();
                            } else {
                                Toast.makeText(context, "No Terms and Condition details found", Toast.LENGTH_SHORT).show();
                            }

                            // The adapter is built even when some sections came back empty, so the
                            // pager shows whatever text did arrive.
                            pagerAdapter = new AboutUsPagerAdapter(activity.getSupportFragmentManager(), strContactUs, strPrivacyPolicy, strTermsAndCondition);
                            vPager.setAdapter(pagerAdapter);
                            // setupWithViewPager reads the pages from the adapter that was just
                            // set, so it has to follow setAdapter.
                            tabLayout.setupWithViewPager(vPager);
                            pagerAdapter.notifyDataSetChanged();
                        } else {
                            dialog.dismiss();
                            Toast.makeText(context, response.body().getFormResult().getMessages(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dialog.dismiss();
                        Toast.makeText(context, response.body().getFormResult().getMessages(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A null body also covers HTTP error replies, for which Retrofit gives no
                    // parsed body.
                    dialog.dismiss();
                    Toast.makeText(context, "We are unable to get data, Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<AboutUsResponse> call, @NonNull Throwable t) {
                // Reached on network or conversion errors, and the exception message is shown as
                // it is.
                dialog.dismiss();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
