/*
 * Callbacks that the PIN handlers raise. onPinChange carries no PIN value.
 */
package ui.pinpad;

public interface PinLockListener {
    
    void onComplete(String pin);

    void onEmpty();

    void onPinChange();

    void onSideAction();

}
