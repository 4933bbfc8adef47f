/*
 * Carries eleven text strings across Parcel boundaries and nests ErrorMessages, which fills a
 * MessageDialog with localized strings keyed by MessageKey. The constructor takes the texts in
 * first-to-eleventh order. writeToParcel and the Parcel constructor both use the order first,
 * second, seventh through eleventh, third through sixth. Those two must stay identical, because
 * Parcel values are read back by position, not by name.
 */
package app.overlay2;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.obderen.android.gl.R;

import app.overlay.MessageDialog;

public final class ReticleData implements Parcelable {
	/**
	 * The platform rebuilds instances through CREATOR; newArray only allocates, leaving every slot
	 * null.
	 */
	public static final Parcelable.Creator<ReticleData> CREATOR;
	public final String firstText;
	public final String secondText;
	public final String seventhText;
	public final String eighthText;
	public final String ninthText;
	public final String tenthText;
	public final String eleventhText;
	public final String thirdText;
	public final String fourthText;
	public final String fifthText;
	public final String sixthText;

	static {
		CREATOR = (Parcelable.Creator) new Parcelable.Creator<ReticleData>() {
			public final ReticleData createFromParcel(final Parcel parcel) {
				return new ReticleData(parcel);
			}

			public final ReticleData[] newArray(final int n) {
				return new ReticleData[n];
			}
		};
	}

	/**
	 * Any argument may be null: Parcel.writeString accepts null and readString returns it, so
	 * nulls survive a round trip.
	 */
	public ReticleData(final String firstText, final String secondText, final String thirdText, final String fourthText,
			final String fifthText, final String sixthText, final String seventhText, final String eighthText,
			final String ninthText, final String tenthText, final String eleventhText) {
		this.firstText = firstText;
		this.secondText = secondText;
		this.thirdText = thirdText;
		this.fourthText = fourthText;
		this.fifthText = fifthText;
		this.sixthText = sixthText;
		this.seventhText = seventhText;
		this.eighthText = eighthText;
		this.ninthText = ninthText;
		this.tenthText = tenthText;
		this.eleventhText = eleventhText;
	}

	/**
	 * Returns 0 because only strings are written, with no file descriptors.
	 */
	public final int describeContents() {
		return 0;
	}

	/**
	 * The flags argument n is unused. Example of why order matters: seventhText is written third,
	 * so a reader taking the third string as thirdText would get seventhText.
	 */
	public final void writeToParcel(final Parcel parcel, final int n) {
		parcel.writeString(this.firstText);
		parcel.writeString(this.secondText);
		parcel.writeString(this.seventhText);
		parcel.writeString(this.eighthText);
		parcel.writeString(this.ninthText);
		parcel.writeString(this.tenthText);
		parcel.writeString(this.eleventhText);
		parcel.writeString(this.thirdText);
		parcel.writeString(this.fourthText);
		parcel.writeString(this.fifthText);
		parcel.writeString(this.sixthText);
	}

	/**
	 * Reads in exactly the write order above; a new field must go at the same position in both
	 * methods.
	 */
	public ReticleData(final Parcel parcel) {
		this.firstText = parcel.readString();
		this.secondText = parcel.readString();
		this.seventhText = parcel.readString();
		this.eighthText = parcel.readString();
		this.ninthText = parcel.readString();
		this.tenthText = parcel.readString();
		this.eleventhText = parcel.readString();
		this.thirdText = parcel.readString();
		this.fourthText = parcel.readString();
		this.fifthText = parcel.readString();
		this.sixthText = parcel.readString();
	}

	/**
	 * Puts a resource string for each of the eleven MessageKey values in the constructor, using
	 * the getString and putString it inherits from MessageDialog.
	 */
	public static final class ErrorMessages extends MessageDialog {
		public ErrorMessages(final Context context) {
			super(context);
			this.putString(MessageKey.NOT_MATCHING_TITLE, this.getString(R.string.mb_data_not_match_title));
			this.putString(MessageKey.NOT_MATCHING_MESSAGE, this.getString(R.string.mb_data_not_match_msg));
			this.putString(MessageKey.RETRY_BUTTON, this.getString(R.string.mb_data_not_match_retry_button));
			this.putString(MessageKey.FIRST_SIDE_INSTRUCTIONS, this.getString(R.string.mb_blinkid_front_instructions));
			this.putString(MessageKey.FLIP_INSTRUCTIONS, this.getString(R.string.mb_blinkid_camera_flip_document));
			this.putString(MessageKey.ERROR_MOVE_CLOSER, this.getString(R.string.mb_blinkid_camera_high));
			this.putString(MessageKey.ERROR_MOVE_FARTHER, this.getString(R.string.mb_blinkid_camera_near));
			this.putString(MessageKey.UNSUPPORTED_DOC_TITLE, this.getString(R.string.mb_unsupported_document_title));
			this.putString(MessageKey.UNSUPPORTED_DOC_MESSAGE, this.getString(R.string.mb_unsupported_document_message));
			this.putString(MessageKey.RECOGNITION_TIMEOUT_TITLE, this.getString(R.string.mb_recognition_timeout_dialog_title));
			this.putString(MessageKey.RECOGNITION_TIMEOUT_MESSAGE, this.getString(R.string.mb_recognition_timeout_dialog_message));
		}

		/**
		 * Returns this same instance, typed as Object for the MessageDialog base.
		 */
		@Override
		public final Object getSelf() {
			return this;
		}

		/**
		 * The declaration order differs from the put order in the constructor, and none of the
		 * code shown relies on ordinals; a new key needs its own putString line above.
		 */
		public enum MessageKey {
			NOT_MATCHING_TITLE, NOT_MATCHING_MESSAGE, UNSUPPORTED_DOC_TITLE, UNSUPPORTED_DOC_MESSAGE,
			RECOGNITION_TIMEOUT_TITLE, RECOGNITION_TIMEOUT_MESSAGE, RETRY_BUTTON, FIRST_SIDE_INSTRUCTIONS,
			FLIP_INSTRUCTIONS, ERROR_MOVE_CLOSER, ERROR_MOVE_FARTHER
		}
	}
}
