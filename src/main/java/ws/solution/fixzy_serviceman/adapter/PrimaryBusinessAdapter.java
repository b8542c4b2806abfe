/*
 * Shows business categories as a single-choice radio list that a text search can narrow. A tap on
 * a row or its radio button stores that row as mSelectedItem, redraws the list and passes the
 * chosen category id to SearchCategoryAction. ItemFilter, returned by getFilter, matches names
 * against the full list, swaps in the matches, and then tells the same SearchCategoryAction
 * whether any category matched. The screen thus learns of both selections and empty searches.
 */
package ws.solution.fixzy_serviceman.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ws.solution.fixzy_serviceman.Module.category.CategoryLstEntityItem;
import ws.solution.fixzy_serviceman.R;
import ws.solution.fixzy_serviceman.Screen.PrimaryBusiness.SearchCategoryAction;

public class PrimaryBusinessAdapter extends RecyclerView.Adapter<PrimaryBusinessAdapter.ViewHolder>
        implements Filterable {

    /**
     * Index into the currently shown list, not into allItems; -1 means no category is selected.
     */
    public int mSelectedItem = -1;
    private Context context;
    private List<CategoryLstEntityItem> lstEntityItems;

    private SearchCategoryAction searchCategoryAction;

    private List<CategoryLstEntityItem> allItems;
    private PrimaryBusinessAdapter.ItemFilter mFilter = new PrimaryBusinessAdapter.ItemFilter();

    public PrimaryBusinessAdapter(Context context, List<CategoryLstEntityItem> lstEntityItems, SearchCategoryAction searchCategoryAction) {
        this.context = context;
        this.lstEntityItems = lstEntityItems;
        // allItems stays the full list that every search runs over. lstEntityItems is replaced
        // with each filter result.
        this.allItems = lstEntityItems;
        this.searchCategoryAction = searchCategoryAction;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_primary_business, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CategoryLstEntityItem item = lstEntityItems.get(position);
        holder.txtCategory.setText(item.getName());
        // Only the row at mSelectedItem is checked, so after a redraw the previous radio button is
        // cleared and a single choice remains.
        holder.rbCategory.setChecked(position == mSelectedItem);
    }

    @Override
    public int getItemCount() {
        return lstEntityItems.size();
    }

    @Override
    public Filter getFilter() {
        // mFilter is already created when the field is initialised, so this branch only rebuilds
        // it if it has been set to null.
        if (mFilter == null)
            mFilter = new PrimaryBusinessAdapter.ItemFilter();
        return mFilter;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private RadioButton rbCategory;
        private TextView txtCategory;

        ViewHolder(View view) {
            super(view);
            rbCategory = view.findViewById(R.id.rbCategory);
            txtCategory = view.findViewById(R.id.txtCategory);
            // One listener serves both the row and its radio button, so tapping either selects in
            // the same way.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectedItem = getAdapterPosition();
                    notifyDataSetChanged();
                    // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder is
                    // not bound to a position; the action is then told, with an empty id and
                    // false, that nothing is selected.
                    if (mSelectedItem != -1) {
                        searchCategoryAction.proceedBusinessResult(lstEntityItems.get(mSelectedItem).getId(), true);
                    } else {
                        searchCategoryAction.proceedBusinessResult("", false);
                    }
                }
            };
            view.setOnClickListener(clickListener);
            rbCategory.setOnClickListener(clickListener);
        }
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Case-insensitive match of category names against the full list
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();
            List<CategoryLstEntityItem> list = new ArrayList<>(allItems.size());
            // Example: with allItems [Plumber, Electrician], the query "PL" becomes "pl" and keeps
            // only Plumber, while an empty query keeps every item.
            for (int i = 0; i < allItems.size(); i++) {
                if ((allItems.get(i).getName()).toLowerCase().contains(filterString)) {
                    list.add(allItems.get(i));
                }
            }
            results.values = list;
            results.count = list.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Swaps the displayed list for the matches, then reports whether any category matched.
            // The selection follows the picked category, and is cleared while it is filtered out.
            CategoryLstEntityItem selected = mSelectedItem != -1 ? lstEntityItems.get(mSelectedItem) : null;
            // The selected item was read from the old list just above, because mSelectedItem
            // indexes that list; e.g. Electrician at index 1 of [Plumber, Electrician] and the
            // query "elec" leave [Electrician], so indexOf moves the selection to 0.
            lstEntityItems = (ArrayList<CategoryLstEntityItem>) results.values;
            mSelectedItem = lstEntityItems.indexOf(selected);
            notifyDataSetChanged();
            // Reporting whether anything matched lets the screen react to an empty search result.
            if (lstEntityItems.size() > 0) {
                searchCategoryAction.searchCategoryResult(true);
            } else {
                searchCategoryAction.searchCategoryResult(false);
            }
        }
    }
}
