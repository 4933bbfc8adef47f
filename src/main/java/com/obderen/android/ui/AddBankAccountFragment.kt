/*
 * Shows a dialog sheet where the user picks a bank from the configured list, types an account
 * number and asks the onboarding view model to verify them. Tapping a bank stores its code in
 * _selectedBank and updates the grid's selection marks. Editing the number enables the verify
 * button only when both a bank and a number are present. The view model's BooleanFlagState stops
 * the button's progress and then either shows the linked panel or opens a failure dialog. Done
 * tells the parent fragment to refresh its accounts.
 */
package com.obderen.android.ui

import app.adapters.BankAdapter
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.obderen.android.MainActivity
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.databinding.AddBankAccountBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.handleErrorMessage
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.obderen.android.utils.extensions.viewBinding
import dialog.BaseDialogFragment
import dialog.DialogHelper
import app.onboarding.BooleanFlagState
import app.onboarding.OnboardingViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.widget.TextChangedCallback
import app.ui.util.applyDialogWindow

class AddBankAccountFragment : BaseDialogFragment(R.layout.add_bank_account) {
    /**
     * The cast runs lazily on the first Done tap, so a parent fragment that does not implement
     * Parent throws ClassCastException only at that point.
     */
    val parentCallback by lazy {
        parentFragment as Parent
    }

    val binding by viewBinding(AddBankAccountBinding::bind)

    val viewModel by viewModel<OnboardingViewModel>()

    interface Parent {
        fun refreshAccounts()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyDialogWindow()
        GeneralHelper.applyThemeBackground(binding.flRoot)

        with(binding) {
            done.setOnClickListener {
                parentCallback.refreshAccounts()
                dismiss()
            }

            viewLifecycleOwner.bindProgressButton(btnVerifyBankAccount)
            btnVerifyBankAccount.setOnClickListener {
                // Hides the linked panel left by an earlier success, so only the new result shows.
                parentLinked.visibility = View.GONE

                // Stays disabled while the request runs, and only a true result enables it again.
                btnVerifyBankAccount.isEnabled = false
                val seleccts = etAccountNumber.text?.toString() ?: ""

                // A missing bank code or number text is sent as an empty string.
                viewModel.verifyBankAccount(_selectedBank ?: "", seleccts)
                btnVerifyBankAccount.showProgress {
                    buttonTextRes = R.string.verify_bank_account_capital
                    progressColorRes = R.color.white
                }
            }

            val obderenUser = SharedPrefUtil.obderenUser

            if (obderenUser != null && context != null) {
                val nameTH = obderenUser.kycNameTH ?: ""
                val nameEN = obderenUser.kycName ?: ""
                // The Thai KYC name is preferred, and the English name is used when the Thai one
                // is null or blank.
                txtAccountName.text = if (nameTH.isBlank()) nameEN else nameTH
            }

            // Keeps only banks from allBanks whose key is in allBanksUse; a missing config or list
            // gives an empty grid.
            val bankAdapter = BankAdapter(SharedPrefs.getConfig()?.allBanks?.filter {
                // keep only the banks listed in allBanksUse
                SharedPrefs.getConfig()?.allBanksUse?.contains(it.key) == true
            }?.values?.toList() ?: listOf()) { bank ->
                val selectedBank = bank

                this@AddBankAccountFragment._selectedBank = bank.code

                val currentAdapter = grid.adapter as? BankAdapter

                currentAdapter?.apply {
                    // Sets the selected flag on the adapter's existing items in place, true only
                    // for items equal to the tapped bank, and then redraws the whole grid.
                    val newList = banks.map {
                        it.selected = (it == selectedBank)
                        it
                    }
                    banks = newList
                    notifyDataSetChanged()
                }
            }

            etAccountNumber.addTextChangedListener(TextChangedCallback {
                // This check runs only on text changes, so choosing a bank after typing does not
                // update the button.
                btnVerifyBankAccount.isEnabled = !_selectedBank.isNullOrEmpty() && etAccountNumber.text.toString().isNotEmpty()
            })


            grid.adapter = bankAdapter

            back.setOnClickListener {
                dismiss()
            }

            // Only BooleanFlagState is handled; any other state is ignored.
            viewModel.state.observe(viewLifecycleOwner) {
                when (it) {
                    is BooleanFlagState -> {
                        if (it.flag) {
                            // hideProgress puts back the button's current text as its label.
                            btnVerifyBankAccount.hideProgress(btnVerifyBankAccount.text.toString())
                            btnVerifyBankAccount.isEnabled = true
                            parentLinked.visibility = View.VISIBLE
                        } else {
                            btnVerifyBankAccount.hideProgress(btnVerifyBankAccount.text.toString())
                            // Shown over the sheet (the activity's message lay under it)
                            DialogHelper.showDetailDialog(requireContext(), getString(R.string.failed), getString(R.string.server_error), getString(R.string.ok_big))
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds the code of the last tapped bank and stays null until a bank is chosen.
     */
    var _selectedBank: String? = null
}

fun Fragment.showAddBankAccount() {
    // The sheet is shown on this fragment's childFragmentManager, which makes this fragment its
    // parentFragment, so it must implement Parent to receive refreshAccounts.
    AddBankAccountFragment().apply {
        this.arguments = bundleOf(
            "from" to this@showAddBankAccount.getString(R.string.FragmentWallet)
        )
    }.show(this.childFragmentManager, null)

}
