/*
 * Supplies the slider pages of a ViewPager, one page per SliderLstEntityItem, each showing that
 * item's image loaded by Picasso. instantiateItem inflates a page and adds it to the container,
 * and destroyItem removes it again. Because the inflated view itself is returned as the page key,
 * isViewFromObject only compares identity.
 */
package ws.solution.fixzy_serviceman.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import java.util.List;

import ws.solution.fixzy_serviceman.Module.slider.SliderLstEntityItem;
import ws.solution.fixzy_serviceman.R;

public class HomePagerAdapter extends PagerAdapter {

    private Context context;
    private List<SliderLstEntityItem> lstEntityItems;

    public HomePagerAdapter(Context context, List<SliderLstEntityItem> lstEntityItems) {
        this.context = context;
        this.lstEntityItems = lstEntityItems;
    }

    @Override
    public int getCount() {
        return lstEntityItems.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.pager_item, container, false);
        ImageView imageView = view.findViewById(R.id.imgSlider);
        String img = lstEntityItems.get(position).getSliderimage();
        // The banner drawable shows while the image loads, and no_img replaces it if the load
        // fails.
        Picasso.with(context).load(img)
                .placeholder(R.drawable.banner)
                .error(R.drawable.no_img)
                .into(imageView);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast expects the root of pager_item to be a LinearLayout, the same object
        // instantiateItem returned for this page.
        container.removeView((LinearLayout) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == (o);
    }
}
