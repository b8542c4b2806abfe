package ws.solution.fixzy_serviceman.fragment;

import android.annotation.SuppressLint;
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
 * One about-us tab: shows the text it was made with.
 */
@SuppressLint("ValidFragment")
public class ContactUsFragment extends Fragment {

    private String strContent;

    public ContactUsFragment(String strContent) {
        this.strContent = strContent;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        TextView txtContent = view.findViewById(R.id.txtContent);
        txtContent.setText(strContent);
        return view;
    }
}
