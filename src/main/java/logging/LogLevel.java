/*
 * Levels in ascending order; Logger2 compares them by this declaration order, with NONE last.
 */
package logging;

public enum LogLevel {
    DEBUG, INFO, ERROR, NONE
}
