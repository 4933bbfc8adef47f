/*
 * Holds five strings, a RecordDetails, three Boolean flags and two Integer numbers. The
 * constructor fills each of them once from a SettingsSource.
 */
package app.codec;

public final class ResultRecord {
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;
    public final RecordDetails details;
    public final String fifthText;
    /**
     * Boxed Boolean and Integer fields can hold null, and unboxing a null throws
     * NullPointerException, so readers should check first.
     */
    public final Boolean firstFlag;
    public final Boolean secondFlag;
    public final Boolean thirdFlag;
    public final Integer firstNumber;
    public final Integer secondNumber;

    // Copies every value from the builder.
    public ResultRecord(SettingsSource source) {
        firstText = source.firstText;
        secondText = source.secondText;
        thirdText = source.thirdText;
        fourthText = source.fourthText;
        // Only the reference is copied, so the source and this record point to the same
        // RecordDetails object.
        details = source.details;
        fifthText = source.fifthText;
        firstFlag = source.firstFlag;
        secondFlag = source.secondFlag;
        thirdFlag = source.thirdFlag;
        firstNumber = source.firstNumber;
        secondNumber = source.secondNumber;
    }
}
