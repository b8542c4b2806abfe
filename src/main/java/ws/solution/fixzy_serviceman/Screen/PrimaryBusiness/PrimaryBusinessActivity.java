/*
 * Lets the user choose a primary business category from a list fetched once on start and filtered
 * as they type. PrimaryBusinessAdapter is given this activity as its SearchCategoryAction. It
 * reports a picked category through proceedBusinessResult, which stores the id and restyles the
 * proceed button. Proceed passes the stored id to CreateAccountActivity as the "category_id"
 * extra. categoryList is shared: the fetch callback fills it, and it is passed to every adapter
 * built here.
 */
package ws.solution.fixzy_serviceman.Screen.PrimaryBusiness;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ws.solution.fixzy_serviceman.ApiCall.OnServiceCallResponse;
import ws.solution.fixzy_serviceman.ApiCall.ServiceCallUtils;
import ws.solution.fixzy_serviceman.Module.category.CategoryLstEntityItem;
import ws.solution.fixzy_serviceman.Module.category.CategoryResponse;
import ws.solution.fixzy_serviceman.R;
import ws.solution.fixzy_serviceman.Screen.CreateAccount.CreateAccountActivity;
import ws.solution.fixzy_serviceman.adapter.PrimaryBusinessAdapter;
import ws.solution.fixzy_serviceman.utils.ConnectionCheck;
import ws.solution.fixzy_serviceman.utils.Utils;

public class PrimaryBusinessActivity extends AppCompatActivity implements SearchCategoryAction, OnServiceCallResponse {

	private EditText edtSearch;
	private RecyclerView rvCategories;
	private PrimaryBusinessAdapter primaryBusinessAdapter;
	private Context context;
	private LinearLayoutManager layoutManager;
	private ConnectionCheck connectionCheck;
	private List<CategoryLstEntityItem> categoryList;
	private SearchCategoryAction searchCategoryAction;
	private Toolbar toolbar;
	private TextView txtHeading;
	private ImageView imgBack;
	private String TAG = PrimaryBusinessActivity.class.getSimpleName();
	private Button btnProceed;
	/**
	 * Stays null until the adapter reports a choice, so Proceed does nothing before that.
	 */
	private String categoryId;

	@SuppressLint ("ClickableViewAccessibility")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_primary_business);

		// Must run before the listeners and the network check, which use the views and
		// connectionCheck it assigns.
		initViews();

		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});

		// Offline, no request is made and no dialog is shown, so the list stays empty.
		if (connectionCheck.isNetworkConnected(context))
			getPopularCategoryList(true);

		edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
				// The keyboard search key only hides the keyboard; the filtering itself happens in
				// the text watcher.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					Utils.hideKeyboard(PrimaryBusinessActivity.this);
					return true;
				}
				return false;
			}
		});
		edtSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Non-empty text filters through the adapter. Clearing the box builds a fresh
				// adapter over the full categoryList instead, so typing "pl" and then deleting
				// both characters shows every category again.
				if (editable.length() > 0) {
					searchCategoryResult(editable.toString());
				} else {
					primaryBusinessAdapter = new PrimaryBusinessAdapter(context, categoryList, searchCategoryAction);
					rvCategories.setAdapter(primaryBusinessAdapter);
					primaryBusinessAdapter.notifyDataSetChanged();
				}
			}
		});

		btnProceed.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any non-empty stored id lets the user proceed; the eligibility flag only changes
				// the button's background.
				if (categoryId != null && !categoryId.equalsIgnoreCase("")) {
					Intent intent = new Intent(PrimaryBusinessActivity.this, CreateAccountActivity.class);
					intent.putExtra("category_id", categoryId);
					startActivity(intent);
					// Finishing means Back from account creation does not come back here.
					finish();
				}
			}
		});
	}

	private void initViews() {
		context = this;
		// The anonymous TextWatcher reads this field when it rebuilds the adapter.
		searchCategoryAction = this;
		initToolbar();
		edtSearch = findViewById(R.id.edtSearch);
		rvCategories = findViewById(R.id.rvCategories);
		layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
		rvCategories.setLayoutManager(layoutManager);
		categoryList = new ArrayList<>();
		// The adapter starts on the empty list; onResponseSuccess later adds to this same list
		// object and notifies.
		primaryBusinessAdapter = new PrimaryBusinessAdapter(context, categoryList, searchCategoryAction);
		rvCategories.setAdapter(primaryBusinessAdapter);
		connectionCheck = new ConnectionCheck();
		btnProceed = findViewById(R.id.btnProceed);
	}

	private void initToolbar() {
		toolbar = findViewById(R.id.toolbar_back_button);
		imgBack = toolbar.findViewById(R.id.imgBack);
		txtHeading = toolbar.findViewById(R.id.txtHeading);
		txtHeading.setText(getString(R.string.primary_business));

	}

	private void getPopularCategoryList(boolean isLoading) {
		// With true, earlier results are cleared first so a repeat fetch does not duplicate
		// entries; with false, new results are appended.
		if (isLoading) categoryList.clear();
		// The request sends an empty parameter map.
		HashMap<String, String> map = new HashMap<>();
		new ServiceCallUtils(context, "Category/GetCategory", map, CategoryResponse.class, "POST_WITH_HEADER", this, true);

	}

	@Override
	public void onResponseSuccess(Object msg) {
		if (msg instanceof CategoryResponse) {
			CategoryResponse categoryResponse = (CategoryResponse) msg;
			if (Utils.isResponseValid(context, categoryResponse.getFormResult())) {
				// An empty result leaves the list unchanged and only shows a toast.
				if (categoryResponse.getLstEntity().size() != 0) {
					categoryList.addAll(categoryResponse.getLstEntity());
					primaryBusinessAdapter.notifyDataSetChanged();
				} else Utils.showToast(context, "No popular category Found");
			}
		}
	}

	@Override
	public void onResponseFail(String msg) {
		Utils.showToast(context, "We are unable to get popular category, Please try again");
	}


	/**
	 * This is a private String overload, separate from the interface method that takes a boolean.
	 */
	private void searchCategoryResult(String textSearch) {
		Log.e("Search Text:", textSearch);
		// Android's Filter runs the filtering asynchronously, and the adapter applies the result
		// when it completes.
		primaryBusinessAdapter.getFilter().filter(textSearch);
	}

	@Override
	public void searchCategoryResult(boolean isSearched) {
	}

	@Override
	public void proceedBusinessResult(String categoryId, boolean eligibleCategory) {
		this.categoryId = categoryId;
		if (eligibleCategory) {
			btnProceed.setBackgroundResource(R.drawable.bg_btn_blue_selected);
		} else btnProceed.setBackgroundResource(R.drawable.bg_btn_disable);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// A plain finish(), so the toolbar image, the up button and system Back all just close
		// this screen.
		finish();
	}
}
