/*
 * Shows one service image full screen from a URL passed in the launching intent. initViews reads
 * the URL stored under ConstantUtils.SERVICE_IMAGE_URL and finds the views. onCreate then has
 * Picasso load the image, resized to 600 by 600 and center-cropped, while the Lottie loading view
 * shows. On success or error the loader is hidden and the image view is shown, and the close
 * button finishes the activity.
 */
package ws.solution.fixzy_serviceman.Screen.ServiceDetails;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.squareup.picasso.Picasso;

import ws.solution.fixzy_serviceman.R;
import ws.solution.fixzy_serviceman.utils.ConstantUtils;

public class ServiceImageDisplayActivity extends AppCompatActivity
{
    private String TAG = ServiceImageDisplayActivity.class.getSimpleName();
    private Context context;

    private ImageView imgService, imgClose;
    private LottieAnimationView pbLoading;
    private String strImageUrl = "";


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_image_display);

        // initViews must come first: it sets context, strImageUrl and the views that the listener
        // and the Picasso call below use.
        initViews();

        imgClose.setOnClickListener(view -> finish());

        Picasso.with(context).load(strImageUrl).resize(600, 600).centerCrop().into(imgService, new com.squareup.picasso.Callback()
        {
            @Override
            public void onSuccess()
            {
                pbLoading.setVisibility(View.GONE);
                imgService.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError()
            {
                // Errors are handled exactly like success, so the loader never stays up; the image
                // view is revealed even though no image was loaded.
                pbLoading.setVisibility(View.GONE);
                imgService.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initViews()
    {
        context = this;
        // getStringExtra replaces the empty default and returns null if the intent lacks this
        // extra.
        strImageUrl = getIntent().getStringExtra(ConstantUtils.SERVICE_IMAGE_URL);

        imgClose = findViewById(R.id.imgClose);
        imgService = findViewById(R.id.imgService);
        pbLoading = findViewById(R.id.pbLoading);
    }


}
