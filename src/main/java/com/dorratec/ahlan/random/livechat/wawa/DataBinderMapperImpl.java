/*
 * Maps this app's eleven data-binding layouts to their binding classes and back. getDataBinder
 * turns an Android layout resource id into a local code from 1 to 11 through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag and constructs the matching BindingImpl;
 * getLayoutId goes the other way, from tag string to resource id, through InnerLayoutIdLookup.
 * convertBrIdToString names binding property ids and collectDependencies adds the base adapters
 * mapper. The lookup tables are static and filled once in static initializers, so the three places
 * that list a layout (the id table, the switch and the tag table) must stay in step.
 */
package com.dorratec.ahlan.random.livechat.wawa;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorratec.ahlan.random.livechat.wawa.databinding.ActivityCallBindingImpl;
import com.dorratec.ahlan.random.livechat.wawa.databinding.ActivityCallFemaleBindingImpl;
import com.dorratec.ahlan.random.livechat.wawa.databinding.ActivityCallNewBindingImpl;
import com.dorratec.ahlan.random.livechat.wawa.databinding.ActivityEditUserProfileBindingImpl;
import com.dorratec.ahlan.random.livechat.wawa.databinding.ActivityMainRealBindingImpl;
import com.dorratec.ahlan.random.livechat.wawa.databinding.ActivityMainRtcBindingImpl;
import com.dorratec.ahlan.random.livechat.wawa.databinding.ActivityPrivacyAndTermBindingImpl;
import com.dorratec.ahlan.random.livechat.wawa.databinding.ActivitySignUpBindingImpl;
import com.dorratec.ahlan.random.livechat.wawa.databinding.ActivityStartAppBindingImpl;
import com.dorratec.ahlan.random.livechat.wawa.databinding.ActivityUserFeeedbackBindingImpl;
import com.dorratec.ahlan.random.livechat.wawa.databinding.FragmentProfileBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
     * treats 0 as a layout this mapper does not own.
     */
    private static final int LAYOUT_ACTIVITYCALL = 1;
    private static final int LAYOUT_ACTIVITYCALLFEMALE = 2;
    private static final int LAYOUT_ACTIVITYCALLNEW = 3;
    private static final int LAYOUT_ACTIVITYEDITUSERPROFILE = 4;
    private static final int LAYOUT_ACTIVITYMAINREAL = 5;
    private static final int LAYOUT_ACTIVITYMAINRTC = 6;
    private static final int LAYOUT_ACTIVITYPRIVACYANDTERM = 7;
    private static final int LAYOUT_ACTIVITYSIGNUP = 8;
    private static final int LAYOUT_ACTIVITYSTARTAPP = 9;
    private static final int LAYOUT_ACTIVITYUSERFEEEDBACK = 10;
    private static final int LAYOUT_FRAGMENTPROFILE = 11;
    /**
     * Keys are R.layout resource ids and values the LAYOUT_ codes; a layout added here also needs
     * a case in getDataBinder and a tag entry in InnerLayoutIdLookup, or its binding is never
     * built or its tag never resolved.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

    static {
        // The case labels in getDataBinder use the same LAYOUT_ constants.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_call, LAYOUT_ACTIVITYCALL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_call_female, LAYOUT_ACTIVITYCALLFEMALE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_call_new, LAYOUT_ACTIVITYCALLNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_user_profile, LAYOUT_ACTIVITYEDITUSERPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_real, LAYOUT_ACTIVITYMAINREAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_rtc, LAYOUT_ACTIVITYMAINRTC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_and_term, LAYOUT_ACTIVITYPRIVACYANDTERM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_up, LAYOUT_ACTIVITYSIGNUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start_app, LAYOUT_ACTIVITYSTARTAPP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_feeedback, LAYOUT_ACTIVITYUSERFEEEDBACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    }

    /**
     * Returns null when layoutId is not in the table, telling the caller this mapper does not
     * handle it. For a known id the root view's tag picks the binding: for example
     * R.layout.activity_sign_up maps to code 8, and a view tagged "layout/activity_sign_up_0"
     * yields a new ActivitySignUpBindingImpl.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is the only check that the view was inflated from the expected layout, so a
            // missing tag fails before the switch is reached.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case either returns a binding or throws, so no case falls through into the next
            // one.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYCALL:
                    // Only the exact "_0" tag is accepted; a tag from any other layout, such as
                    // "layout/fragment_profile_0" arriving with the activity_call id, throws
                    // IllegalArgumentException naming the received tag.
                    if ("layout/activity_call_0".equals(tag)) {
                        return new ActivityCallBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_call is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYCALLFEMALE:
                    if ("layout/activity_call_female_0".equals(tag)) {
                        return new ActivityCallFemaleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_call_female is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYCALLNEW:
                    if ("layout/activity_call_new_0".equals(tag)) {
                        return new ActivityCallNewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_call_new is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYEDITUSERPROFILE:
                    if ("layout/activity_edit_user_profile_0".equals(tag)) {
                        return new ActivityEditUserProfileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_edit_user_profile is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYMAINREAL:
                    if ("layout/activity_main_real_0".equals(tag)) {
                        return new ActivityMainRealBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main_real is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYMAINRTC:
                    if ("layout/activity_main_rtc_0".equals(tag)) {
                        return new ActivityMainRtcBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main_rtc is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYPRIVACYANDTERM:
                    if ("layout/activity_privacy_and_term_0".equals(tag)) {
                        return new ActivityPrivacyAndTermBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_privacy_and_term is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYSIGNUP:
                    if ("layout/activity_sign_up_0".equals(tag)) {
                        return new ActivitySignUpBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYSTARTAPP:
                    if ("layout/activity_start_app_0".equals(tag)) {
                        return new ActivityStartAppBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_start_app is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYUSERFEEEDBACK:
                    if ("layout/activity_user_feeedback_0".equals(tag)) {
                        return new ActivityUserFeeedbackBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_user_feeedback is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTPROFILE:
                    if ("layout/fragment_profile_0".equals(tag)) {
                        return new FragmentProfileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
            }
        }
        // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP.
        return null;
    }

    /**
     * Never builds a binding: for a known layoutId it only checks that views[0] carries a tag, and
     * it returns null in every case that does not throw.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The null and length tests come first so views[0] is read only when the array has an
        // element; a null or empty array skips the tag check.
        if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    /**
     * Reverse lookup from tag string to resource id: "layout/fragment_profile_0" gives
     * R.layout.fragment_profile, while a null or unknown tag gives 0.
     */
    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer tmpVal;
        if (tag == null || (tmpVal = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    /**
     * Only BR._all, id 0, has a name, "_all"; any other id gets null from the SparseArray.
     */
    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int id) {
        return InnerBrLookup.sKeys.get(id);
    }

    /**
     * Builds a new one-element list on each call holding the library's base adapters mapper, so
     * its bindings are looked up alongside this mapper's.
     */
    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Kept in a nested class so its table is built on first use of sKeys rather than when the
     * outer mapper class loads.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(1);

        private InnerBrLookup() {
        }

        static {
            sKeys.put(BR._all, "_all");
        }
    }

    /**
     * Keys must be the same strings getDataBinder compares against the view tag, and values the
     * same resource ids as in INTERNAL_LAYOUT_ID_LOOKUP, so a tag resolved here leads back to the
     * same binding in getDataBinder.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(11);

        private InnerLayoutIdLookup() {
        }

        static {
            sKeys.put("layout/activity_call_0", R.layout.activity_call);
            sKeys.put("layout/activity_call_female_0", R.layout.activity_call_female);
            sKeys.put("layout/activity_call_new_0", R.layout.activity_call_new);
            sKeys.put("layout/activity_edit_user_profile_0", R.layout.activity_edit_user_profile);
            sKeys.put("layout/activity_main_real_0", R.layout.activity_main_real);
            sKeys.put("layout/activity_main_rtc_0", R.layout.activity_main_rtc);
            sKeys.put("layout/activity_privacy_and_term_0", R.layout.activity_privacy_and_term);
            sKeys.put("layout/activity_sign_up_0", R.layout.activity_sign_up);
            sKeys.put("layout/activity_start_app_0", R.layout.activity_start_app);
            sKeys.put("layout/activity_user_feeedback_0", R.layout.activity_user_feeedback);
            sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
        }
    }
}
