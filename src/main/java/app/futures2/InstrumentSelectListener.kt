/*
 * Passes a picked instrument's futures data to the activity and toggles the chart panel; a pick
 * without futures data does nothing.
 */
package app.futures2

import app.account.model.Instrument

class InstrumentSelectListener(val parent: FuturesChartFragment) : ItemListener {
    override fun onPicked(item: Instrument?) {
        item?.futuresData?.let { instrument ->
            parent.mainActivity?.setFuturesInstrument(instrument)
            parent.toggleExpandedPanel()
        }
    }
}
