package ws.solution.fixzy_serviceman.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ws.solution.fixzy_serviceman.R;

/**
 * One about-us tab: shows the text it was made with, kept in its arguments so that it survives
 * the activity being recreated.
 */
public class ContactUsFragment extends Fragment {

    private static final String CONTENT = "content";

    public ContactUsFragment() {
    }

    public ContactUsFragment(String strContent) {
        Bundle args = new Bundle();
        args.putString(CONTENT, strContent);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        TextView txtContent = view.findViewById(R.id.txtContent);
        txtContent.setText(getArguments().getString(CONTENT));
        return view;
    }
}
