/*
 * Lets the user choose a leverage for one position with a seek bar and reports the choice to the
 * parent fragment. The position is kept in the fragment arguments, and the secondary constructor
 * only writes it there. onViewCreated derives a cap from the cached bracket data and snaps it to a
 * 20, 25 or 50 tier. That tier picks the tick list from the product config, and the method builds
 * clickable labels under the bar. validateLeverage runs on every progress change, so the confirm
 * button is disabled whenever the chosen value exceeds the cap.
 */
package app.futures.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.isVisible
import app.instrument.market.InstrumentViewModel
import app.model2.Position2 as PositionInfo
import com.obderen.android.databinding.DialogAdjustLeverageBinding
import app.ui.util.applyFullScreenDialogLayout
import app.ui.widget.setTextViewColor
import app.util.put
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.viewBinding
import dialog.BaseDialogFragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import org.koin.androidx.viewmodel.ext.android.viewModel

class LeverageDialog() : BaseDialogFragment(R.layout.dialog_adjust_leverage) {

    val binding by viewBinding(DialogAdjustLeverageBinding::bind)

    /**
     * The cast is lazy, so it runs only on the confirm path, and only when the parent is not a
     * FuturesActionListener; a parent of another type then throws ClassCastException.
     */
    val dialogHost: FutureDialogInterface by lazy { parentFragment as FutureDialogInterface }

    private val viewModel: InstrumentViewModel by viewModel()

    // Stored in the fragment arguments under the property name
    private var item: PositionInfo by object : ReadWriteProperty<Any, PositionInfo> {
        override fun getValue(thisRef: Any, property: KProperty<*>): PositionInfo =
            arguments?.get(property.name) as PositionInfo

        override fun setValue(thisRef: Any, property: KProperty<*>, value: PositionInfo) {
            val bundle = arguments ?: Bundle().also { arguments = it }
            bundle.put(property.name, value)
        }
    }

    /**
     * Writes the position into the arguments, where the no-argument constructor's instance reads
     * it back.
     */
    constructor(position: PositionInfo) : this() {
        item = position
    }

    /**
     * A null value counts as -1 and always passes, and the check is strictly greater: with a cap
     * of 50, a value of 50 enables confirm and 51 disables it and shows the error.
     */
    fun validateLeverage(value: Int?, maxLeverage: Int) {
        if ((value ?: -1) > maxLeverage) {
            binding.confirm.isEnabled = false
            binding.lblError.isVisible = true
            binding.lblError.text = "The maximum leverage for this coin is $maxLeverage."
            binding.lblError.setTextViewColor(R.color.btz_color_danger)
            binding.lblError.isVisible = true
            binding.confirm.setTextViewColor(R.color.white_30)
        } else {
            binding.confirm.isEnabled = true
            binding.lblError.setTextViewColor(R.color.btz_color_muted)
            binding.confirm.setTextViewColor(R.color.btz_color_background_primary)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyFullScreenDialogLayout()
        val value = item.leverage
        val arrayList = arrayListOf<String>()
        val symbol = item.symbol
        val leverage20 = 20
        val leverage25 = 25
        val leverage50 = 50
        // The first bracket of the symbol's leverage brackets gives the starting leverage
        val cappedLeverage = viewModel.run { SharedPrefUtil.getBinanceLeverageBracket()?.second?.firstOrNull { it.symbol == symbol } }?.brackets?.first()?.initialLeverage ?: value.toIntOrNull() ?: leverage20
        var maxLeverage = cappedLeverage
        // Worked cases: a cap of 15 gives tier 20, 22 gives 25, and 75 gives 50 with maxLeverage
        // lowered to 50. A cap of 40 gives tier 50 but keeps maxLeverage at 40, so 41 to 50 on the
        // bar are rejected.
        val bracketLeverage = when {
            cappedLeverage <= leverage20 -> leverage20
            cappedLeverage in (leverage20 + 1)..leverage25 -> leverage25
            else -> {
                if (cappedLeverage > leverage50) maxLeverage = leverage50
                leverage50
            }
        }
        // Prefers the configured level list whose last entry equals the tier, then the first
        // configured list, then a built-in list. Its first and last entries become the seek bar
        // bounds.
        val leverageRange = SharedPrefs.getProductConfig()?.futuresLeverage?.firstOrNull { levels -> levels.last() == bracketLeverage } ?: SharedPrefs.getProductConfig()?.futuresLeverage?.firstOrNull() ?: listOf(1, 5, 10, 15, 20)
        leverageRange.forEach { arrayList.add("${it}x") }
        binding.leverage.min = leverageRange.first()
        binding.leverage.max = leverageRange.last()
        leverageRange.firstOrNull()?.let { first ->
            val middle = binding.middle
            val textView = LayoutInflater.from(middle.context).inflate(R.layout.layout_seekbar_text, middle, false) as TextView
            textView.text = "${first}x"
            textView.setOnClickListener { binding.leverage.progress = first }
            middle.addView(textView)
        }
        // Each later level gets a spacer before its label, so the default list gives five labels
        // and four spacers. Tapping a label moves the bar to that level.
        leverageRange.drop(1).forEach { leverage ->
            val middle = binding.middle
            middle.addView(LayoutInflater.from(middle.context).inflate(R.layout.layout_seekbar_space, middle, false))
            val textMiddle = binding.middle
            val textView = LayoutInflater.from(textMiddle.context).inflate(R.layout.layout_seekbar_text, textMiddle, false) as TextView
            textView.text = "${leverage}x"
            textView.setOnClickListener { binding.leverage.progress = leverage }
            textMiddle.addView(textView)
        }
        binding.leverage.progress = Integer.parseInt(value)
        binding.cancel.setOnClickListener { dismiss() }
        // Both branches send the current progress, but only the host branch also gets the cap.
        binding.confirm.setOnClickListener {
            // The trade page's header (a FuturesActionListener, not a FutureDialogInterface) shows it too.
            (parentFragment as? app.futures.dialogs.FuturesActionListener)?.setLeverage(item.symbol, binding.leverage.progress) ?: dialogHost.changeLeverage(
                Triple(
                    item.symbol,
                    binding.leverage.progress,
                    maxLeverage
                )
            )
            dismiss()
        }
        binding.leverage.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.txtLeverage.text = "${progress}x"
                validateLeverage(progress, maxLeverage)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        binding.txtLeverage.text = "${value}x"
        validateLeverage(Integer.parseInt(value), maxLeverage)
    }
}
