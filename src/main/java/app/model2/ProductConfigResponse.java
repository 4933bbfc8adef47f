/*
 * Holds the remote product and feature configuration that Gson decodes from one JSON object
 * through the @SerializedName keys. The data includes per-location product and instrument maps,
 * exclusion lists, minimum amounts, feature switches, shortcut data, currency and domain lists,
 * and futures data. Nothing is computed here; each getter returns its field exactly as decoded, so
 * a key missing from the JSON surfaces as null and callers must handle that. The no-argument
 * constructor gives Gson an instance with every field null, which Gson then fills by reflection.
 * equals, hashCode and toString are written out field by field and share one field set.
 */
package app.model2;


import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;


public final class ProductConfigResponse {
    /**
     * Values are LinkedLists, which keep the JSON array order. Gson builds a LinkedList here
     * because the declared type names that concrete class.
     */
    @SerializedName("location_products")
    private Map<String, LinkedList<Integer>> locationProduct;
    @SerializedName("BTZProductID")
    private Integer btzProductID;
    @SerializedName("product_transaction_except")
    private ArrayList<Integer> productTransactionExcept;
    @SerializedName("instrument_buysell_except")
    private ArrayList<Integer> disabledInstrumentsTrading;
    @SerializedName("location_instruments")
    private Map<String, LocationInstrument> locationInstruments;
    /**
     * Values are boxed Doubles. A key with no entry makes get return null, not 0, so a caller
     * needs its own fallback before doing arithmetic.
     */
    @SerializedName("minimum_buysell")
    private Map<String, Double> minimumBuySellValue;
    @SerializedName("minimum_fiat_withdraw")
    private Integer minimumFiatWithdraw;
    /**
     * These three Boolean switches are boxed, so each has three states: true, false, and null when
     * the key is absent. Unboxing a null one in an if condition throws NullPointerException.
     */
    @SerializedName("enable_switch_account")
    private Boolean enableSwitchAccount;
    @SerializedName("enable_customer_verify_slip")
    private Boolean enableCustomerVerifySlip;
    @SerializedName("enable_transfers")
    private Boolean enableTransfersRegion;
    /**
     * Map values are fixed-length Integer arrays that Gson builds from JSON arrays. Elements can
     * be null where the JSON holds null.
     */
    @SerializedName("location_instruments_update")
    private Map<String, Integer[]> locationInstrumentsUpdate;
    @SerializedName("products_wallet_prefix")
    private Map<String, String> productsWalletPrefix;
    @SerializedName("usdf_products")
    private List<Integer> usdfProducts;
    @SerializedName("toggles")
    private Toggles toggles;
    @SerializedName("user_whitelist")
    private WhiteList whitelistFreedomCard;
    @SerializedName("location_shortcut")
    private ShortCutData locationShortCut;
    @SerializedName("location_shortcut_android")
    private ShortCutData locationShortCutAndroid;
    @SerializedName("fiat_onramp_currencies")
    private List<String> fiatOnRampCurrencies;
    @SerializedName("fiat_onramp_currencies_withdraw")
    private List<String> fiatOnRampCurrenciesWithdraw;
    @SerializedName("fiat_onramp_currencies_deposit")
    private List<String> fiatOnRampCurrenciesDeposit;
    /**
     * Decoded as a plain list in JSON order. An absent key gives null, not an empty list.
     */
    @SerializedName("trusted_domains")
    private List<String> trustedDomains;
    @SerializedName("futures_instruments")
    private List<FuturesInstrument> futuresInstruments;
    // Featured instrument ids by region code, listed on the public home screen.
    @SerializedName("featured_instrument_ids")
    private Map<String, List<Integer>> featuredInstrumentIds;
    /**
     * A nested list in which each inner list is one JSON array of integers. getFuturesLeverage
     * hands it out under a narrower generic type.
     */
    @SerializedName("futures_leverage")
    private List<? extends List<Integer>> futuresLeverage;
    // Menu features under maintenance and the card's level restriction (were missing; DashboardMenuFragment reads them).
    @SerializedName("maintenance")
    private MenuMaintenance maintenance;
    @SerializedName("freedom_card_restriction")
    private FreedomCardRestriction freedomCardRestriction;

    /**
     * Takes the parameter shape of a Kotlin default-arguments constructor: 23 value parameters, an
     * int mask and a DefaultConstructorMarker. The body stores none of them, so whatever is
     * passed, every field keeps its Java default of null.
     */
    public ProductConfigResponse(Map map, Integer num, ArrayList arrayList, ArrayList arrayList2, Map map2, Map map3, Integer num2, Boolean bool, Boolean bool2, Boolean bool3, Map map4, Map map5, List list, Toggles toggles, WhiteList whiteList, ShortCutData shortCutData, ShortCutData shortCutData2, List list2, List list3, List list4, List list5, List list6, List list7, int i, DefaultConstructorMarker defaultConstructorMarker) {
    }

    public ProductConfigResponse() {
        // 8388607 is 2^23 − 1, an int whose low 23 bits are all set: one bit for each value
        // parameter. Every argument passed is null, so the result is an object with all fields
        // null, ready for Gson to fill.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 8388607, null);
    }

    @Override
    public final String toString() {
        // Prints fields in declaration order as name=value pairs inside
        // "ProductConfigResponse(...)". Null fields print as null through StringBuilder.append,
        // and maps and lists print through their own toString. The builder is finished in the next
        // statement, which adds the last field and the closing parenthesis.
        StringBuilder builder = new StringBuilder("ProductConfigResponse(locationProduct=").append(this.locationProduct).append(", btzProductID=").append(this.btzProductID).append(", productTransactionExcept=").append(this.productTransactionExcept).append(", disabledInstrumentsTrading=").append(this.disabledInstrumentsTrading).append(", locationInstruments=").append(this.locationInstruments).append(", minimumBuySellValue=").append(this.minimumBuySellValue).append(", minimumFiatWithdraw=").append(this.minimumFiatWithdraw).append(", enableSwitchAccount=").append(this.enableSwitchAccount).append(", enableCustomerVerifySlip=").append(this.enableCustomerVerifySlip).append(", enableTransfersRegion=").append(this.enableTransfersRegion).append(", locationInstrumentsUpdate=").append(this.locationInstrumentsUpdate).append(", productsWalletPrefix=").append(this.productsWalletPrefix).append(", usdfProducts=").append(this.usdfProducts).append(", toggles=").append(this.toggles).append(", whitelistFreedomCard=").append(this.whitelistFreedomCard).append(", locationShortCut=").append(this.locationShortCut).append(", locationShortCutAndroid=").append(this.locationShortCutAndroid).append(", fiatOnRampCurrencies=").append(this.fiatOnRampCurrencies).append(", fiatOnRampCurrenciesWithdraw=").append(this.fiatOnRampCurrenciesWithdraw).append(", fiatOnRampCurrenciesDeposit=").append(this.fiatOnRampCurrenciesDeposit).append(", trustedDomains=").append(this.trustedDomains).append(", futuresInstruments=").append(this.futuresInstruments).append(", futuresLeverage=");
        return builder.append(this.futuresLeverage).append(')').toString();
    }

    /**
     * Compares the same fields that hashCode and toString use, in the same order, and returns
     * false at the first mismatch. Intrinsics.areEqual is null-safe, so two absent values count as
     * equal. Lists compare element by element in order, and maps compare by their entry sets.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductConfigResponse)) {
            return false;
        }
        ProductConfigResponse productConfigResponse = (ProductConfigResponse) obj;
        if (!Intrinsics.areEqual(this.locationProduct, productConfigResponse.locationProduct)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.btzProductID, productConfigResponse.btzProductID)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productTransactionExcept, productConfigResponse.productTransactionExcept)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.disabledInstrumentsTrading, productConfigResponse.disabledInstrumentsTrading)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locationInstruments, productConfigResponse.locationInstruments)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.minimumBuySellValue, productConfigResponse.minimumBuySellValue)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.minimumFiatWithdraw, productConfigResponse.minimumFiatWithdraw)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.enableSwitchAccount, productConfigResponse.enableSwitchAccount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.enableCustomerVerifySlip, productConfigResponse.enableCustomerVerifySlip)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.enableTransfersRegion, productConfigResponse.enableTransfersRegion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locationInstrumentsUpdate, productConfigResponse.locationInstrumentsUpdate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productsWalletPrefix, productConfigResponse.productsWalletPrefix)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.usdfProducts, productConfigResponse.usdfProducts)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.toggles, productConfigResponse.toggles)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.whitelistFreedomCard, productConfigResponse.whitelistFreedomCard)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locationShortCut, productConfigResponse.locationShortCut)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locationShortCutAndroid, productConfigResponse.locationShortCutAndroid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fiatOnRampCurrencies, productConfigResponse.fiatOnRampCurrencies)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fiatOnRampCurrenciesWithdraw, productConfigResponse.fiatOnRampCurrenciesWithdraw)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fiatOnRampCurrenciesDeposit, productConfigResponse.fiatOnRampCurrenciesDeposit)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.trustedDomains, productConfigResponse.trustedDomains)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.futuresInstruments, productConfigResponse.futuresInstruments)) {
            return false;
        }
        return Intrinsics.areEqual(this.futuresLeverage, productConfigResponse.futuresLeverage);
    }

    public final ShortCutData getLocationShortCutAndroid() {
        return this.locationShortCutAndroid;
    }

    public final Toggles getToggles() {
        return this.toggles;
    }

    public final WhiteList getWhitelistFreedomCard() {
        return this.whitelistFreedomCard;
    }

    /**
     * Boxed, so null means the key was absent, which is distinct from a configured 0.
     */
    public final Integer getMinimumFiatWithdraw() {
        return this.minimumFiatWithdraw;
    }

    /**
     * Returns the decoded list itself, not a copy, so a change made by one caller is seen by every
     * later reader of this object.
     */
    public final List<String> getTrustedDomains() {
        return this.trustedDomains;
    }

    /**
     * Uses the usual rolling scheme: it starts from locationProduct's hash, then for each later
     * field multiplies by 31 and adds that field's hash, with null adding 0. An object with every
     * field null hashes to 0. If only btzProductID is 5, that 5 enters at the second step and is
     * multiplied by 31 twenty-one more times, wrapping on int overflow. This covers the same
     * fields as equals, so equal objects hash equally.
     */
    @Override
    public final int hashCode() {
        Map<String, LinkedList<Integer>> map = this.locationProduct;
        int iHashCode = (map == null ? 0 : map.hashCode()) * 31;
        Integer num = this.btzProductID;
        int iHashCode2 = (iHashCode + (num == null ? 0 : num.hashCode())) * 31;
        ArrayList<Integer> arrayList = this.productTransactionExcept;
        int iHashCode3 = (iHashCode2 + (arrayList == null ? 0 : arrayList.hashCode())) * 31;
        ArrayList<Integer> arrayList2 = this.disabledInstrumentsTrading;
        int iHashCode4 = (iHashCode3 + (arrayList2 == null ? 0 : arrayList2.hashCode())) * 31;
        Map<String, LocationInstrument> map2 = this.locationInstruments;
        int iHashCode5 = (iHashCode4 + (map2 == null ? 0 : map2.hashCode())) * 31;
        Map<String, Double> map3 = this.minimumBuySellValue;
        int iHashCode6 = (iHashCode5 + (map3 == null ? 0 : map3.hashCode())) * 31;
        Integer num2 = this.minimumFiatWithdraw;
        int iHashCode7 = (iHashCode6 + (num2 == null ? 0 : num2.hashCode())) * 31;
        Boolean bool = this.enableSwitchAccount;
        int iHashCode8 = (iHashCode7 + (bool == null ? 0 : bool.hashCode())) * 31;
        Boolean bool2 = this.enableCustomerVerifySlip;
        int iHashCode9 = (iHashCode8 + (bool2 == null ? 0 : bool2.hashCode())) * 31;
        Boolean bool3 = this.enableTransfersRegion;
        int iHashCode10 = (iHashCode9 + (bool3 == null ? 0 : bool3.hashCode())) * 31;
        Map<String, Integer[]> map4 = this.locationInstrumentsUpdate;
        int iHashCode11 = (iHashCode10 + (map4 == null ? 0 : map4.hashCode())) * 31;
        Map<String, String> map5 = this.productsWalletPrefix;
        int iHashCode12 = (iHashCode11 + (map5 == null ? 0 : map5.hashCode())) * 31;
        List<Integer> list = this.usdfProducts;
        int iHashCode13 = (iHashCode12 + (list == null ? 0 : list.hashCode())) * 31;
        Toggles togglesValue = this.toggles;
        int iHashCode14 = (iHashCode13 + (togglesValue == null ? 0 : togglesValue.hashCode())) * 31;
        WhiteList whiteList = this.whitelistFreedomCard;
        int iHashCode15 = (iHashCode14 + (whiteList == null ? 0 : whiteList.hashCode())) * 31;
        ShortCutData shortCutData = this.locationShortCut;
        int iHashCode16 = (iHashCode15 + (shortCutData == null ? 0 : shortCutData.hashCode())) * 31;
        ShortCutData shortCutData2 = this.locationShortCutAndroid;
        int iHashCode17 = (iHashCode16 + (shortCutData2 == null ? 0 : shortCutData2.hashCode())) * 31;
        List<String> list2 = this.fiatOnRampCurrencies;
        int iHashCode18 = (iHashCode17 + (list2 == null ? 0 : list2.hashCode())) * 31;
        List<String> list3 = this.fiatOnRampCurrenciesWithdraw;
        int iHashCode19 = (iHashCode18 + (list3 == null ? 0 : list3.hashCode())) * 31;
        List<String> list4 = this.fiatOnRampCurrenciesDeposit;
        int iHashCode20 = (iHashCode19 + (list4 == null ? 0 : list4.hashCode())) * 31;
        List<String> list5 = this.trustedDomains;
        int iHashCode21 = (iHashCode20 + (list5 == null ? 0 : list5.hashCode())) * 31;
        List<FuturesInstrument> list6 = this.futuresInstruments;
        int iHashCode22 = (iHashCode21 + (list6 == null ? 0 : list6.hashCode())) * 31;
        List<? extends List<Integer>> list7 = this.futuresLeverage;
        return iHashCode22 + (list7 != null ? list7.hashCode() : 0);
    }

    /**
     * Null when the JSON lacks featured_instrument_ids; each value list keeps the JSON array
     * order.
     */
    public final Map<String, List<Integer>> getFeaturedInstrumentIds() {
        return this.featuredInstrumentIds;
    }

    public final List<FuturesInstrument> getFuturesInstruments() {
        return this.futuresInstruments;
    }

    /**
     * The whole map is null when the key is missing from the JSON, and get returns null for any
     * location key that is not in the map.
     */
    public final Map<String, LinkedList<Integer>> getLocationProduct() {
        return this.locationProduct;
    }

    public final ArrayList<Integer> getDisabledInstrumentsTrading() {
        return this.disabledInstrumentsTrading;
    }

    /**
     * The double cast through the raw List changes only the static type. The same list object
     * comes back without a copy, and no element is checked at runtime, so a wrongly shaped element
     * fails only when a caller reads it as List<Integer>.
     */
    @SuppressWarnings("unchecked")
    public final List<List<Integer>> getFuturesLeverage() {
        return (List<List<Integer>>) (List) this.futuresLeverage;
    }

    public final Map<String, LocationInstrument> getLocationInstruments() {
        return this.locationInstruments;
    }

    /**
     * Boxed value straight from the field; null when the key is absent, so check it before
     * unboxing.
     */
    public final Boolean getEnableTransfersRegion() {
        return this.enableTransfersRegion;
    }

    public final Boolean getEnableCustomerVerifySlip() {
        return this.enableCustomerVerifySlip;
    }

    public final Map<String, String> getProductsWalletPrefix() {
        return this.productsWalletPrefix;
    }

    public final Map<String, Double> getMinimumBuySellValue() {
        return this.minimumBuySellValue;
    }

    /**
     * Each array is returned by reference, so writing into it changes this configuration for every
     * later reader.
     */
    public final Map<String, Integer[]> getLocationInstrumentsUpdate() {
        return this.locationInstrumentsUpdate;
    }

    public final Integer getBtzProductID() {
        return this.btzProductID;
    }

    public final List<Integer> getUsdfProducts() {
        return this.usdfProducts;
    }

    /**
     * Null unless the JSON carries a maintenance object. Gson fills it by reflection like the
     * other fields.
     */
    public final MenuMaintenance getMaintenance() {
        return this.maintenance;
    }

    public final FreedomCardRestriction getFreedomCardRestriction() {
        return this.freedomCardRestriction;
    }
}
