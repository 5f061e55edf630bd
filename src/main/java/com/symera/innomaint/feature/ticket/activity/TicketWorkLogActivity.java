/*
 * Shows a ticket's work log screen: the activity turns on the toolbar, sets a localized title,
 * inflates its layout through data binding and puts a WorkLogFragment into the frame container.
 * The fragment is built from the "json_object" intent extra.
 */
package com.symera.innomaint.feature.ticket.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.TicketWorkLogBinding;
import com.symera.innomaint.ticket.list.WorkLogFragment;
import com.symera.innomaint.utils.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TicketWorkLogActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setShowToolbar(true);
        setTitle(AssistHelper.companion.getLocalizedString(this, "ASSIST_WORK_LOG"));
        // The layout must be set before the fragment transaction, because the transaction targets
        // R.id.frame_container inside this layout.
        ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.ticket_worklog_activity);
        Intrinsics.checkNotNullExpressionValue(dataBinding, "DataBindingUtil.setConte….ticket_worklog_activity)");
        TicketWorkLogBinding ticketWorkLogBinding = (TicketWorkLogBinding) dataBinding;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "fragmentManager.beginTransaction()");
        WorkLogFragment.Companion companion = WorkLogFragment.Companion;
        String stringExtra = getIntent().getStringExtra("json_object");
        // A missing "json_object" extra becomes an empty string, so the fragment's factory always
        // gets a non-null argument.
        transaction.replace(R.id.frame_container, companion.newInstance(stringExtra != null ? stringExtra : ""));
        transaction.commit();
    }
}
