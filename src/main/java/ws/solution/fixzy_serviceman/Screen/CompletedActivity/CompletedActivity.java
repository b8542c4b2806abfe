/*
 * Shows the serviceman's completed job history as a paged list fetched directly with Retrofit.
 * initViews binds the adapter to jobHistoryList, reads the saved token, and loads the first page
 * if connected. The scroll listener added in onCreate asks for more pages when the last row comes
 * into view. Each request sends PageStart as one past the current row count and PageSize as
 * total_pages. The callback appends rows, sets isLastPage when a short page arrives and re-arms
 * the loading flag. Errors and empty results show the no-history panel with a message.
 */
package ws.solution.fixzy_serviceman.Screen.CompletedActivity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

import ws.solution.fixzy_serviceman.ApiCall.GetDataService;
import ws.solution.fixzy_serviceman.ApiCall.OnServiceCallResponse;
import ws.solution.fixzy_serviceman.ApiCall.RetrofitClientApiInstance;
import ws.solution.fixzy_serviceman.Module.JobHistory.JobHistoryLstEntityItem;
import ws.solution.fixzy_serviceman.Module.JobHistory.JobHistoryResponse;
import ws.solution.fixzy_serviceman.R;
import ws.solution.fixzy_serviceman.adapter.CompletedAdapter;
import ws.solution.fixzy_serviceman.utils.ConnectionCheck;
import ws.solution.fixzy_serviceman.utils.ConstantUtils;
import ws.solution.fixzy_serviceman.utils.PrefsUtil;
import ws.solution.fixzy_serviceman.utils.Utils;

public class CompletedActivity extends AppCompatActivity implements OnServiceCallResponse {
    private Toolbar toolbar;
    private Context context;
    private String TAG = CompletedActivity.class.getSimpleName();
    private RecyclerView rvCompleted;
    private List<JobHistoryLstEntityItem> jobHistoryList;
    private CompletedAdapter completedAdapter;
    private LinearLayoutManager layoutManager;
    private LinearLayout ltNoHistory;
    private TextView txtNoHistory;
    private ConnectionCheck connectionCheck;
    /**
     * The token read from PrefsUtil in initViews, passed as the header argument of
     * GetCompletedJobHistory.
     */
    private String strHeader = "";
    private ImageView imgBack;
    /**
     * Gate for paging. The scroll listener clears it before requesting, and only a successful
     * non-empty page sets it back, so one scroll burst triggers at most one request.
     */
    private boolean loading = true;
    /**
     * total_pages is used as the page size, i.e. 10 rows per request, not as a count of pages.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount, page = 0, total_pages = 10;
    /**
     * Set when a page returns fewer than total_pages rows, which stops the scroll listener from
     * requesting further pages.
     */
    boolean isLastPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completed);
        initViews();
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rvCompleted.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger loading.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // Triggers when the last row is visible. For example, with 10 rows, first
                        // visible position 4 and 6 rows on screen, 6 + 4 >= 10, so the next page
                        // is requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // loading is cleared even when isLastPage blocks the request, so at
                            // the end of the list no further requests are made.
                            loading = false;
                            page++;
                            if (!isLastPage) {
                                getJobHistory(false);
                            }
                        }
                    }
                }
            }
        });
    }

    private void initViews() {
        context = this;
        initToolbar();
        rvCompleted = (RecyclerView) findViewById(R.id.rvCompleted);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvCompleted.setLayoutManager(layoutManager);
        jobHistoryList = new ArrayList<>();
        completedAdapter = new CompletedAdapter(context, jobHistoryList);
        rvCompleted.setAdapter(completedAdapter);
        connectionCheck = new ConnectionCheck();
        ltNoHistory = (LinearLayout) findViewById(R.id.ltNoHistory);
        txtNoHistory = (TextView) findViewById(R.id.txtNoHistory);
        strHeader = PrefsUtil.with(context).readString(ConstantUtils.TOKEN);
        if (connectionCheck.isNetworkConnected(context)) {
            getJobHistory(true);
        }
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_back_button);
        setSupportActionBar(toolbar);
        imgBack = (ImageView) toolbar.findViewById(R.id.imgBack);
    }

    /**
     * API Method to get completed job history
     */
    private void getJobHistory(boolean isRefresh) {
        // A refresh empties the list so PageStart below restarts at 1.
        if (isRefresh) {
            jobHistoryList.clear();
        }
        HashMap<String, Object> request = new HashMap<>();
        // PageStart is one-based and derived from rows already held: 0 rows gives 1, 10 rows gives
        // 11.
        request.put("PageStart", jobHistoryList.size() + 1);
        request.put("PageSize", total_pages);

        // Gson serializes the map into the JSON body, e.g. {"PageStart":11,"PageSize":10}.
        String strParams = new Gson().toJson(request);
        Log.w(TAG, "getJobHistory: strParams :  " + strParams);

        // The JSON string becomes a UTF-8 JSON request body, and the stored token goes as the
        // header argument.
        Call<JobHistoryResponse> call = RetrofitClientApiInstance.getRetrofitInstance().create(GetDataService.class).GetCompletedJobHistory(strHeader, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strParams));
        call.enqueue(new retrofit2.Callback<JobHistoryResponse>() {
            @Override
            public void onResponse(@NonNull Call<JobHistoryResponse> call, @NonNull Response<JobHistoryResponse> response) {
                // Retrofit gives a null body for unsuccessful HTTP responses, which lands in the
                // generic "unable to get history" branch.
                if (response.body() != null) {
                    // A false entry status and a true exception flag are handled alike: the server
                    // messages are shown in the panel and in a toast.
                    if (response.body().getFormResult().isEntryStatus()) {
                        if (!response.body().getFormResult().isIsExecption()) {
                            if (response.body().getLstEntity().size() != 0) {
                                ltNoHistory.setVisibility(View.GONE);
                                Log.w(TAG, "onResponse: response.body() : " + response.body().getLstEntity().get(0));
                                jobHistoryList.addAll(response.body().getLstEntity());
                                completedAdapter.notifyDataSetChanged();
                                // A page shorter than the page size is the last one. For example,
                                // 7 rows < 10 ends paging, while exactly 10 rows allows another
                                // request.
                                if (response.body().getLstEntity().size() < total_pages) {
                                    isLastPage = true;
                                } else {
                                    isLastPage = false;
                                }
                                // Re-arming only after rows arrive means an empty page or any
                                // error leaves loading false, so scrolling requests nothing more.
                                loading = true;
                            } else {
                                // An empty page shows the panel even if earlier pages already
                                // filled the list.
                                ltNoHistory.setVisibility(View.VISIBLE);
                                txtNoHistory.setText("No History Found");
                                Utils.showToast(context, "No History Found");
                            }
                        } else {
                            ltNoHistory.setVisibility(View.VISIBLE);
                            txtNoHistory.setText(response.body().getFormResult().getMessages().toString());
                            Toast.makeText(context, response.body().getFormResult().getMessages(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        ltNoHistory.setVisibility(View.VISIBLE);
                        txtNoHistory.setText(response.body().getFormResult().getMessages().toString());
                        Toast.makeText(context, response.body().getFormResult().getMessages(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ltNoHistory.setVisibility(View.VISIBLE);
                    txtNoHistory.setText("We are unable to get history, Please try again");
                    Toast.makeText(context, "We are unable to get history, Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<JobHistoryResponse> call, @NonNull Throwable t) {
                ltNoHistory.setVisibility(View.VISIBLE);
                txtNoHistory.setText("Sorry for inconvenience, Please try again");
                // The toast shows the throwable's own message, while the panel keeps a fixed text.
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onResponseSuccess(Object responce) {
        if (responce instanceof JobHistoryResponse) {
            final JobHistoryResponse res = (JobHistoryResponse) responce;
            if (Utils.isResponseValid(context, res.getFormResult())) {
                if (res.getLstEntity().size() != 0) {
                    ltNoHistory.setVisibility(View.GONE);
                    jobHistoryList.addAll(res.getLstEntity());
                    completedAdapter.notifyDataSetChanged();
                } else {
                    ltNoHistory.setVisibility(View.VISIBLE);
                    txtNoHistory.setText("No History Found");
                    Utils.showToast(context, "No History Found");
                }
            }
        }
    }

    @Override
    public void onResponseFail(String error) {
        Utils.showToast(context, "We are unable to get history, Please try again");
    }
}
