package com.symera.innomaint.databinding;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.symera.innomaint.DataBinderMapperImpl;
import com.symera.innomaint.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Every layout that the mapper lists inflates through DataBindingUtil into its binding, and every
 * view and included binding that the binding holds is set: a missing id, a wrong view type, a
 * wrong root tag or a missing include fails it.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyMappedLayoutBindsEveryField() throws Exception {
        Field lookupField = DataBinderMapperImpl.class.getDeclaredField("layoutIdLookup");
        lookupField.setAccessible(true);
        SparseIntArray lookup = (SparseIntArray) lookupField.get(null);
        // an activity's inflater, as the screens have: a layout may hold a fragment
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Context context = new ContextThemeWrapper(activity, R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> problems = new ArrayList<>();
        for (int i = 0; i < lookup.size(); i++) {
            String layout = context.getResources().getResourceEntryName(lookup.keyAt(i));
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, lookup.keyAt(i), null, false);
                if (binding == null) {
                    problems.add(layout + ": no binding");
                    continue;
                }
                for (Class<?> type = binding.getClass(); type != ViewDataBinding.class; type = type.getSuperclass()) {
                    for (Field field : type.getDeclaredFields()) {
                        int modifiers = field.getModifiers();
                        if (Modifier.isPublic(modifiers) && !Modifier.isStatic(modifiers) && field.get(binding) == null) {
                            problems.add(layout + ": " + type.getSimpleName() + "." + field.getName() + " not set");
                        }
                    }
                }
            } catch (RuntimeException e) {
                problems.add(layout + ": " + e);
            }
        }
        assertTrue(lookup.size() + " layouts, problems: " + String.join("\n", problems), problems.isEmpty());
    }
}
