package app.transaction;

import android.os.Build;
import androidx.lifecycle.MutableLiveData;
import com.obderen.android.core.data.SharedPrefUtil;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import app.account.model.AccountTransaction;
import app.account.model.Section;
import prefs.PrefsStore;
import storage.PersistedPreferences;
import utils.MiscUtils;

// Declares a final class that cannot be subclassed, ensuring a fixed implementation.
public final class TransactionRepository {

    public MutableLiveData<List<Section>> pendingLiveData = new MutableLiveData<>();

    public MutableLiveData<List<Section>> completedLiveData = new MutableLiveData<>();

    public MutableLiveData<List<Section>> failedLiveData = new MutableLiveData<>();

    // TransactionState object to hold the state of transactions.
    public TransactionState transactionState = new TransactionState(null, null, null, null, null, null, null, null, null, null, null, 2047, null);

    // ArrayList to hold a list of AccountTransaction objects.
    public ArrayList<AccountTransaction> transactions;

    // Loads the stored transaction state, or starts with an empty one.
    public TransactionRepository() {
        try {
            ArrayList<Section> list = new ArrayList<>();

            // Read the stored preferences model from its file.
            PrefsStore accountModel;
            // A missing file and a failed read both leave accountModel null, so a fresh
            // PersistedPreferences is used below.
            try {
                String name = PersistedPreferences.class.getName();
                File file = new File(com.obderen.android.ObderenApplication.appContext.getFilesDir(), name);
                if (file.exists()) {
                    String json = kotlin.io.FilesKt.readText(file, kotlin.text.Charsets.UTF_8);
                    accountModel = MiscUtils.GsonInstance.fromJson(json, PersistedPreferences.class);
                } else {
                    accountModel = null;
                }
            } catch (Exception e) { // Catch any exceptions that might occur during deserialization.
                e.printStackTrace();
                accountModel = null;
            }

            // If the model could not be read, create a new one.
            if (accountModel == null) {
                // newInstance() needs an accessible no-argument constructor. Its checked
                // exceptions leave through sneakyThrow unwrapped.
                accountModel = PersistedPreferences.class.newInstance();
            }

            String data;
            // API 23 and below read the key from SharedPrefUtil, while newer versions read it from
            // the stored model, so writes must go to the matching place.
            if (Build.VERSION.SDK_INT <= 23) {
                // Up to API level 23 the data is read from SharedPrefUtil.
                data = SharedPrefUtil.readString("TransactionData");
            } else {
                // Above API level 23 the data is read from the stored preferences model.
                data = ((PersistedPreferences) accountModel).prefs.getString("TransactionData");
            }

            // If transaction data is not null, proceed with deserialization.
            if (data != null) {
                // The stored JSON replaces the whole state. status must be present, because addAll
                // throws NullPointerException on a null list and that failure escapes the
                // constructor.
                this.transactionState = MiscUtils.GsonInstance.fromJson(data, TransactionState.class);
                list.clear();
                list.addAll(this.transactionState.status);
            } else {
                // When nothing is stored, the state matches the field initializer.
                this.transactionState = new TransactionState(null, null, null, null, null, null, null, null, null, null, null, 2047, null);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions, such as those of newInstance(), without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets any throwable, checked or not, leave unchanged. The return type
        // only allows callers to write "throw".
        throw (T) thrown;
    }
}
