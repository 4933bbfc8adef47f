package app.api.model;

import java.io.Serializable;

/**
 * A finished internal transfer, read from the detail JSON of its TransferError result;
 * the transfer screens fill in what was sent (input, input_value), to whom (output_id,
 * output_email) and the recipient's tag and name.
 */
public final class TransactionDetails implements Serializable {
    private String input;
    private String inputValue;
    private String outputId;
    private String outputEmail;
    private String recipientUsername;
    private String recipientName;

    public String getInput() { return input; }
    public void setInput(String input) { this.input = input; }
    public String getInputValue() { return inputValue; }
    public void setInputValue(String inputValue) { this.inputValue = inputValue; }
    public String getOutputId() { return outputId; }
    public void setOutputId(String outputId) { this.outputId = outputId; }
    public String getOutputEmail() { return outputEmail; }
    public void setOutputEmail(String outputEmail) { this.outputEmail = outputEmail; }
    public String getRecipientUsername() { return recipientUsername; }
    public void setRecipientUsername(String recipientUsername) { this.recipientUsername = recipientUsername; }
    public String getRecipientName() { return recipientName; }
    public void setRecipientName(String recipientName) { this.recipientName = recipientName; }
}
