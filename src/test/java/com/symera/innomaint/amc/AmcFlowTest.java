package com.symera.innomaint.amc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.symera.innomaint.R;
import com.symera.innomaint.feature.MoreMenuTestCase;

import java.util.ArrayList;
import java.util.List;

/** Shared steps of the AMC and site-inspection tests: list texts, on top of Home's More sheet. */
public abstract class AmcFlowTest extends MoreMenuTestCase {

    /** The texts of each row the list shows. */
    protected static List<String> rows(RecyclerView list) {
        layout(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    protected static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString() + "|";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.append(texts(group.getChildAt(i)));
            }
        }
        return texts.toString();
    }

    protected static boolean anyRowContains(List<String> rows, String text) {
        for (String row : rows) {
            if (row.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The list of the fragment's page. */
    protected static RecyclerView listOf(Fragment page) {
        return page.requireView().findViewById(R.id.rv_view);
    }

    /** The dialog fragment the screen shows. */
    protected DialogFragment dialogOf(FragmentActivity activity) {
        return shownDialog(activity);
    }

}
