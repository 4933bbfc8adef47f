/*
 * Defines the two PIN screen modes, SET_PIN and ENTER_PIN.
 */
package app.dispatch4;

public enum PinScreenMode {
    SET_PIN,
    ENTER_PIN,
}
