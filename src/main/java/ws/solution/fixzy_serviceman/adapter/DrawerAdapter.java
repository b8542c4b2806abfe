/*
 * Renders the navigation drawer menu as a RecyclerView list and keeps one row highlighted. Each
 * bind first paints the plain look (grey title, coloured icon, default background). It switches to
 * the white icon, white title and selected background when the row's position equals row_index. A
 * row tap or a call to drawerChangedSelection stores the new index, reports it to the
 * RecyclerViewClickListener and redraws every row, so the highlight moves together with the
 * listener's action.
 */
package ws.solution.fixzy_serviceman.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import ws.solution.fixzy_serviceman.Module.DrawerItem;
import ws.solution.fixzy_serviceman.R;
import ws.solution.fixzy_serviceman.utils.RecyclerViewClickListener;

public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.DrawerViewHolder> {

    /**
     * Static, so the selected index is shared by every DrawerAdapter instance and outlives any one
     * adapter; it starts at 0, so the first row is highlighted before any selection is made.
     */
    private static int row_index;
    private ArrayList<DrawerItem> drawerMenuList;
    private RecyclerViewClickListener mListener;
    private Context context;

    public DrawerAdapter(Context context, ArrayList<DrawerItem> drawerMenuList,
                         RecyclerViewClickListener mListener) {
        this.context = context;
        this.drawerMenuList = drawerMenuList;
        this.mListener = mListener;
    }

    @Override
    public DrawerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_drawer, parent, false);
        return new DrawerViewHolder(view);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindViewHolder(DrawerViewHolder holder, final int position) {
        holder.title.setText(drawerMenuList.get(position).getTitle());
        holder.icon.setImageResource(drawerMenuList.get(position).getIcon());
        holder.white_icon.setImageResource(drawerMenuList.get(position).getWhite_icon());
        holder.icon.setImageResource(drawerMenuList.get(position).getIcon());
        holder.white_icon.setVisibility(View.GONE);
        holder.icon.setVisibility(View.VISIBLE);
        holder.title.setTextColor(context.getResources().getColor(R.color.light_grey1));
        holder.row_linearlayout.setBackgroundResource(R.color.white);

        if (row_index == position) {
            holder.title.setTextColor(context.getResources().getColor(R.color.white));
            holder.white_icon.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.GONE);
            holder.row_linearlayout.setBackgroundResource(R.drawable.bg_drawer_item_shape);
        } else {
            holder.white_icon.setVisibility(View.GONE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.row_linearlayout.setBackgroundResource(R.drawable.bg_drawer_item_shape_default);
            holder.title.setTextColor(context.getResources().getColor(R.color.light_grey1));
        }

        holder.row_linearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                row_index = position;
                mListener.onDrawerListClick(position);
                // Rebinding all rows is what repaints the previously highlighted row in its plain
                // look.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return drawerMenuList.size();
    }

    /**
     * Holds the title, both icon variants and the row container, looked up once from row_drawer so
     * binding does no view searches.
     */
    class DrawerViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon, white_icon;
        LinearLayout row_linearlayout;

        public DrawerViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            icon = itemView.findViewById(R.id.icon);
            white_icon = itemView.findViewById(R.id.white_icon);
            row_linearlayout = itemView.findViewById(R.id.row_linearlayout);
        }
    }

    /**
     * Selects a row from code exactly as a tap does, listener callback included; e.g.
     * drawerChangedSelection(2) highlights the third row and calls onDrawerListClick(2).
     */
    public void drawerChangedSelection(int row) {
        row_index = row;
        mListener.onDrawerListClick(row);
        notifyDataSetChanged();
    }
}
