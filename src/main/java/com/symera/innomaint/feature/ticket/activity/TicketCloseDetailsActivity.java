/*
 * Loads a ticket's report and shows it in four tabs: general, spare parts, attachments and others.
 * onCreate takes the SETicketsModel from the "ticket_bean" extra and sends its id to
 * TicketAssistViewModel.fetchReport. The observer stores the response text, rebuilds
 * techTicketModel and the attachments list from response.ticketDetails, and then calls buildTabs.
 * buildTabs creates the fragments from that shared state and passes them to setupViewPager. The
 * pager stays empty until the first non-null report arrives.
 */
package com.symera.innomaint.feature.ticket.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.symera.innomaint.R;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.assist.TabsPagerAdapter;
import com.symera.innomaint.assist.TicketRules;
import com.symera.innomaint.bean.TabsBean;
import com.symera.innomaint.databinding.ActivityTabPagerBinding;
import com.symera.innomaint.feature.attachment.model.AttachmentsModel;
import com.symera.innomaint.feature.attachment.model.TicketAttachmentModel;
import com.symera.innomaint.feature.ticket.model.SETicketsModel;
import com.symera.innomaint.attachment.ui.AttachmentFragment;
import com.symera.innomaint.attachment.ui.AttachmentsFragment;
import com.symera.innomaint.ticket.list.SparePartsFragment;
import com.symera.innomaint.ticket.list.TicketDetailsFragment;
import com.symera.innomaint.ticket.list.TicketGeneralDetailsFragment;
import com.symera.innomaint.ticketassist.TicketAssistViewModel;
import com.symera.innomaint.utils.BaseActivity;
import com.symera.innomaint.utils.NullToDashAdapterFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TicketCloseDetailsActivity extends BaseActivity {
    private ActivityTabPagerBinding activityTabPagerBinding;
    private TabsPagerAdapter adapter;
    /**
     * Starts as the intent's model, and each report emission replaces it with the one parsed from
     * ticketDetails.
     */
    public SETicketsModel techTicketModel;
    private TicketAssistViewModel techTicketsViewModel;
    private final ArrayList<TabsBean> tabs = new ArrayList<>();
    private final ArrayList<AttachmentsModel> attachments = new ArrayList<>();
    /**
     * Replaced with the full "response" object text before buildTabs runs, so the general and
     * others tabs receive the whole response.
     */
    private String responseJson = "";

    private final void buildTabs() {
        // buildTabs runs once per report emission, so clearing stops a second emission from
        // stacking a second set of four tabs.
        tabs.clear();
        tabs.add((new TabsBean(TicketGeneralDetailsFragment.Companion.newInstance(this.responseJson),
                AssistHelper.companion.getLocalizedString(this, "ASSIST_GENERAL"))));
        tabs.add(
                new TabsBean(
                        SparePartsFragment.Companion.newInstance(),
                        AssistHelper.companion.getLocalizedString(this, "ASSIST_SPARE_PARTS")));
        // Picks the attachments tab. An installation ticket whose status is above 10 (for example
        // 11) gets AttachmentsFragment, which loads by ticket id. Any other case (for example
        // status 10) gets AttachmentFragment with the list parsed in loadTicketDetails.
        if (TicketRules.companion.isInstallationTicket(techTicketModel.getWorking_in_problem()) && techTicketModel.getService_engineer_ticket_status() > 10) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id", techTicketModel.getId());
            } catch (JSONException ex) {
                throw sneakyThrow(ex);
            }
            tabs.add(
                    new TabsBean(
                            AttachmentsFragment.Factory.newInstance(jsonObject.toString()),
                            AssistHelper.companion.getLocalizedString(this, "ASSIST_ATTACHMENTS")));
        } else {
            tabs.add(
                    new TabsBean(
                            AttachmentFragment.companion.newInstance(false, attachments),
                            AssistHelper.companion.getLocalizedString(this, "ASSIST_ATTACHMENTS")));
        }
        tabs.add(
                new TabsBean(
                        TicketDetailsFragment.Companion.newInstance(responseJson),
                        AssistHelper.companion.getLocalizedString(this, "ASSIST_OTHERS")));
        // The pager is rebuilt from scratch on every call, with a new adapter over the refreshed
        // tabs.
        setupViewPager();
    }

    private final void loadTicketDetails(JSONObject jsonObject) {
        if (this.techTicketsViewModel != null) {
            // The observer is tied to this activity's lifecycle. A null report leaves the screen
            // unchanged.
            this.techTicketsViewModel.fetchReport(this, jsonObject).observe(this, (report -> {
                try {
                    if (report != null) {
                        setResponseJson(report.getJSONObject("response").toString());
                        JSONObject ticketObject = report.getJSONObject("response").getJSONObject("ticketDetails");
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        gsonBuilder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
                        Gson gson = gsonBuilder.create();
                        // Gson needs the TypeToken's captured type here. The factory registered on
                        // the builder applies to every field of the parsed model.
                        Type type = (new TicketDetailsTypeToken()).getType();
                        setTechTicketModel((SETicketsModel) gson.fromJson(ticketObject.toString(), type));
                        getTechTicketModel().setCheckedinanotherticket(report.getJSONObject("response").getInt("checkedinanotherticket"));
                        getTechTicketModel().setCheckedinanotherticket(report.getJSONObject("response").getInt("checkedinanotherticket"));
                        getTechTicketModel().setCheckedticketID(report.getJSONObject("response").getString("checkedticketID"));
                        // A missing key among these four throws JSONException, which the outer
                        // catch rethrows, so the activity fails instead of showing partial tabs.
                        getTechTicketModel().setFixedOnTrial(report.getJSONObject("response").getInt("fixedOnTrial"));

                        // Attachment parsing has its own catch, so a bad or missing "attachments"
                        // array is only logged. For example, with no "attachments" key the list
                        // stays empty and the tabs are still built.
                        try {
                            this.attachments.clear();
                            ArrayList<TicketAttachmentModel> attachments;
                            JSONArray array = ticketObject.getJSONArray("attachments");
                            GsonBuilder attachmentGsonBuilder = new GsonBuilder();
                            attachmentGsonBuilder.registerTypeAdapterFactory(new NullToDashAdapterFactory());
                            Gson attachmentGson = attachmentGsonBuilder.create();
                            Type attachmentListType = (new TicketAttachmentListTypeToken()).getType();
                            attachments = attachmentGson.fromJson(array.toString(), attachmentListType);
                            for (TicketAttachmentModel ticketAttachment : attachments) {
                                // this.attachments is cleared above, so it holds only this
                                // emission's entries.
                                this.attachments.add(
                                        new AttachmentsModel(
                                                0,
                                                ticketAttachment.getTicket_files_name(),
                                                ticketAttachment.getTicket_files_location(),
                                                ticketAttachment.getFile_type(),
                                                ticketAttachment.getTicket_thumb_image()));
                            }
                        } catch (Exception ex) {
                            AssistHelper.companion.logException(ex);
                        }

                        // This runs after both parses, so the fragments see the new responseJson,
                        // techTicketModel and attachments.
                        buildTabs();
                    }
                } catch (Throwable th) {
                    // Rethrows anything from the report handling unchanged, including checked
                    // JSONException, through sneakyThrow.
                    throw sneakyThrow(th);
                }
            }));
        } else {
            // throw null raises a NullPointerException. This happens only if onCreate has not yet
            // created the view model.
            throw null;
        }
    }

    private final void setupViewPager() {
        adapter = new TabsPagerAdapter(getSupportFragmentManager(), tabs, this, true);
        // The limit equals the page count (4 here), so every tab fragment stays alive while the
        // user swipes between them.
        activityTabPagerBinding.viewpager.setOffscreenPageLimit(adapter.getCount());
        activityTabPagerBinding.viewpager.setAdapter(adapter);
        activityTabPagerBinding.tabs.setupWithViewPager(activityTabPagerBinding.viewpager);
        // buildTabs always adds exactly four tabs, so this flow always picks scrollable mode.
        activityTabPagerBinding.tabs.setTabMode(tabs.size() > 3 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        // This must run after setupWithViewPager, which creates one tab per adapter page. Before
        // that the count would not match the pages.
        int count = activityTabPagerBinding.tabs.getTabCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = activityTabPagerBinding.tabs.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(adapter.createTabView(i));
            } else {
                throw null;
            }
        }
    }

    public final ArrayList<AttachmentsModel> getAttachments() {
        // Returns the same list instance that buildTabs hands to AttachmentFragment, so callers
        // see later refreshes.
        return attachments;
    }

    public final SETicketsModel getTechTicketModel() {
        if (techTicketModel != null) return techTicketModel;
        // throw null raises a NullPointerException when no model is set, rather than returning
        // null.
        throw null;
    }

    public final void setResponseJson(String responseJson) {
        this.responseJson = responseJson;
    }

    public final void setTechTicketModel(SETicketsModel model) {
        this.techTicketModel = model;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowToolbar(true);
        setTitle(AssistHelper.companion.getLocalizedString(this, "ASSIST_TICKET_DETAILS"));
        activityTabPagerBinding = DataBindingUtil.setContentView(this, R.layout.activity_tab_pager);
        try {
            // A missing extra falls back to an empty SETicketsModel. If reading the extra throws,
            // the exception is only logged and techTicketModel keeps its previous value.
            SETicketsModel ticketFromIntent = getIntent().getParcelableExtra("ticket_bean");
            techTicketModel = ticketFromIntent == null ? new SETicketsModel() : ticketFromIntent;
        } catch (Exception ex) {
            AssistHelper.companion.logException(ex);
        }
        // The view model comes straight from the factory, not through a ViewModelProvider, so it
        // is not kept in this activity's ViewModelStore. Each onCreate gets a new one and fetches
        // again.
        techTicketsViewModel = new ViewModelProvider.NewInstanceFactory().create(TicketAssistViewModel.class);
        JSONObject jsonObject = new JSONObject();
        try {
            // The request body is {"id": <ticket id>}. loadTicketDetails must run after this,
            // because it needs both the body and the view model.
            jsonObject.put("id", techTicketModel.getId());
        } catch (JSONException ex) {
            throw sneakyThrow(ex);
        }
        loadTicketDetails(jsonObject);
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original exception object is thrown as is.
        // Callers write "throw sneakyThrow(...)" only so the compiler sees the branch end, because
        // this method never returns.
        throw (T) thrown;
    }
}
