/*
 * Checks the generated data binding code. Each listed layout must inflate into its matching
 * BindingImpl class, with every public view field set and the binding reachable again from its
 * root. The mapper must reject a missing or mismatched tag and return null for a layout it does
 * not bind.
 */
package com.dorratec.ahlan.random.livechat.wawa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    private static final int[] LAYOUTS = {R.layout.activity_call, R.layout.activity_call_female,
            R.layout.activity_call_new, R.layout.activity_edit_user_profile, R.layout.activity_main_real,
            R.layout.activity_main_rtc, R.layout.activity_privacy_and_term, R.layout.activity_sign_up,
            R.layout.activity_start_app, R.layout.activity_user_feeedback, R.layout.fragment_profile};

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachLayoutInflatesIntoItsBindingWithEveryViewWired() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int layout : LAYOUTS) {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, null, false);
            StringBuilder name = new StringBuilder();
            // Builds the class name from the resource name: activity_call_female becomes
            // ActivityCallFemale, and BindingImpl is appended after it.
            for (String part : context.getResources().getResourceEntryName(layout).split("_")) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            assertEquals(name + "BindingImpl", binding.getClass().getSimpleName());
            // The public view fields sit on the superclass, the abstract binding, so that class is
            // read rather than the Impl; each must be non-null after inflation.
            for (Field field : binding.getClass().getSuperclass().getDeclaredFields()) {
                if (Modifier.isPublic(field.getModifiers())) {
                    assertNotNull(name + "." + field.getName(), field.get(binding));
                }
            }
            // The root view must lead back to this very binding instance.
            assertEquals(binding, DataBindingUtil.getBinding(binding.getRoot()));
        }
    }

    @Test
    public void mapperRejectsWrongOrMissingTagsAndIgnoresOtherLayouts() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View view = new View(context);
        assertEquals("view must have a tag", assertThrows(RuntimeException.class,
                () -> mapper.getDataBinder(null, view, R.layout.activity_call)).getMessage());
        // A tag for another layout: the female call layout's tag, given together with the plain
        // call layout id, must throw.
        view.setTag("layout/activity_call_female_0");
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, view, R.layout.activity_call));
        // activity_main yields null rather than an exception, even though the view carries the
        // wrong tag.
        assertNull(mapper.getDataBinder(null, view, R.layout.activity_main));
        assertEquals(R.layout.activity_sign_up, mapper.getLayoutId("layout/activity_sign_up_0"));
    }
}
