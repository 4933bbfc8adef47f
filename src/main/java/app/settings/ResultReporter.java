/*
 * Adapts the ScanCallback interface to a ResultListener supplied at construction; the status
 * reaches the listener unchanged, on the thread that called onScanDone.
 */
package app.settings;

import android.annotation.SuppressLint;

import app.callbacks.ScanCallback;
import app.modes.ResultListener;
import app.results.ScanStatus;

public final class ResultReporter implements ScanCallback{

    public final ResultListener handler;

    /**
     * A null listener is accepted here but makes onScanDone throw NullPointerException.
     */
    public ResultReporter(ResultListener resultListener){
        this.handler = resultListener;
    }

    @Override
    @SuppressLint({"WrongThread"})
    public final void onScanDone(ScanStatus status){
        // Every callback forwards the reported status to the listener.
        ScanStatus successful = ScanStatus.SUCCESSFUL;
        this.handler.onResult(status);
    }
}
