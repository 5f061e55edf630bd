/*
 * Shows a searchable bottom sheet that lets the user pick one item from a list in the fragment
 * arguments and returns it in an Intent. The "request_type" argument picks the mode: 1 reads
 * UserModel items from "list", and 2 reads SelectModel items from "purpose_of_visit"; any other
 * value leaves the list empty and clicks do nothing. Each mode keeps a full list and a filtered
 * list. The search box calls filterList, which rebuilds the filtered list from the full one, and a
 * click reads the filtered list at the clicked position.
 */
package com.symera.innomaint.ui.sheet

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.symera.innomaint.R
import com.symera.innomaint.databinding.SelectBottomsheetLayoutBinding
import com.symera.innomaint.feature.common.model.SelectModel
import com.symera.innomaint.feature.visitor_management.model.UserModel
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.feature.adapter.SelectionAdapter
import com.symera.innomaint.adapter.UserSelectionAdapter
import com.symera.innomaint.utils.views.DividerItemDecoration as ListDividerDecoration
import java.util.Locale

/**
 * resultListener may be null; a pick then only dismisses the sheet.
 */
class SelectBottomSheetDialog(private val resultListener: ResultListener? = null) : BottomSheetDialogFragment(),
    UserSelectionAdapter.OnItemClickListener, SelectionAdapter.OnSelectionClickListener {
    private lateinit var userAdapter: UserSelectionAdapter
    private var allUsers: ArrayList<UserModel> = ArrayList()
    private var allSelectModels: ArrayList<SelectModel> = ArrayList()
    /**
     * The filtered lists hold what the adapters show, so click positions index them rather than
     * allUsers or allSelectModels.
     */
    private var filteredUsers: ArrayList<UserModel> = ArrayList()
    private var filteredSelectModels: ArrayList<SelectModel> = ArrayList()
    private lateinit var binding: SelectBottomsheetLayoutBinding
    private lateinit var selectAdapter: SelectionAdapter
    /**
     * Read from the arguments and only passed on to SelectionAdapter; the click handler here
     * returns one item and dismisses.
     */
    private var multipleSelection: Boolean = false
    private var requestType: Int = 0
    interface ResultListener {
        fun onResult(data: Intent)
    }

    /**
     * Puts the clicked item under "selected_list", calls the listener, then dismisses; for any
     * request type other than 1 or 2 it returns with no result and no dismissal.
     */
    override fun onItemClick2(position: Int, view: View) {
        val data = Intent()
        when (requestType) {
            1 -> {
                data.putExtra("selected_list", filteredUsers[position])
            }
            2 -> {
                data.putExtra("selected_list", filteredSelectModels[position])
            }
            else -> return
        }
        resultListener?.onResult(data)
        dismiss()
    }


    /**
     * Fills filteredUsers with every user so that a click before any search indexes the same items
     * the adapter shows; an empty list shows the no-result text instead. Refreshing is switched
     * off and disabled, so pull-to-refresh stays unavailable.
     */
    private fun showUsers() {
        binding.inLayout.swipeRefresh.isRefreshing = false
        binding.inLayout.swipeRefresh.isEnabled = false
        if (allUsers.isNotEmpty()) {
            filteredUsers.addAll(allUsers)
            binding.inLayout.rvView.visibility = View.VISIBLE
            binding.inLayout.txtNoResult.visibility = View.GONE
            userAdapter.setUsers(allUsers)
        } else {
            binding.inLayout.rvView.visibility = View.GONE
            binding.inLayout.txtNoResult.visibility = View.VISIBLE
        }


    }

    /**
     * In mode 2 the arguments are loaded into filteredSelectModels first, so this copies them into
     * allSelectModels, which filterList later searches.
     */
    private fun showSelectModels() {
        binding.inLayout.swipeRefresh.isRefreshing = false
        binding.inLayout.swipeRefresh.isEnabled = false
        if (filteredSelectModels.isNotEmpty()) {
            allSelectModels.addAll(filteredSelectModels)
            binding.inLayout.rvView.visibility = View.VISIBLE
            binding.inLayout.txtNoResult.visibility = View.GONE
            selectAdapter.updateItems(filteredSelectModels)
        } else {
            binding.inLayout.rvView.visibility = View.GONE
            binding.inLayout.txtNoResult.visibility = View.VISIBLE
        }


    }

    /**
     * Matching is a case-insensitive substring test in the default locale: typing "An" gives "an",
     * and names "Anna", "Brian" and "Bob" keep Anna and Brian. Empty text restores the full list.
     * Each mode touches only its own adapter, which is the only one onViewCreated initialized.
     */
    fun filterList(text: String) {
        val lowercaseText = text.lowercase(Locale.getDefault())

        when (requestType) {
            1 -> {
                filteredUsers.clear()
                if (lowercaseText.isEmpty()) {
                    filteredUsers.addAll(allUsers)
                } else {
                    for (user in allUsers) {
                        // A null name throws NullPointerException here.
                        if (user.name!!.lowercase(Locale.getDefault())
                                .contains(lowercaseText)
                        ) {
                            filteredUsers.add(user)
                        }
                    }
                }
                userAdapter.setUsers(filteredUsers)
            }
            2 -> {
                filteredSelectModels.clear()
                if (lowercaseText.isEmpty()) {
                    filteredSelectModels.addAll(allSelectModels)
                } else {
                    for (user in allSelectModels) {
                        if (user.name!!.lowercase(Locale.getDefault())
                                .contains(lowercaseText)
                        ) {

                            filteredSelectModels.add(user)
                        }
                    }
                }
                selectAdapter.updateItems(filteredSelectModels)
            }

        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registered before the dialog is shown so the sheet opens fully expanded.
        dialog?.setOnShowListener(SheetExpandListener.instance)
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.select_bottomsheet_layout, container, false
            )
        return binding.getRoot()
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        multipleSelection =
            arguments?.getBoolean("multiple_selection", false) ?: false
        requestType = arguments?.getInt("request_type", 0) ?: 0
        val activity = requireActivity()
        binding.inLayout.rvView.layoutManager = LinearLayoutManager(activity)
        // The spinner shows only until showUsers or showSelectModels turns it off.
        binding.inLayout.swipeRefresh.isRefreshing = true
        binding.edtSearch.hint = AssistHelper.getLocalizedString(activity, "ASSIST_SEARCH")
        val divider = ListDividerDecoration.Builder(activity).apply {
            color(ContextCompat.getColor(activity, R.color.dashboard_divider))
            sizeResId(R.dimen.divider_dp)
        }.build()
        binding.inLayout.rvView.addItemDecoration(divider)
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        // Only afterTextChanged does any work, refiltering on every edit of the search text.
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {

            }

            override fun afterTextChanged(editSsequence: Editable?) {
                filterList(editSsequence.toString())
            }
        })
        // Each branch creates its adapter empty; the show method then fills it and shows or hides
        // the list.
        when (requestType) {
            1 -> {
                allUsers = arguments?.getParcelableArrayList("list") ?: ArrayList()
                userAdapter = UserSelectionAdapter(ArrayList<UserModel>(), this)
                binding.inLayout.rvView.adapter = userAdapter
                showUsers()
            }
            2 -> {
                filteredSelectModels =
                    arguments?.getParcelableArrayList("purpose_of_visit") ?: ArrayList()
                selectAdapter =
                    SelectionAdapter(ArrayList<SelectModel>(), this, multipleSelection)
                binding.inLayout.rvView.adapter = selectAdapter
                showSelectModels()
            }
        }
    }

}
