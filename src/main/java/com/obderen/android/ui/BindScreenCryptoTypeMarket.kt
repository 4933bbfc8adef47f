/*
 * Checks that a root view contains each of a fixed list of child view ids, then returns
 * ScreenCryptoTypeMarketBinding.bind(rootView). Each lookup is nested inside the previous one's
 * ?.let, so the first null result skips all deeper lookups and control drops to the error path,
 * where viewId still holds the id that was not found. When every id resolves, the root is cast to
 * FrameLayout and the generated binding builds the result. Being an object that implements (View)
 * -> ScreenCryptoTypeMarketBinding, it can be passed wherever such a function is expected.
 */
package com.obderen.android.ui

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.obderen.android.databinding.ScreenCryptoTypeMarketBinding
import com.obderen.android.gl.R
import com.obderen.android.module.future.ui.customview.ObderenDialogTextView
import com.obderen.android.module.future.ui.customview.ObderenTradeRadioGroup
import com.obderen.android.ui.custom.ObderenCheckBox
import androidx.viewbinding.ViewBindings

/**
 * Stateless singleton: viewId is local to each call, so each call only reads rootView and either
 * returns a binding or throws.
 */
object BindScreenCryptoTypeMarket : (View) -> ScreenCryptoTypeMarketBinding {
    override fun invoke(rootView: View): ScreenCryptoTypeMarketBinding {
        // viewId holds the id of the last lookup so a missing view can be reported by name
        var viewId = R.id.available_balance
        // ViewBindings.findChildViewById searches the subtrees of rootView's children, not
        // rootView itself, and returns null when rootView is not a ViewGroup, so a non-group root
        // fails on this first id.
        ViewBindings.findChildViewById<TextView>(rootView, viewId)?.let { view0: TextView ->
            viewId = R.id.btnBuySell
            ViewBindings.findChildViewById<TextView>(rootView, viewId)?.let { view1: TextView ->
                viewId = R.id.category
                // Example: if available_balance and btnBuySell are found but category is not, this
                // let is skipped, viewId stays R.id.category, and the thrown message names
                // category.
                ViewBindings.findChildViewById<ObderenTradeRadioGroup>(rootView, viewId)?.let { view2: ObderenTradeRadioGroup ->
                    viewId = R.id.cbLowVolume
                    ViewBindings.findChildViewById<ObderenCheckBox>(rootView, viewId)?.let { view3: ObderenCheckBox ->
                        viewId = R.id.changeBtn
                        ViewBindings.findChildViewById<ImageView>(rootView, viewId)?.let { view4: ImageView ->
                            viewId = R.id.edit_line
                            // The edit_line container and the three label views further down are
                            // looked up only to confirm they exist, so their lambdas take no named
                            // parameter.
                            ViewBindings.findChildViewById<LinearLayout>(rootView, viewId)?.let {
                                viewId = R.id.etFirst
                                ViewBindings.findChildViewById<EditText>(rootView, viewId)?.let { view5: EditText ->
                                    viewId = R.id.etSecond
                                    ViewBindings.findChildViewById<EditText>(rootView, viewId)?.let { view6: EditText ->
                                        viewId = R.id.fee
                                        ViewBindings.findChildViewById<ObderenDialogTextView>(rootView, viewId)?.let { view7: ObderenDialogTextView ->
                                            viewId = R.id.firstWrap
                                            ViewBindings.findChildViewById<TextView>(rootView, viewId)?.let { view8: TextView ->
                                                viewId = R.id.hold
                                                ViewBindings.findChildViewById<TextView>(rootView, viewId)?.let { view9: TextView ->
                                                    viewId = R.id.label_available_balance
                                                    ViewBindings.findChildViewById<TextView>(rootView, viewId)?.let {
                                                        viewId = R.id.label_hold
                                                        ViewBindings.findChildViewById<TextView>(rootView, viewId)?.let {
                                                            viewId = R.id.label_max_amount
                                                            ViewBindings.findChildViewById<TextView>(rootView, viewId)?.let {
                                                                viewId = R.id.llFirstBlock
                                                                ViewBindings.findChildViewById<LinearLayout>(rootView, viewId)?.let { view10: LinearLayout ->
                                                                    viewId = R.id.llSecondBlock
                                                                    ViewBindings.findChildViewById<LinearLayout>(rootView, viewId)?.let { view11: LinearLayout ->
                                                                        viewId = R.id.market_price
                                                                        ViewBindings.findChildViewById<ObderenDialogTextView>(rootView, viewId)?.let { view12: ObderenDialogTextView ->
                                                                            viewId = R.id.max_amount
                                                                            ViewBindings.findChildViewById<TextView>(rootView, viewId)?.let { view13: TextView ->
                                                                                viewId = R.id.net
                                                                                ViewBindings.findChildViewById<ObderenDialogTextView>(rootView, viewId)?.let { view14: ObderenDialogTextView ->
                                                                                    viewId = R.id.order_total
                                                                                    ViewBindings.findChildViewById<ObderenDialogTextView>(rootView, viewId)?.let { view15: ObderenDialogTextView ->
                                                                                        viewId = R.id.secondWrap
                                                                                        ViewBindings.findChildViewById<TextView>(rootView, viewId)?.let { view16: TextView ->
                                                                                            viewId = R.id.through_text
                                                                                            ViewBindings.findChildViewById<TextView>(rootView, viewId)?.let { view17: TextView ->
                                                                                                val view18 = rootView as FrameLayout
                                                                                                // This return leaves invoke directly from inside the
                                                                                                // inline let chain, so the throw below runs only
                                                                                                // after some lookup has returned null.
                                                                                                return ScreenCryptoTypeMarketBinding.bind(rootView)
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
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message. An id
        // these resources do not know makes it throw Resources.NotFoundException instead.
        val name = rootView.resources.getResourceName(viewId)
        // Thrown as a NullPointerException naming the missing view, e.g. a message ending in
        // id/category for the example above.
        throw NullPointerException("Missing required view with ID: " + name)
    }
}
