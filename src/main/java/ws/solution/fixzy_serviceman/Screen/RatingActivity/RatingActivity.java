/*
 * Shows the ratings a serviceman has received in a vertical list. During creation it reads the
 * stored user profile. If the network is connected, it posts the profile's user id to the
 * ServiceFeedback/Ratting endpoint through ServiceCallUtils, with this activity as the callback. A
 * valid response with entries is appended to the list the adapter was built on, and the adapter is
 * refreshed. An empty one shows the no-rating layout and a toast instead.
 */
package ws.solution.fixzy_serviceman.Screen.RatingActivity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.github.pwittchen.prefser.library.rx2.Prefser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ws.solution.fixzy_serviceman.ApiCall.OnServiceCallResponse;
import ws.solution.fixzy_serviceman.ApiCall.ServiceCallUtils;
import ws.solution.fixzy_serviceman.Module.RatingModel.RatingLstResponse;
import ws.solution.fixzy_serviceman.Module.RatingModel.RatingResponse;
import ws.solution.fixzy_serviceman.Module.userProfile.registeruserProfile.RegisterUserLstResponse;
import ws.solution.fixzy_serviceman.R;
import ws.solution.fixzy_serviceman.adapter.RatingServiceAdapter;
import ws.solution.fixzy_serviceman.utils.ConnectionCheck;
import ws.solution.fixzy_serviceman.utils.ConstantUtils;
import ws.solution.fixzy_serviceman.utils.PrefsUtil;
import ws.solution.fixzy_serviceman.utils.Utils;

public class RatingActivity extends AppCompatActivity implements OnServiceCallResponse {

    private String TAG = RatingActivity.class.getSimpleName();
    private Context context;
    private Toolbar toolbar;
    private ImageView imgBack;
    private RecyclerView rvRating;
    private List<RatingLstResponse> ratingList;
    private RatingServiceAdapter ratingServiceAdapter;
    private LinearLayoutManager layoutManager;
    private String strHeader = "";

    RegisterUserLstResponse profileDetails;
    private ConnectionCheck connectionCheck;
    private LinearLayout ltNoRating;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating);

        // initViews must run before the listener is set, because imgBack is only looked up there
        // through initToolbar.
        initViews();
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initViews() {
        // context is assigned first because the layout manager, adapter and preference readers
        // below all use it.
        context = this;
        initToolbar();
        rvRating = findViewById(R.id.rvRating);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvRating.setLayoutManager(layoutManager);
        ratingList = new ArrayList<>();
        // The adapter keeps this same ratingList instance, so adding to the list and then calling
        // notifyDataSetChanged is how new rows reach the screen.
        ratingServiceAdapter = new RatingServiceAdapter(context, ratingList);
        rvRating.setAdapter(ratingServiceAdapter);

        connectionCheck = new ConnectionCheck();
        ltNoRating = findViewById(R.id.ltNoRating);

        strHeader = PrefsUtil.with(context).readString(ConstantUtils.TOKEN);
        Prefser prefser = new Prefser(context);
        // When no profile is stored, Prefser returns the supplied new RegisterUserLstResponse, so
        // profileDetails is not null when getRatingList reads it.
        profileDetails = prefser.get(ConstantUtils.USER_PROFILE, RegisterUserLstResponse.class, new RegisterUserLstResponse());

        // When offline no request is made, so neither onResponseSuccess nor onResponseFail runs
        // and the list stays empty.
        if (connectionCheck.isNetworkConnected(context)) {
            getRatingList(true);
        }

    }

    private void getRatingList(boolean isFirst) {

        // With isFirst true the list is emptied before the request, so the response replaces old
        // rows; with false the next response would be appended after them.
        if (isFirst)
            ratingList.clear();


        HashMap<String, String> strParams = new HashMap<>();
        strParams.put("servicemanid", profileDetails.getUserid());

        Log.w(TAG, "getJobHistory: strParams :  " + strParams.toString());

        // The reply is parsed into RatingResponse and handed back to onResponseSuccess or
        // onResponseFail on this activity.
        new ServiceCallUtils(context, "ServiceFeedback/Ratting", strParams, RatingResponse.class, "POST_WITH_HEADER", RatingActivity.this, true);
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar_back_button);
        setSupportActionBar(toolbar);
        imgBack = (ImageView) toolbar.findViewById(R.id.imgBack);
    }

    /**
     * getting response  from server
     *
     * @param response
     */
    @Override
    public void onResponseSuccess(Object response) {

        // Responses of any other type are ignored here.
        if (response instanceof RatingResponse) {
            RatingResponse ratingResponse = (RatingResponse) response;

            Log.e("Response :" , "::" + response.toString());

            // Only a result accepted by Utils.isResponseValid changes the screen; otherwise the
            // list and layouts stay as they were.
            if (Utils.isResponseValid(context, ratingResponse.getFormResult())) {


                // A non-empty entity list hides the no-rating layout and appends its rows.
                if (ratingResponse.getLstEntity().size() != 0 ) {
                    ltNoRating.setVisibility(View.GONE);
                    ratingList.addAll(ratingResponse.getLstEntity());
                    ratingServiceAdapter.notifyDataSetChanged();

                }

                else
                {
                    ltNoRating.setVisibility(View.VISIBLE);
                    Utils.showToast(context, "No Available Services Found");
                }
            }
        }
    }

    @Override
    public void onResponseFail(String message) {
        // A failed call only shows this toast; the list and the no-rating layout are left
        // unchanged.
        Utils.showToast(context, "We are unable to get available services, Please try again");
    }

}
