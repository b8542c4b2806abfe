/*
 * Builds a three-page swipeable pager of text screens. Each page is a new ContactUsFragment made
 * from one of the three strings given to the constructor, and each position has a fixed tab title.
 */
package ws.solution.fixzy_serviceman.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import ws.solution.fixzy_serviceman.fragment.ContactUsFragment;

public class AboutUsPagerAdapter extends FragmentStatePagerAdapter {

    private String strContactUs = "", strPrivacyPolicy = "", strTermsAndCondition = "";

    public AboutUsPagerAdapter(FragmentManager fm, String strContactUs, String strPrivacyPolicy, String strTermsAndCondition) {
        super(fm);
        this.strContactUs = strContactUs;
        this.strPrivacyPolicy = strPrivacyPolicy;
        this.strTermsAndCondition = strTermsAndCondition;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0, 1 and 2 map to contact, terms and privacy text. The constructor takes them
        // in a different order (contact, privacy, terms), so keep the two in step when editing. A
        // fresh fragment is built on each call because the state adapter may destroy pages and ask
        // for them again.
        switch (position) {
            case 0:
                return new ContactUsFragment(strContactUs);
            case 1:
                return new ContactUsFragment(strTermsAndCondition);
            case 2:
                return new ContactUsFragment(strPrivacyPolicy);
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // This count must match the cases handled in getItem and getPageTitle. The pager asks only
        // for positions below it, so the null defaults are not reached in normal use.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the same position order as getItem, so tab 1 labels the terms page and tab
        // 2 the privacy page.
        switch (position) {
            case 0:
                return "Contact Us";
            case 1:
                return "Terms & Condition";
            case 2:
                return "Privacy Policy";
            default:
                return null;
        }
    }
}
