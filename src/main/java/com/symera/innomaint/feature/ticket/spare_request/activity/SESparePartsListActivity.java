/*
 * Hosts the spare-parts list screen. On creation it sets a localized toolbar title, inflates a
 * frame layout and places a new SparePartsFragment in its content frame. Successful activity
 * results are relayed to every fragment the activity manages.
 */
package com.symera.innomaint.feature.ticket.spare_request.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.FrameLayoutBinding;
import com.symera.innomaint.ticket.list.SparePartsFragment;
import com.symera.innomaint.utils.location.LocationUpdateListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class SESparePartsListActivity extends LocationUpdateListener {
    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // -1 is Activity.RESULT_OK, so only successful results are forwarded; other result codes
        // stop at the superclass.
        if (i2 == -1) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            List<Fragment> list = supportFragmentManager.getFragments();
            Intrinsics.checkNotNullExpressionValue(list, "supportFragmentManager.fragments");
            Iterator<Fragment> it = list.iterator();
            while (it.hasNext()) {
                Fragment next = it.next();
                // Each fragment entry is null-checked before it gets the same request code, result
                // code and intent.
                if (next != null) {
                    next.onActivityResult(i, i2, intent);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setShowToolbar(true);
        setTitle(AssistHelper.Companion.getLocalizedString(this, "ASSIST_ADD_SPARE_PARTS"));
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_frame_layout);
        Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.setConte…ut.activity_frame_layout)");
        FrameLayoutBinding frameLayoutBinding = (FrameLayoutBinding) binding;
        SparePartsFragment newInstance = SparePartsFragment.Companion.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_frame, newInstance);
        // commitAllowingStateLoss does not throw if state was already saved, but the replacement
        // may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items go onto the inherited toolbar instead of the passed menu; returning true still
        // shows the options menu.
        toolbar.inflateMenu(R.menu.add_menu);
        return true;
    }
}
