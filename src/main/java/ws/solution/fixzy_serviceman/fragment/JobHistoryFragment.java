/*
 * Shows the serviceman's completed job history as a vertical list that is loaded page by page from
 * a server endpoint. initViews builds the list, adapter and layout manager around one shared list,
 * reads the stored token, and loads the first page when a network is available. A scroll listener
 * asks for the next page when the bottom of the list comes into view. getJobHistory shows a
 * blocking loading dialog, posts PageStart and PageSize as JSON, and in its callback either
 * appends the results to the shared list or shows the empty-state layout with a message. The
 * loading flag gates the scroll listener: it is cleared before a page is requested and set again
 * only after a page with entries arrives.
 */
package ws.solution.fixzy_serviceman.fragment;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ws.solution.fixzy_serviceman.ApiCall.GetDataService;
import ws.solution.fixzy_serviceman.ApiCall.RetrofitClientApiInstance;
import ws.solution.fixzy_serviceman.Module.JobHistory.JobHistoryLstEntityItem;
import ws.solution.fixzy_serviceman.Module.JobHistory.JobHistoryResponse;
import ws.solution.fixzy_serviceman.R;
import ws.solution.fixzy_serviceman.adapter.CompletedAdapter;
import ws.solution.fixzy_serviceman.utils.ConnectionCheck;
import ws.solution.fixzy_serviceman.utils.ConstantUtils;
import ws.solution.fixzy_serviceman.utils.PrefsUtil;

public class JobHistoryFragment extends Fragment {
    private View view;
    private String TAG = "JobHistoryFragment";
    private Context context;
    private RecyclerView rvJobHistory;
    private List<JobHistoryLstEntityItem> jobHistoryList;
    private CompletedAdapter completedAdapter;
    private ConnectionCheck connectionCheck;
    private Dialog dialog;
    private LinearLayout ltNoHistory;
    private TextView txtNoHistory;
    private String strHeader = "";
    /**
     * Gate for scroll-triggered loads; while false the scroll listener requests nothing.
     */
    private boolean loading = true;
    private LinearLayoutManager layoutManager;
    int pastVisiblesItems;
    int totalItemCount;
    int visibleItemCount;
    /**
     * Counts scroll-triggered loads; the request offset itself is computed from the list size in
     * getJobHistory.
     */
    int page = 0;
    /**
     * Sent as PageSize and also used as the last-page threshold, so with 10 a reply of fewer than
     * 10 entries ends paging.
     */
    int total_pages = 10;
    boolean isLastPage = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_job_history, container, false);
        initViews(view);

        rvJobHistory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls (positive dy) can trigger a load.
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // True once the last item is on screen, e.g. first visible position 5 plus
                        // 5 visible children gives 10, which reaches a total of 10 items.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            page++;
                            // After a short page, further scrolling triggers no request.
                            if (!isLastPage) {
                                getJobHistory(false);
                            }
                        }
                    }
                }
            }
        });
        return view;
    }

    private void initViews(View view) {
        context = getActivity();
        rvJobHistory = view.findViewById(R.id.rvJobHistory);

        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rvJobHistory.setLayoutManager(layoutManager);

        jobHistoryList = new ArrayList<>();
        completedAdapter = new CompletedAdapter(context, jobHistoryList);
        rvJobHistory.setAdapter(completedAdapter);

        connectionCheck = new ConnectionCheck();

        ltNoHistory = view.findViewById(R.id.ltNoHistory);
        txtNoHistory = view.findViewById(R.id.txtNoHistory);

        // The stored token is passed as the header argument of every history request.
        strHeader = PrefsUtil.with(context).readString(ConstantUtils.TOKEN);
        Log.w(TAG, "initViews: strHeader loaded");

        // With no network no request is made and the list stays empty.
        if (connectionCheck.isNetworkConnected(context)) {
            getJobHistory(true);
        }
    }

    private void getJobHistory(boolean isRefresh) {
        // A refresh empties the list first, so PageStart computed below restarts at 1.
        if (isRefresh) {
            jobHistoryList.clear();
        }
        // A new dialog is created per request and kept in the field so the callback can dismiss
        // it; it cannot be cancelled, which blocks the screen until a reply or failure.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.show();

        Map<String, Object> jsonParams = new HashMap<>();
        // PageStart is the 1-based index of the next item: with 20 items already loaded it is 21,
        // and with PageSize 10 it asks for items 21 to 30.
        jsonParams.put("PageStart", (jobHistoryList.size() + 1));
        jsonParams.put("PageSize", total_pages);

        String strParams = new Gson().toJson(jsonParams);
        Log.w(TAG, "getJobHistory: strParams :  " + strParams);

        GetDataService dataService = RetrofitClientApiInstance.getRetrofitInstance().create(GetDataService.class);
        // The parameters go as a UTF-8 JSON body, with the token as the header argument.
        Call<JobHistoryResponse> call = dataService.GetCompletedJobHistory(strHeader, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strParams));
        call.enqueue(new Callback<JobHistoryResponse>() {
            @Override
            public void onResponse(@NonNull Call<JobHistoryResponse> call, @NonNull Response<JobHistoryResponse> response) {
                // A null body, a false entry status and a set exception flag each dismiss the
                // dialog and show the empty-state layout with a message.
                if (response.body() != null) {
                    if (response.body().getFormResult().isEntryStatus()) {
                        if (!response.body().getFormResult().isIsExecption()) {
                            dialog.dismiss();
                            // An empty page leaves loading false, so scrolling will not request
                            // again.
                            if (response.body().getLstEntity().size() != 0) {
                                ltNoHistory.setVisibility(View.GONE);
                                Log.w(TAG, "onResponse: response.body() : " + response.body());

                                // The adapter holds this same list instance, so appending and then
                                // notifying is enough to show the new rows.
                                jobHistoryList.addAll(response.body().getLstEntity());
                                completedAdapter.notifyDataSetChanged();
                                // A page shorter than total_pages is the last one.
                                isLastPage = response.body().getLstEntity().size() < total_pages;
                                // Re-arms the scroll listener for the next page.
                                loading = true;
                            } else {
                                ltNoHistory.setVisibility(View.VISIBLE);
                                txtNoHistory.setText("No History Found");
                                Toast.makeText(context, "No History Found", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            dialog.dismiss();
                            ltNoHistory.setVisibility(View.VISIBLE);
                            txtNoHistory.setText(response.body().getFormResult().getMessages().toString());
                            Toast.makeText(context, response.body().getFormResult().getMessages(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dialog.dismiss();
                        ltNoHistory.setVisibility(View.VISIBLE);
                        txtNoHistory.setText(response.body().getFormResult().getMessages().toString());
                        Toast.makeText(context, response.body().getFormResult().getMessages(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    dialog.dismiss();
                    ltNoHistory.setVisibility(View.VISIBLE);
                    txtNoHistory.setText("We are unable to get history, Please try again");
                    Toast.makeText(context, "We are unable to get history, Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<JobHistoryResponse> call, @NonNull Throwable t) {
                // Transport failures show a fixed message on screen and the throwable's message in
                // a toast.
                dialog.dismiss();
                ltNoHistory.setVisibility(View.VISIBLE);
                txtNoHistory.setText("Sorry for inconvenience, Please try again");
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

}
