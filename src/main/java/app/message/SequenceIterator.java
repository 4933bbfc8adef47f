/*
 * SplitIterator over a character sequence that also keeps the SplitStrategy it was created with.
 */
package app.message;

public final class SequenceIterator extends SplitIterator {
    public final SplitStrategy strategy;

    public SequenceIterator(SplitStrategy strategy, text.TextSplitter split, CharSequence sequence) {
        super(split, sequence);
        this.strategy = strategy;
    }
}
