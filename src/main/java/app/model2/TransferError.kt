/*
 * Holds an error response decoded by Gson, with defaults filling absent keys.
 */
package app.model2

import com.google.gson.annotations.SerializedName as JsonKey

data class TransferError(
    @JsonKey("result") val result: Boolean = false,
    @JsonKey("errormsg") val message: String? = null,
    @JsonKey("errorcode") val code: Int = 0,
    @JsonKey("detail") val detail: String? = null,
    @JsonKey("requestcode") val requestCode: String? = null,
    @JsonKey("TFaAuthenticated") val tfaIsAuthenticated: Boolean = false,
    @JsonKey("errMsg") val tfaErrorMessage: String? = null,
) {
    /**
     * The first non-null of three message fields wins; for example, a null message with detail "x"
     * yields "x", and all null yields "".
     */
    fun getErrorMessage(): String = message ?: detail ?: tfaErrorMessage ?: ""
    companion object {
        const val CODE_2FA_REQUIRED = 199
    }
}
