/*
 * Shows a horizontal strip of two tabs and swaps the matching fragment into one container.
 * onCreate builds the tab list and adapter, routes tab clicks through selectTab to showFragment,
 * then calls loadUsers, which passes a JSON request to the view model's submitVisitorRequest and
 * observes what it returns. Each parsed answer replaces userList and reopens the approval tab, so
 * userList is the state shared between the observer and showFragment. Nothing here fills the
 * container before that answer or a tab click. The add menu item opens VMAppointmentReqActivity
 * for a result, and RESULT_OK reopens the approval tab.
 */
package com.symera.innomaint.feature.visitor_management.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import android.view.View;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.GsonBuilder;
import com.symera.innomaint.R;
import com.symera.innomaint.adapters.GroupAdapter;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.bean.GroupItem;
import com.symera.innomaint.databinding.GroupsTabsBinding;
import com.symera.innomaint.feature.visitor_management.model.UserModel;
import com.symera.innomaint.utils.BaseActivity;
import com.symera.innomaint.utils.NullToDashAdapterFactory;
import com.symera.innomaint.utils.views.DecorationBuilder;
import com.symera.innomaint.utils.views.DividerItemDecoration;
import com.symera.innomaint.appointment.tools.VMMyRequestFragment;
import com.symera.innomaint.appointment.tools.VMApprovalRequestFragment;
import com.symera.innomaint.visitor.request.viewmodel.VisitorRequestViewModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VisitorManagement extends BaseActivity {
    /**
     * Tab ids, not list positions: they are stored in each GroupItem and compared in showFragment.
     */
    private int approvalTabId = 1;
    private GroupAdapter groupAdapter;
    private GroupsTabsBinding groupsTabsBinding;
    /**
     * Index order matches adapter positions, which the click listener uses to map a position back
     * to a tab id.
     */
    private ArrayList<GroupItem> groupList = new ArrayList<>();
    private int myRequestTabId = 2;
    private VisitorRequestViewModel viewModel;
    /**
     * Starts empty and is replaced whole, not mutated, by the observer in loadUsers.
     */
    private ArrayList<UserModel> userList = new ArrayList<>();

    /**
     * Static entry points used by the anonymous observer and click listener below to reach private
     * members.
     */
    public static final void selectTab(VisitorManagement visitorManagement, int tabId) {
        visitorManagement.showFragment(tabId);
    }

    public static final int getApprovalTabId(VisitorManagement visitorManagement) {
        return visitorManagement.approvalTabId;
    }

    public static final ArrayList getGroupList(VisitorManagement visitorManagement) {
        return visitorManagement.groupList;
    }

    public static final void setUserList(VisitorManagement visitorManagement, ArrayList arrayList) {
        visitorManagement.userList = arrayList;
    }

    /**
     * Any id other than approvalTabId opens the own-requests list, VMMyRequestFragment. Replace keeps exactly one fragment
     * in the container. The approval fragment gets whatever userList holds at that moment, so
     * before loading completes it is the initial empty list.
     */
    private final void showFragment(int tabId) {
        Fragment newInstance;
        if (tabId == this.approvalTabId) {
            newInstance = new VMApprovalRequestFragment().newInstance(this.userList);
        } else {
            newInstance = new VMMyRequestFragment().newInstance();
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        beginTransaction.replace(R.id.frame_container, newInstance, "");
        beginTransaction.commit();
    }

    private final void loadUsers() {
        try {
            // JSONObject.put can throw the checked JSONException; it is caught below, and then no
            // observer is registered.
            JSONObject request = new JSONObject().put("fk_master_id", "17").put("search_val", "");
            // Observing with this activity as lifecycle owner ties delivery to its lifecycle;
            // every emitted response is parsed again.
            this.viewModel.submitVisitorRequest(this, request).observe(this, new Observer<JSONObject>() {
                @Override
                public void onChanged(JSONObject response) {
                    try {
                        // A null response leaves userList and the shown fragment unchanged.
                        if (response == null) {
                            return;
                        }
                        // Expects the list at response.users; a missing key throws JSONException,
                        // which rethrow lets escape onChanged instead of being logged.
                        JSONArray users = response.getJSONObject("response").getJSONArray("users");
                        GsonBuilder builder = new GsonBuilder();
                        builder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
                        // The token's type makes Gson build UserModel elements inside an
                        // ArrayList.
                        Object parsed = builder.create().fromJson(users.toString(), new UserListTypeToken().getType());
                        setUserList(VisitorManagement.this, (ArrayList) parsed);
                        // Every successful answer switches to the approval tab, even if the
                        // own-requests tab was showing.
                        selectTab(VisitorManagement.this, getApprovalTabId(VisitorManagement.this));
                    } catch (Throwable thrown) {
                        throw rethrow(thrown);
                    }
                }

                // Lets checked exceptions such as JSONException pass through unchanged.
                @SuppressWarnings("unchecked")
                private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                    // The unchecked cast to T is erased, so no ClassCastException occurs; the
                    // RuntimeException return type only lets the call site read as a throw
                    // statement.
                    throw (T) thrown;
                }
            });
        } catch (JSONException e) {
            // On failure the activity keeps the empty userList and shows no fragment until a tab
            // is clicked.
            AssistHelper.companion.logException(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The request code is not checked, so any successful result reopens the
        // approval tab with the current userList.
        if (resultCode == Activity.RESULT_OK) {
            showFragment(this.approvalTabId);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setShowToolbar(true);
        AssistHelper.Companion companion = AssistHelper.companion;
        setTitle(companion.getLocalizedString(this, "ASSIST_VISITOR_MANAGEMENT"));
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.groups_tabs);
        this.groupsTabsBinding = (GroupsTabsBinding) binding;
        // Calling the factory directly creates a new view model on each onCreate, not one kept
        // across recreation, so a rotation loads the users again.
        ViewModel vm = new ViewModelProvider.NewInstanceFactory().create(VisitorRequestViewModel.class);
        this.viewModel = (VisitorRequestViewModel) vm;
        RecyclerView recyclerView = this.groupsTabsBinding.rvGroups;
        // Orientation 0 is horizontal, laying the tabs out side by side.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.groupsTabsBinding.rvGroups.setHasFixedSize(true);
        RecyclerView groupsRecycler = this.groupsTabsBinding.rvGroups;
        DecorationBuilder.BaseBuilder<DividerItemDecoration.Builder> dividerBuilder = new DividerItemDecoration.Builder(this);
        // A transparent divider sized by size_5 acts only as spacing between tabs.
        dividerBuilder.color(ContextCompat.getColor(this, android.R.color.transparent));
        dividerBuilder.sizeResId(R.dimen.size_5);
        groupsRecycler.addItemDecoration(((DividerItemDecoration.Builder) dividerBuilder).build());
        // Approval sits at position 0 and own requests at position 1.
        this.groupList.add(new GroupItem(this.approvalTabId, companion.getLocalizedString(this, "ASSIST_APPROVAL_REQUEST"), null));
        this.groupList.add(new GroupItem(this.myRequestTabId, companion.getLocalizedString(this, "ASSIST_MY_REQUEST"), null));
        this.groupAdapter = new GroupAdapter(this, this.groupList);
        RecyclerView recyclerView2 = this.groupsTabsBinding.rvGroups;
        recyclerView2.setAdapter(this.groupAdapter);
        this.groupAdapter.setOnGroupClickListener(new GroupAdapter.OnGroupClickListener() {
            @Override
            public void onGroupClick(int menuIndex) {
                // menuIndex is an adapter position; the item's id, not the position, picks the
                // fragment.
                Object group = getGroupList(VisitorManagement.this).get(menuIndex);
                selectTab(VisitorManagement.this, ((GroupItem) group).getId());
            }
        });
        // Must run after viewModel is assigned above, since loadUsers calls it.
        loadUsers();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_visitor, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.add_menu) {
            // Request code 100 is not checked in onActivityResult.
            startActivityForResult(new Intent(this, VMAppointmentReqActivity.class), 100);
        }
        // The superclass is still called for every item, the add item included.
        return super.onOptionsItemSelected(menuItem);
    }
}
