/*
 * Loads a schedule's comments into CommentsAdapter on start and again after each comment is sent.
 * The schedule id read in onCreate is the one value shared by both requests.
 */
package com.symera.innomaint.feature.schedule.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.symera.innomaint.R;
import com.symera.innomaint.adapters.CommentsAdapter;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.taskassist.AssistViewModel;
import com.symera.innomaint.databinding.ScheduleCommentsActivityBindingImpl;
import com.symera.innomaint.feature.schedule.model.ScheduleCommentsModel;
import com.symera.innomaint.utils.BaseActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the comments of one schedule (extra json_object holding its "id") and posts a new one.
 */
public final class ScheduleCommentsActivity extends BaseActivity implements View.OnClickListener {
    private ScheduleCommentsActivityBindingImpl binding;
    private AssistViewModel viewModel;
    private CommentsAdapter adapter;
    /**
     * Kept as whatever type the JSON held, number or string, and sent back unchanged in both
     * requests.
     */
    private Object scheduleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowToolbar(true);
        setToolbarTitle(AssistHelper.companion.getLocalizedString(this, "ASSIST_COMMENTS"));
        binding = DataBindingUtil.setContentView(this, R.layout.schedule_comments_activity);
        viewModel = new ViewModelProvider.NewInstanceFactory().create(AssistViewModel.class);
        try {
            String extra = getIntent().getStringExtra("json_object");
            // A missing extra becomes "{}", and its lack of "id" throws here; the screen logs the
            // error and closes, and the return skips all view setup.
            scheduleId = new JSONObject(extra == null ? "{}" : extra).get("id");
        } catch (JSONException e) {
            AssistHelper.companion.logException(e);
            finish();
            return;
        }
        binding.rvView.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty and fills when the first load replies.
        adapter = new CommentsAdapter(new ArrayList<ScheduleCommentsModel>(), this);
        binding.rvView.setAdapter(adapter);
        binding.send.setOnClickListener(this);
        loadComments();
    }

    private void loadComments() {
        try {
            viewModel.loadScheduleComments(this, new JSONObject().put("id", scheduleId)).observe(this, comments -> {
                // A null reply leaves the current list on screen.
                if (comments != null) {
                    adapter.setComments(comments);
                }
            });
        } catch (JSONException e) {
            AssistHelper.companion.logException(e);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.send) return;
        // The text is sent as typed, outer spaces included; only the emptiness check trims it.
        String comment = binding.edtComments.getText() == null ? "" : binding.edtComments.getText().toString();
        if (comment.trim().isEmpty()) {
            AppHelper.utils.showToast(this, AssistHelper.companion.getLocalizedString(this, "ASSIST_PLEASE_ENTER_THE_COMMENT"));
            return;
        }
        try {
            JSONObject request = new JSONObject().put("id", scheduleId).put("comments", comment);
            // The request with id and comments goes through fetchStatusOptions. Whatever the
            // reply, its message is shown as a toast, the field is cleared and the list is loaded
            // again.
            viewModel.fetchStatusOptions(this, request).observe(this, response -> {
                AppHelper.utils.showToast(this, response.optString("message"));
                binding.edtComments.setText("");
                loadComments();
            });
        } catch (JSONException e) {
            AssistHelper.companion.logException(e);
        }
    }
}
