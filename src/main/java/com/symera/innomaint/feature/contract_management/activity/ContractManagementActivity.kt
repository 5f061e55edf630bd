/*
 * Fetches a contract record, parses it with Gson into a ContractModel and shows its documents as
 * pager tabs, with a logout action in the toolbar. onCreate binds the layout, creates the
 * RemoteViewModel, reads the "is_from_profile" extra and calls loadProfile. The observer in
 * loadProfile parses the response, falls back to an empty model and only then calls setupTabs, so
 * the tabs exist only after a response arrives. The logout menu item opens a confirmation dialog
 * whose OK button runs requestLogout, which clears preferences and opens LoginActivity when the
 * server reports success.
 */
package com.symera.innomaint.feature.contract_management.activity

import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.assist.TabsPagerAdapter
import com.symera.innomaint.bean.TabsBean
import com.symera.innomaint.databinding.ContractManagementBinding
import com.symera.innomaint.feature.contract_management.document.DocumentFragment
import com.symera.innomaint.feature.contract_management.model.ContractModel
import com.symera.innomaint.remote.RemoteViewModel
import com.symera.innomaint.homepage.LoginActivity
import com.symera.innomaint.utils.AppPreferences
import com.symera.innomaint.utils.BaseActivity
import com.symera.innomaint.utils.NullToDashAdapterFactory
import com.symera.innomaint.utils.views.CustomTabLayout
import org.json.JSONException
import org.json.JSONObject

class ContractManagementActivity : BaseActivity() {

    /**
     * Set from the parsed response in loadProfile, or replaced by an empty ContractModel; it must
     * be initialized before setupTabs reads it.
     */
    private lateinit var bean: ContractModel
    /**
     * Holds the "is_from_profile" extra (default 0); the value 1 hides the first toolbar menu
     * item.
     */
    private var fromProfile: Int = 0
    /**
     * One instance serves both the record fetch and the logout request.
     */
    private lateinit var profileViewModel: RemoteViewModel

    lateinit var layoutBinding: ContractManagementBinding
    private fun loadProfile() {
        profileViewModel.loadRecord(this, JSONObject())
            .observe(this,
                object : Observer<JSONObject?> {
                    override fun onChanged(response: JSONObject?) {
                        try {
                            // A null response throws on the !! and a missing "response" key throws
                            // JSONException; both are caught below and only logged.
                            bean = GsonBuilder().registerTypeAdapterFactory(NullToDashAdapterFactory()).create().fromJson(response!!.getJSONObject("response").toString(),
                                object : TypeToken<ContractModel>() {}.type)
                        } catch (e: Exception) {
                            AssistHelper.logException(e)
                        }
                        // This check matters only when the first parse fails; after a later failed
                        // emission the previously parsed bean is kept.
                        if (!::bean.isInitialized) {
                            bean = ContractModel()
                        }
                        // Runs on every emission, so each new response rebuilds the adapter and
                        // tab views.
                        setupTabs()
                    }
                })
    }

    private fun setupTabs() {
        val mFragmentList = ArrayList<TabsBean>()
        // Each fragment receives the whole bean together with a number 1, 2 or 3, paired here with
        // the contract, compliance and general titles.
        mFragmentList.add(TabsBean(DocumentFragment.Companion.newInstance(bean, 1), AssistHelper.getLocalizedString(this, "ASSIST_CONTRACT")))
        mFragmentList.add(TabsBean(DocumentFragment.Companion.newInstance(bean, 2), AssistHelper.getLocalizedString(this, "ASSIST_COMPLIANCE")))
        // The third tab is added only for this role, so the pager has either 2 or 3 pages.
        if (AssistHelper.isRoleType6(this)) {
            mFragmentList.add(TabsBean(DocumentFragment.Companion.newInstance(bean, 3), AssistHelper.getLocalizedString(this, "ASSIST_GENERAL")))
        }
        val mAdapter = TabsPagerAdapter(supportFragmentManager, mFragmentList, this, true)
        // A limit equal to the page count keeps every page alive. For example, with 3 tabs the
        // limit is 3, so no fragment is destroyed while swiping.
        layoutBinding.viewpager.offscreenPageLimit = mAdapter.count
        layoutBinding.viewpager.adapter = mAdapter
        val mTabLayout = findViewById<View>(R.id.tabs) as CustomTabLayout
        mTabLayout.setupWithViewPager(layoutBinding.viewpager)
        // setupWithViewPager creates the tabs from the adapter, so custom views can only be set
        // afterwards; tab index i matches adapter position i.
        for (i in 0 until mTabLayout.tabCount) {
            val tab = mTabLayout.getTabAt(i)!!
            tab.setCustomView(mAdapter.createTabView(i))
        }
    }

    private fun requestLogout() {
        val jsonParams = JSONObject()
        jsonParams.put("refreshtoken", AppPreferences(this).refreshToken)
        jsonParams.put("client_id", AppPreferences(this).clientId)
        jsonParams.put("id", AppPreferences(this).userId)

        // Refresh token, client id and user id are sent; the result is handled only in this
        // observer.
        profileViewModel.loadEntries(this, jsonParams)
            .observe(this,
                Observer { response ->
                    if (response.length() != 0) {
                        try {
                            // getBoolean throws JSONException when "status" is missing or not a
                            // boolean; that exception is caught below and only logged.
                            if (response.getBoolean("status")) {
                                AppHelper.showResponseMessage(this, response)
                                // Stored preferences are cleared before LoginActivity starts, and
                                // finish removes this screen from the back stack.
                                AppPreferences(this).clear()
                                val mIntent = Intent(this@ContractManagementActivity, LoginActivity::class.java)
                                startActivity(mIntent)
                                finish()
                            } else {
                                AppHelper.showErrorMessage(this, response)
                            }
                        } catch (e: JSONException) {
                            AssistHelper.logException(e)
                        }
                    }
                })
    }

    /**
     * Show logout dialog
     */
    private fun showDialog() {
        val logoutAlertDialog: AlertDialog.Builder = AlertDialog.Builder(this)
        logoutAlertDialog.setMessage(resources.getString(R.string.message_logout))
        logoutAlertDialog.setPositiveButton(AssistHelper.getLocalizedString(this, "ASSIST_OK"), DialogInterface.OnClickListener { dialog, which ->
            dialog.cancel()
            // The logout request is asynchronous, so the dialog closes before any response
            // arrives.
            requestLogout()
        })
        // Cancel does nothing beyond the dialog's default dismissal.
        logoutAlertDialog.setNegativeButton(AssistHelper.getLocalizedString(this, "ASSIST_CANCEL"), NoOpClickListener)
        logoutAlertDialog.show()
    }
    /**
     * Moves forward one page only while currentItem + 1 is below the ViewPager's child view count.
     * For example, at item 0 with 3 children it moves to item 1.
     */
    fun selectNextTab() {
        val currentTab = layoutBinding.viewpager.currentItem + 1
        if (currentTab < layoutBinding.viewpager.childCount)
            layoutBinding.viewpager.currentItem = layoutBinding.viewpager.currentItem + 1
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowToolbar(true)
        setToolbarTitle(AssistHelper.getLocalizedString(this, "ASSIST_CONTRACT"))
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_contract_management)
        // NewInstanceFactory.create builds a fresh instance that no ViewModelStore retains, so
        // each onCreate, including after rotation, fetches the record again.
        profileViewModel = ViewModelProvider.NewInstanceFactory().create(RemoteViewModel::class.java)
        fromProfile = intent.getIntExtra("is_from_profile", 0)
        toolbar.inflateMenu(R.menu.activity_menu_contract)
        loadProfile()
    }

    /**
     * Create menu inside the toolbar
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_menu_contract, menu)
        // When the screen is opened with fromProfile 1, the first menu item is hidden; otherwise
        // its icon is tinted white.
        if (fromProfile == 1) {
            menu.getItem(0).setVisible(false)
        } else {
            val drawable = menu.getItem(0).icon!!
            // mutate keeps the white filter from changing the drawable state shared with other
            // uses of the same icon.
            drawable.mutate()
            drawable.setColorFilter(ContextCompat.getColor(this, R.color.colorWhite), PorterDuff.Mode.SRC_IN)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the logout item is handled here; every other item goes to the superclass.
        if (item.itemId == R.id.nav_logout) {
            showDialog()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private object NoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {}
    }
}
