package app.codec;

/**
 * A single-method callback for StepEvents. StepDispatcher both implements it and forwards to it.
 */
public interface StepListener {
    void handle(StepEvent event);
}
