/*
 * Shows account transactions under section headers by extending TransactionListAdapter with
 * Section headers and AccountTransaction children. A header shows its section's text. A child row
 * shows a title or product symbol, a time, an amount, a status and a side. When a transfer request
 * names this account as payer and a callbacks object is present, accept and reject buttons appear
 * and pass the request to TransactionCallbacks. Rows that hold a withdraw show an arrow and open
 * its details on tap. The account id is read once at construction.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.gl.R;

import app.account.model.AccountTransaction;
import app.account.model.Section;
import app.ui.binding.FuturesRowBinding;
import app.ui.binding.PairViewBinding;
import activity.history.TransactionListAdapter;
import app.transaction.TransactionCallbacks;

import java.util.List;

public final class OrderAdapter extends TransactionListAdapter<Section, AccountTransaction, OrderAdapter.SectionViewHolder, OrderAdapter.OrderViewHolder> {
    public final Context context;
    public final TransactionCallbacks listener;
    /**
     * The same list given to the base class, kept here as well.
     */
    public final List<Section> items;
    /**
     * Account id taken from saved prefs when the adapter is built, and compared with each
     * request's payer id to decide which rows show accept and reject.
     */
    public final int variant;

    /**
     * Header holder that binds the layout's required section text view by hand and fails at
     * creation if it is missing.
     */
    public final class SectionViewHolder extends RecyclerView.ViewHolder {
        public final PairViewBinding binding;

        public SectionViewHolder(View view) {
            super(view);
            // findChildViewById searches the row's descendants for the id, so null means the
            // inflated layout lacks that view.
            AppCompatTextView section = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.section);
            if (section == null) {
                String resourceName = view.getResources().getResourceName(R.id.section);
                // Fails when the holder is created rather than later on bind, and the message
                // carries the resource name of the missing id.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // The root cast requires the header layout's root to be a LinearLayout.
            binding = new PairViewBinding((LinearLayout) view, section);
        }
    }

    /**
     * Child row holder that looks up sixteen required views by id, one after another, before
     * building the binding.
     */
    public final class OrderViewHolder extends RecyclerView.ViewHolder {
        public final FuturesRowBinding binding;

        public OrderViewHolder(View view) {
            super(view);
            // Tracks the id of the view being looked up, for the error message.
            int missingId = R.id.accept;
            AppCompatButton accept = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.accept);
            if (accept != null) {
                // Each step advances missingId before the next lookup, so when a lookup fails the
                // error names the first view that is absent. For example, a missing guideline
                // leaves missingId at R.id.guideline and the four views after it are never
                // searched.
                missingId = R.id.container_buy_sell;
                ConstraintLayout containerBuySell = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.container_buy_sell);
                if (containerBuySell != null) {
                    missingId = R.id.container_crypto;
                    ConstraintLayout containerCrypto = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.container_crypto);
                    if (containerCrypto != null) {
                        missingId = R.id.guideline;
                        Guideline guideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.guideline);
                        if (guideline != null) {
                            missingId = R.id.icon_arrow;
                            AppCompatImageView iconArrow = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.icon_arrow);
                            if (iconArrow != null) {
                                missingId = R.id.image_buy_sell;
                                AppCompatImageView imageBuySell = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.image_buy_sell);
                                if (imageBuySell != null) {
                                    missingId = R.id.layout_button;
                                    RelativeLayout layoutButton = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_button);
                                    if (layoutButton != null) {
                                        missingId = R.id.layout_image;
                                        ConstraintLayout layoutImage = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_image);
                                        if (layoutImage != null) {
                                            missingId = R.id.ll_order_value;
                                            ConstraintLayout orderValueLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                    R.id.ll_order_value);
                                            if (orderValueLayout != null) {
                                                missingId = R.id.order_instrument_name;
                                                AppCompatTextView orderInstrumentName = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                        R.id.order_instrument_name);
                                                if (orderInstrumentName != null) {
                                                    missingId = R.id.order_price;
                                                    AppCompatTextView orderPrice = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                            R.id.order_price);
                                                    if (orderPrice != null) {
                                                        missingId = R.id.order_side_icon;
                                                        AppCompatImageView orderSideIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                R.id.order_side_icon);
                                                        if (orderSideIcon != null) {
                                                            missingId = R.id.order_status;
                                                            AppCompatTextView orderStatus = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                    R.id.order_status);
                                                            if (orderStatus != null) {
                                                                missingId = R.id.order_time;
                                                                AppCompatTextView orderTime = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                        R.id.order_time);
                                                                if (orderTime != null) {
                                                                    missingId = R.id.reject;
                                                                    AppCompatImageView reject = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                            R.id.reject);
                                                                    if (reject != null) {
                                                                        missingId = R.id.txt_buy_sell;
                                                                        AppCompatTextView txtBuySell = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                                R.id.txt_buy_sell);
                                                                        if (txtBuySell != null) {
                                                                            // Reached only when all sixteen views are found. The
                                                                            // root cast requires the row layout's root to be a
                                                                            // ConstraintLayout.
                                                                            binding = new FuturesRowBinding((ConstraintLayout) view, accept,
                                                                                    containerBuySell, containerCrypto, guideline, iconArrow,
                                                                                    imageBuySell, layoutButton, layoutImage, orderValueLayout,
                                                                                    orderInstrumentName, orderPrice, orderSideIcon, orderStatus,
                                                                                    orderTime, reject, txtBuySell);
                                                                            // Returning here skips the throw below, which every
                                                                            // failed lookup falls through to.
                                                                            return;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Only reached after a failed lookup, with missingId naming the view that was not
            // found.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public final long getItemId(int position) {
        // Uses the flat position as the id, so ids are tied to positions and shift when rows are
        // inserted or removed.
        return position;
    }

    /**
     * data must not be null; the same list goes to the base class and into items.
     */
    public OrderAdapter(Context context, List<Section> data, TransactionCallbacks listener) {
        super(data);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
        this.context = context;
        this.items = data;
        this.listener = listener;
        // Read once, so a later change of account in prefs does not reach an adapter that already
        // exists.
        this.variant = SharedPrefs.INSTANCE.getAccountId();
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        // Only child rows have the two images, so header holders are skipped. Both images are
        // cleared whenever a child row is recycled.
        if (holder instanceof OrderViewHolder) {
            OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
            ((AppCompatImageView) orderViewHolder.binding.imageBuySell).setImageDrawable(null);
            ((AppCompatImageView) orderViewHolder.binding.orderSideIcon).setImageDrawable(null);
        }
    }

    // Was missing (written by wallet): the row views and their binding. A header shows the
    // section's title; a transaction row shows its title or coin, time, amount, status and side.
    // A transfer request addressed to this account shows accept (through the 2FA screen) and
    // reject; a row holding a withdraw opens its details.
    @Override
    public final SectionViewHolder onCreateSectionViewHolder(android.view.ViewGroup parent, int viewType) {
        // Inflates the header layout without attaching it to the parent; SectionViewHolder then
        // checks that its view is present.
        return new SectionViewHolder(android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction_section, parent, false));
    }

    @Override
    public final OrderViewHolder onCreateChildViewHolder(android.view.ViewGroup parent, int viewType) {
        // The child layout is checked in OrderViewHolder's constructor, so a layout that lacks one
        // of the required views fails when the row is created.
        return new OrderViewHolder(android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction_order, parent, false));
    }

    /**
     * Writes section.getSection() into the header's text view each time a header is bound.
     */
    @Override
    public final void onBindSectionViewHolder(SectionViewHolder holder, int sectionPosition, Section section) {
        ((AppCompatTextView) holder.binding.secondView).setText(section.getSection());
    }

    /**
     * Sets every shown field and every click listener on each bind, so a recycled row keeps
     * nothing from the transaction it showed before.
     */
    @Override
    public final void onBindChildViewHolder(OrderViewHolder holder, int sectionPosition, int childPosition, AccountTransaction item) {
        FuturesRowBinding binding = holder.binding;
        // The product is found by the transaction's product id in saved prefs. An unknown id gives
        // an empty symbol, and the amount is then followed by only a space.
        app.account.model.Product product = SharedPrefs.INSTANCE.findProduct(item.getProductId());
        String symbol = product != null ? product.getProduct() : "";
        // A null or empty title falls back to the product symbol, so a row with no title whose
        // product is "BTC" shows "BTC".
        binding.orderInstrumentName.setText(item.getTitle() != null && !item.getTitle().isEmpty() ? item.getTitle() : symbol); // a ticket's title is "" (fromApiTransaction)
        // getTimeStamp is treated as epoch milliseconds and formatted in the device's default
        // date-time style and locale.
        binding.orderTime.setText(java.text.DateFormat.getDateTimeInstance().format(new java.util.Date(item.getTimeStamp())));
        // Credit is shown when it is present and non-zero, otherwise debit. For example, credit 0
        // with debit 2.50 shows the debit, and if both are null the amount text is empty.
        java.math.BigDecimal amount = item.getCredit() != null && item.getCredit().signum() != 0 ? item.getCredit() : item.getDebit();
        // stripTrailingZeros with toPlainString turns 2.500 into "2.5" and 1000 into "1000" rather
        // than "1E+3", then appends a space and the symbol.
        binding.orderPrice.setText(amount == null ? "" : amount.stripTrailingZeros().toPlainString() + " " + symbol);
        // Status and side are shown exactly as the transaction holds them.
        binding.orderStatus.setText(item.getStatus());
        binding.txtBuySell.setText(item.getSide());
        final app.account.model.RequestTransferRequest request = item.getRequest();
        // The buttons appear only when there is a listener and a request whose payer id is present
        // and equals the saved account id. The payer id is unboxed for the == comparison after its
        // null check.
        boolean incomingRequest = listener != null && request != null && request.getPayerAccountId() != null && request.getPayerAccountId() == variant;
        binding.layoutButton.setVisibility(incomingRequest ? View.VISIBLE : View.GONE);
        // Listeners are set or cleared on every bind. Accept calls onTransactionLoaded and reject
        // calls onTransactionSelected, both with the request captured from this bind.
        binding.accept.setOnClickListener(incomingRequest ? v -> listener.onTransactionLoaded(request) : null);
        binding.reject.setOnClickListener(incomingRequest ? v -> listener.onTransactionSelected(request) : null);
        final app.account.model.AccountDeposit withdraw = item.getAccountWithdraw();
        // The arrow follows only the presence of a withdraw. The root becomes clickable only when
        // there is also a listener; otherwise its click listener is cleared.
        binding.iconArrow.setVisibility(withdraw != null ? View.VISIBLE : View.GONE);
        binding.getRoot().setOnClickListener(withdraw != null && listener != null ? v -> listener.onOrderDetailsOpened(withdraw) : null);
    }
}
