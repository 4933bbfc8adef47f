/*
 * Models one staking earn entry as an attributes part and a relationships part. Gson reads it from
 * JSON by its field names, and it moves between Android components as a Parcelable. The parcel
 * holds the attributes record followed by the relationships record, so createFromParcel must read
 * them in that order. formatTitle and buildEarnInfo both walk the relationships down to the
 * staking product and staking term attributes. buildEarnInfo flattens those, plus the earn
 * attributes, into an AvailedProduct that keeps a reference back to this entry.
 */
package app.staking;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import kotlin.text.StringsKt;

public final class EarnData implements Parcelable {
    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<EarnData> CREATOR = new EarnDataCreator();
    @SerializedName("attributes")
    private StakingAttributes attributes;
    @SerializedName("relationships")
    private Relationships relationships;

    public static final class EarnDataCreator implements Parcelable.Creator<EarnData> {
        @Override
        public EarnData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Attributes are read first because writeToParcel writes them first; swapping these
            // two reads would misalign every field that follows.
            StakingAttributes attributes = StakingAttributes.CREATOR.createFromParcel(parcel);
            Relationships relationships = Relationships.CREATOR.createFromParcel(parcel);
            return new EarnData(attributes, relationships);
        }

        @Override
        public EarnData[] newArray(int size) {
            return new EarnData[size];
        }
    }

    /**
     * Both parts must be non-null or the Kotlin checks throw here, which lets equals, hashCode and
     * writeToParcel dereference them directly.
     */
    public EarnData(StakingAttributes attributes, Relationships relationships) {
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        Intrinsics.checkNotNullParameter(relationships, "relationships");
        this.attributes = attributes;
        this.relationships = relationships;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean sameAttributes;
        boolean sameRelationships;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EarnData)) {
            return false;
        }
        EarnData earnData = (EarnData) obj;
        sameAttributes = Intrinsics.areEqual(this.attributes, earnData.attributes);
        if (!sameAttributes) {
            return false;
        }
        sameRelationships = Intrinsics.areEqual(this.relationships, earnData.relationships);
        return sameRelationships;
    }

    /** Product name followed by the term name, with "Tier" replaced by the given label. */
    public final String formatTitle(Context context, String tierLabel) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The replacement is case-sensitive and covers every occurrence, so a term named "Tier 2"
        // with label "Level" becomes "Level 2", giving for example "Gold - Level 2", while "tier
        // 2" is left unchanged.
        String termName = StringsKt.replace(this.relationships.getStakingTerm().getData().getAttributes().getName(), "Tier", tierLabel, false);
        return this.relationships.getStakingProduct().getData().getAttributes().getName() + " - " + termName;
    }

    @Override
    public final int hashCode() {
        // Combines the same two parts that equals compares, so equal entries get equal hashes; for
        // example, attribute hash 2 and relationship hash 5 give 2*31+5 = 67.
        return this.relationships.hashCode() + (this.attributes.hashCode() * 31);
    }

    /** Maps this earn entry onto an availed product; ids that are not known here are -1. */
    public final AvailedProduct buildEarnInfo() {
        BigDecimal annualYield = this.attributes.getAnnualYield();
        // A missing base or additional yield counts as zero, so the sum never touches null; for
        // example, 4.5 and null give a total of 4.5.
        if (annualYield == null) {
            annualYield = BigDecimal.ZERO;
        }
        Intrinsics.checkNotNullExpressionValue(annualYield, "ay");
        BigDecimal additionalYield = this.attributes.getAdditionalAnnualYield();
        if (additionalYield == null) {
            additionalYield = BigDecimal.ZERO;
        }
        Intrinsics.checkNotNullExpressionValue(additionalYield, "aay");
        BigDecimal totalYield = annualYield.add(additionalYield);
        Intrinsics.checkNotNullExpressionValue(totalYield, "this.add(other)");
        int productId = this.relationships.getStakingProduct().getData().getAttributes().getProductId();
        // Any casing of "fixed" is normalised to lowercase, so "FIXED" becomes "fixed", while
        // other types such as "flexible" pass through unchanged; termType below keeps the raw
        // text.
        String rateType = "fixed".equalsIgnoreCase(this.relationships.getStakingTerm().getData().getAttributes().getStakingType()) ? "fixed" : this.relationships.getStakingTerm().getData().getAttributes().getStakingType();
        String termType = this.relationships.getStakingTerm().getData().getAttributes().getStakingType();
        String totalYieldText = totalYield.toPlainString();
        int productFlag = this.relationships.getStakingProduct().getData().getAttributes().isActive() ? 1 : 0;
        String investmentAmount = this.attributes.getAmount().toPlainString();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // TimeUnit.convert truncates toward zero, so 1999 milliseconds becomes 1 second; the Date
        // objects themselves are passed on as well as these second counts.
        long startSeconds = timeUnit.convert(this.attributes.getStartDate().getTime(), TimeUnit.MILLISECONDS);
        Date startDate = this.attributes.getStartDate();
        Date endDate = this.attributes.getEndDate();
        long endSeconds = timeUnit.convert(this.attributes.getEndDate().getTime(), TimeUnit.MILLISECONDS);
        Date createdAt = this.attributes.getCreatedAt();
        Date updatedAt = this.attributes.getUpdatedAt();
        // A fresh random id is drawn on every call, so two calls on the same entry give products
        // with different ids.
        int randomId = kotlin.random.Random.Default.nextInt();
        int fixedFlag = "fixed".equalsIgnoreCase(this.relationships.getStakingTerm().getData().getAttributes().getStakingType()) ? 1 : 0;
        Integer duration = this.relationships.getStakingTerm().getData().getAttributes().getTermInDays();
        // A term with no day count is treated as lasting 1 day.
        int durationValue = duration != null ? duration.intValue() : 1;
        Intrinsics.checkNotNullExpressionValue(investmentAmount, "toPlainString()");
        // The trailing this lets the built product refer back to its source entry.
        return new AvailedProduct(randomId, -1, -1, -1, investmentAmount, -1, "0", "", "", "", Integer.valueOf(productId), null, termType, startDate, endDate, startSeconds, endSeconds, createdAt, updatedAt, productFlag, totalYieldText, Integer.valueOf(durationValue), rateType, null, Integer.valueOf(fixedFlag), null, 0.0d, null, this);
    }

    @Override
    public final String toString() {
        StringBuilder builder = unnamed.UiHelpers.builderOf("EarnData(attributes=");
        builder.append(this.attributes);
        builder.append(", relationships=");
        builder.append(this.relationships);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Order must match createFromParcel: attributes first, then relationships, each written by
        // its own writeToParcel.
        this.attributes.writeToParcel(parcel, flags);
        this.relationships.writeToParcel(parcel, flags);
    }
}
