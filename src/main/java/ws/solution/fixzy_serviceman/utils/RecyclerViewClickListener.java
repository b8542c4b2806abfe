package ws.solution.fixzy_serviceman.utils;

/**
 * Tells the drawer's host which menu row was chosen.
 */
public interface RecyclerViewClickListener {
    void onDrawerListClick(int position);
}
