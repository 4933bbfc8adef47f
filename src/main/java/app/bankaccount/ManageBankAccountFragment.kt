/*
 * Lets the user review and delete saved bank accounts. The list starts from the MyBankAccounts
 * held in the fragment arguments and lives in bankAccounts, the same list object given to
 * BankAccountsAdapter, so every change is an in-place edit followed by refreshViews. A remove tap
 * in the adapter stores selectedAccount and opens a confirm dialog, whose onConfirm call deletes
 * on the server and then updates the list and the saved copy. refreshAccounts reloads the config
 * and the saved accounts. onViewCreated must run before refreshViews, since it creates the
 * adapter.
 */
package app.bankaccount

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import android.annotation.SuppressLint
import android.os.Bundle
import app.util.putBundleValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.client.RxBus
import app.codec.AppUtils
import androidx.core.os.bundleOf
import app.event.AccountDeletedEvent
import app.model2.BankAccount
import app.model2.MyBankAccounts
import app.network2.ApiClient
import app.trade.ui.ConfirmDialogType
import app.trade.ui.GenericWarningDialog
import app.ui.binding.FragmentManageBankAccountBinding
import app.ui.widget.getStackTraceText
import app.ui.widget.onDebouncedClickListener as setOnDebouncedClick
import app.ui.widget.setVisible
import com.obderen.android.MainActivity
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.ui.AddBankAccountFragment
import com.obderen.android.ui.showAddBankAccount
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.handleErrorMessage
import com.obderen.android.utils.extensions.showSuccess
import com.obderen.android.utils.extensions.viewBinding
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlin.reflect.KProperty

class ManageBankAccountFragment : Fragment(R.layout.fragment_manage_bank_account),
    GenericWarningDialog.WarningListener, AddBankAccountFragment.Parent {

    private val binding by viewBinding(ManageBankAccountBindingFactory)
    private val disposables = CompositeDisposable()
    /**
     * Cast on first use, so the host activity must be a MainActivity or that first access throws.
     */
    val mainActivity by lazy { activity as MainActivity }
    /**
     * The adapter holds this exact instance, so contents are replaced with clear and addAll rather
     * than a new list.
     */
    @JvmField val bankAccounts = ArrayList<BankAccount>()
    /**
     * Assigned in onViewCreated; calling refreshViews before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bankAccountsAdapter: BankAccountsAdapter
    /**
     * Written by the adapter callback before the dialog opens and read in onConfirm, where a null
     * falls back to id 0.
     */
    @JvmField var selectedAccount: BankAccount? = null
    /**
     * Backed by the arguments Bundle under the key "myBankAccounts", the property's name, so it is
     * kept across recreation like any Fragment argument.
     */
    var myBankAccounts by BankAccountsArgumentDelegate(this)

    /**
     * Errors go to handleErrorMessage tagged "refreshAccounts". A null config or a null saved list
     * leaves everything unchanged.
     */
    override fun refreshAccounts(){
        // Added to disposables so onDestroyView cancels it before the callback can reach a
        // released binding.
        disposables.add(ApiClient.INSTANCE.getConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onError = {
                    mainActivity.handleErrorMessage(it.getStackTraceText("refreshAccounts"))
                },
                onNext = {
                    // The config (config/config.json) holds no accounts: the list comes from the saved copy.
                    it?.let { _ -> SharedPrefs.getSavedBankAccounts() }?.let {
                            // The new config is stored before the redraw, so rows resolve bank
                            // names against it.
                            refreshAccounts ->
                        SharedPrefs.setConfigResponse(it)
                        // clear then addAll keeps the list instance the adapter reads.
                        bankAccounts.clear()
                        bankAccounts.addAll(refreshAccounts.bankAccounts)
                        refreshViews()
                    }

                }
            ))
    }

    override fun onConfirm(warning: ConfirmDialogType) {
        // On success the flow posts AccountDeletedEvent, removes selectedAccount from the list by
        // equality (nothing happens if it is absent), saves the shortened list, and only then
        // refreshes the views; errors go to handleErrorMessage tagged "deleteBankAccount".
        ApiClient.apiService.deleteBankAccount(selectedAccount?.id ?: 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onError = {
                    mainActivity.handleErrorMessage(it.getStackTraceText("deleteBankAccount"))
                },
                onNext = {
                    RxBus.post(AccountDeletedEvent())
                    bankAccounts.remove(selectedAccount)
                    SharedPrefs.saveBankAccounts(MyBankAccounts(bankAccounts)) // the withdrawal screen reads the saved copy on return
                    // Left before the answer: the deletion still counts, only the gone view is not touched.
                    if (view == null) return@subscribeBy
                    refreshViews()
                    mainActivity.showSuccess(getString(R.string.delete_bank_account_success))
                }
            )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshViews(){
        // Every row is rebound, since any edit may have happened to the shared list.
        bankAccountsAdapter.notifyDataSetChanged()
        // With items, addBankAccount is passed true and emptyResult false; with an empty list it
        // is the reverse.
        binding.addBankAccount.setVisible(bankAccounts.isNotEmpty())
        binding.emptyResult.setVisible(bankAccounts.isEmpty())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        GeneralHelper.applyThemeBackground(binding.root)
        // Copies the argument's accounts into bankAccounts, so later edits change this list and
        // not the one in the arguments.
        bankAccounts.addAll(myBankAccounts.bankAccounts)
        // selectedAccount is recorded for every action, but the dialog opens only for "yes", the
        // one action BankAccountsAdapter sends. The dialog gets the bank's default name, empty
        // strings for a missing account name or number, and verified as true only when verify is
        // 1.
        bankAccountsAdapter = BankAccountsAdapter(bankAccounts, onAction = { bankAccount, action ->
            selectedAccount = bankAccount
            if (action == "yes") {
                // The dialog calls back onConfirm on its parent, so it goes on the child manager.
                AppUtils.showDialog(this, ConfirmDialogType.Confirm_Delete_Bank, bundleOf(
                    "bank" to SharedPrefs.getConfigResponse()?.allBanks?.get(bankAccount.bankId.toString())?.name,
                    "account_name" to bankAccount.accName.orEmpty(),
                    "account_no" to bankAccount.accNo.orEmpty(),
                    "verified" to (bankAccount.verify == 1)))
            }
        })
        with(binding.bankAccounts) {
            layoutManager = LinearLayoutManager(context)
            adapter = bankAccountsAdapter
        }

        // Debounced by 1500 ms, so a double tap does not pop the back stack twice.
        binding.cancel.setOnDebouncedClick(1500L) { parentFragmentManager.popBackStack() }
        binding.addBankAccount.setOnClickListener {
            showAddBankAccount()
        }

        // Both buttons open the same add-account screen.
        binding.addNewBankAccount.setOnClickListener {
            showAddBankAccount()
        }

        refreshViews()
    }

    override fun onDestroyView() {
        // clear disposes pending calls but keeps the container usable if the view is created
        // again.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Stores the property in the fragment's arguments instead of a field, so the value is tied to
     * the arguments Bundle.
     */
    private class BankAccountsArgumentDelegate(private val fragment: Fragment) {

        operator fun getValue(thisRef: Any, property: KProperty<*>): MyBankAccounts = with(fragment) {
            // The arguments must already hold a MyBankAccounts under the property's name;
            // otherwise the non-null cast throws.
            arguments?.get(property.name) as MyBankAccounts
        }

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
            with(fragment) {
                var args = arguments
                // A fragment created without arguments gets a fresh Bundle attached before the
                // first write.
                if (args == null) {
                    args = Bundle()
                    arguments = args
                }
                args.putBundleValue(property.name, value)
            }
        }
    }

    /**
     * Checks each required view in a fixed order and builds the binding only when all are found;
     * the root must be a ConstraintLayout.
     */
    object ManageBankAccountBindingFactory : (View) -> FragmentManageBankAccountBinding {
        override fun invoke(view: View): FragmentManageBankAccountBinding {
            // Reports the first required view that is missing from the layout
            var missingId = R.id.add_bank_account
            val addBankAccount = ViewBindings.findChildViewById<LinearLayout>(view, R.id.add_bank_account)
            if (addBankAccount != null) {
                missingId = R.id.add_new_bank_account
                val addNewBankAccount = ViewBindings.findChildViewById<TextView>(view, R.id.add_new_bank_account)
                if (addNewBankAccount != null) {
                    missingId = R.id.bank_accounts
                    val bankAccounts = ViewBindings.findChildViewById<RecyclerView>(view, R.id.bank_accounts)
                    if (bankAccounts != null) {
                        missingId = R.id.cancel
                        val cancel = ViewBindings.findChildViewById<ImageView>(view, R.id.cancel)
                        if (cancel != null) {
                            missingId = R.id.empty_result
                            val emptyResult = ViewBindings.findChildViewById<LinearLayout>(view, R.id.empty_result)
                            if (emptyResult != null) {
                                // The root is cast here, before the last three checks, so a root
                                // of another type throws ClassCastException instead of the
                                // missing-view message.
                                val root = view as ConstraintLayout
                                missingId = R.id.toolbar
                                // toolbar, transaction_title and txt_no_result are checked only
                                // for presence; none of them is passed into the binding.
                                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.toolbar) != null) {
                                    missingId = R.id.transaction_title
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.transaction_title) != null) {
                                        missingId = R.id.txt_no_result
                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.txt_no_result) != null) {
                                            return FragmentManageBankAccountBinding(
                                                addBankAccount,
                                                addNewBankAccount,
                                                bankAccounts,
                                                cancel,
                                                emptyResult,
                                                root
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName gives the package:type/entry form, so a layout lacking only cancel
            // ends the message with "id/cancel".
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
