/*
 * Holds one contract record as Gson reads it from JSON. Each field is tied to a JSON key by
 * @SerializedName. Some keys are spelled unlike their fields, such as cusotomer_name and
 * is_callout_restirction, and they must stay that way to match the incoming JSON. Few fields have
 * accessors: the id, status, scheduling flag and the service and uom lists can be read, and status
 * and renewal status can be set. equals, hashCode and toString each cover every field, in the same
 * order as the declarations.
 */
package com.symera.innomaint.feature.amc.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Instances can change through the two setters, and both changed fields feed hashCode. An instance
 * used as a HashMap key or HashSet element must not be changed while stored, or lookups will miss
 * it.
 */
public final class AMCDetailsModel {
    /**
     * An int field stays 0 when its key is missing, so a missing key cannot be told apart from an
     * explicit 0.
     */
    @SerializedName("customer_amc_id")
    private int customerAmcId;
    @SerializedName("company_id")
    private int companyId;
    @SerializedName("serviceagency_id")
    private int serviceAgencyId;
    @SerializedName("customer_id")
    private int customerId;
    @SerializedName("locations_id")
    private int locationsId;
    @SerializedName("amc_id")
    private int amcId;
    @SerializedName("customer_amc_type")
    private int customerAmcType;
    /**
     * Identifiers are kept as text exactly as received; nothing here checks their format.
     */
    @SerializedName("request_number")
    private String requestNumber;
    @SerializedName("contract_number")
    private String contractNumber;
    @SerializedName("customer_contract_duration")
    private int customerContractDuration;
    @SerializedName("customer_contract_interval")
    private int customerContractInterval;
    @SerializedName("customer_amc_status")
    private int customerAmcStatus;
    /**
     * Amounts are held as strings, so any arithmetic needs the caller to parse them, and equality
     * compares the text ("10.0" is not equal to "10").
     */
    @SerializedName("sub_total_amount")
    private String subTotalAmount;
    @SerializedName("total_tax_amount")
    private String totalTaxAmount;
    @SerializedName("grand_total_amount")
    private String grandTotalAmount;
    @SerializedName("estimated_amount")
    private String estimatedAmount;
    @SerializedName("estimated_tax_amount")
    private String estimatedTaxAmount;
    @SerializedName("estimated_grand_total_amount")
    private String estimatedGrandTotalAmount;
    /**
     * The JSON key has to match the incoming spelling; if it does not, Gson skips the value and
     * the field stays 0, with no error.
     */
    @SerializedName("is_callout_restirction")
    private int isCalloutRestriction;
    @SerializedName("no_of_callout")
    private int noOfCallout;
    @SerializedName("is_threshold_restirction")
    private int isThresholdRestriction;
    @SerializedName("threshold_value")
    private String thresholdValue;
    @SerializedName("amc_start_date")
    private String amcStartDate;
    @SerializedName("amc_end_date")
    private String amcEndDate;
    @SerializedName("reason_for_reject")
    private String reasonForReject;
    @SerializedName("contract_name")
    private String contractName;
    /**
     * The field name differs from its key; toString prints the key spelling.
     */
    @SerializedName("cusotomer_name")
    private String customerName;
    @SerializedName("contact_number")
    private String contactNumber;
    @SerializedName("contact_email")
    private String contactEmail;
    @SerializedName("customer_address")
    private String customerAddress;
    @SerializedName("location_name")
    private String locationName;
    @SerializedName("is_scheduled")
    private int isScheduled;
    @SerializedName("schedule_date")
    private String scheduleDate;
    @SerializedName("requested_date")
    private String requestedDate;
    @SerializedName("balance")
    private String balance;
    @SerializedName("payment_status")
    private int paymentStatus;
    @SerializedName("estimated_cost")
    private String estimatedCost;
    @SerializedName("firstname")
    private String firstname;
    /**
     * Null when the key is absent; otherwise a list of the quote models that can be shown one at a
     * time by position.
     */
    @SerializedName("service")
    private ArrayList<AmcQuoteModel> service;
    @SerializedName("uom")
    private ArrayList<AmcQuoteUomModel> uom;
    @SerializedName("renewal_request_message")
    private String renewalRequestMessage;
    /**
     * The three renewal fields use Integer rather than int, so a missing or JSON-null value stays
     * null and is distinct from 0.
     */
    @SerializedName("renewal_request_status")
    private Integer renewalRequestStatus;
    @SerializedName("renewal_request_type")
    private Integer renewalRequestType;
    @SerializedName("renewal_request_date")
    private String renewalRequestDate;

    public final int getCustomerAmcId() {
        return customerAmcId;
    }

    public final int getCustomerAmcStatus() {
        return customerAmcStatus;
    }


    /**
     * Returns the stored list itself, so changes a caller makes to it change this model and its
     * hashCode.
     */
    public final ArrayList<AmcQuoteModel> getService() {
        return service;
    }

    public final ArrayList<AmcQuoteUomModel> getUom() {
        return uom;
    }

    /**
     * Returned as the raw int from the JSON; nothing here limits it to 0 or 1.
     */
    public final int getIsScheduled() {
        return isScheduled;
    }

    @Override
    public boolean equals(Object other) {
        // The identity check returns true at once, before any field is compared.
        if (this != other) {
            // instanceof is false for null, so equals(null) falls through to false.
            if (other instanceof AMCDetailsModel) {
                AMCDetailsModel model = (AMCDetailsModel) other;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so the
                // lists are compared element by element using each element's own equals.
                if (this.customerAmcId == model.customerAmcId && this.companyId == model.companyId && this.serviceAgencyId == model.serviceAgencyId && this.customerId == model.customerId && this.locationsId == model.locationsId && this.amcId == model.amcId && this.customerAmcType == model.customerAmcType && Intrinsics.areEqual(this.requestNumber, model.requestNumber) && Intrinsics.areEqual(this.contractNumber, model.contractNumber) && this.customerContractDuration == model.customerContractDuration && this.customerContractInterval == model.customerContractInterval && this.customerAmcStatus == model.customerAmcStatus && Intrinsics.areEqual(this.subTotalAmount, model.subTotalAmount) && Intrinsics.areEqual(this.totalTaxAmount, model.totalTaxAmount) && Intrinsics.areEqual(this.grandTotalAmount, model.grandTotalAmount) && Intrinsics.areEqual(this.estimatedAmount, model.estimatedAmount) && Intrinsics.areEqual(this.estimatedTaxAmount, model.estimatedTaxAmount) && Intrinsics.areEqual(this.estimatedGrandTotalAmount, model.estimatedGrandTotalAmount) && this.isCalloutRestriction == model.isCalloutRestriction && this.noOfCallout == model.noOfCallout && this.isThresholdRestriction == model.isThresholdRestriction && Intrinsics.areEqual(this.thresholdValue, model.thresholdValue) && Intrinsics.areEqual(this.amcStartDate, model.amcStartDate) && Intrinsics.areEqual(this.amcEndDate, model.amcEndDate) && Intrinsics.areEqual(this.reasonForReject, model.reasonForReject) && Intrinsics.areEqual(this.contractName, model.contractName) && Intrinsics.areEqual(this.customerName, model.customerName) && Intrinsics.areEqual(this.contactNumber, model.contactNumber) && Intrinsics.areEqual(this.contactEmail, model.contactEmail) && Intrinsics.areEqual(this.customerAddress, model.customerAddress) && Intrinsics.areEqual(this.locationName, model.locationName) && this.isScheduled == model.isScheduled && Intrinsics.areEqual(this.scheduleDate, model.scheduleDate) && Intrinsics.areEqual(this.requestedDate, model.requestedDate) && Intrinsics.areEqual(this.balance, model.balance) && this.paymentStatus == model.paymentStatus && Intrinsics.areEqual(this.estimatedCost, model.estimatedCost) && Intrinsics.areEqual(this.firstname, model.firstname) && Intrinsics.areEqual(this.service, model.service) && Intrinsics.areEqual(this.uom, model.uom) && Intrinsics.areEqual(this.renewalRequestMessage, model.renewalRequestMessage) && Intrinsics.areEqual(this.renewalRequestStatus, model.renewalRequestStatus) && Intrinsics.areEqual(this.renewalRequestType, model.renewalRequestType) && Intrinsics.areEqual(this.renewalRequestDate, model.renewalRequestDate)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Changing the status changes equals and hashCode results for this instance.
     */
    public final void setCustomerAmcStatus(int customerAmcStatus) {
        this.customerAmcStatus = customerAmcStatus;
    }

    public final void setRenewalRequestStatus(Integer renewalRequestStatus) {
        this.renewalRequestStatus = renewalRequestStatus;
    }

    @Override
    public int hashCode() {
        // Builds the hash as result = result * 31 + next field, in declaration order, with null
        // references adding 0. The fields match those in equals, so equal models always get equal
        // hashes. int overflow wraps around silently.
        int result = this.customerAmcId;
        // For example, customerAmcId = 1 and companyId = 2 give 1 * 31 + 2 = 33 before
        // serviceAgencyId is added.
        result = ((((((((((result * 31 + this.companyId) * 31 + this.serviceAgencyId) * 31 + this.customerId) * 31 + this.locationsId) * 31 + this.amcId) * 31 + this.customerAmcType) * 31 + (this.requestNumber != null ? this.requestNumber.hashCode() : 0)) * 31 + (this.contractNumber != null ? this.contractNumber.hashCode() : 0)) * 31 + this.customerContractDuration) * 31 + this.customerContractInterval) * 31 + this.customerAmcStatus;
        result = result * 31 + (this.subTotalAmount != null ? this.subTotalAmount.hashCode() : 0);
        result = result * 31 + (this.totalTaxAmount != null ? this.totalTaxAmount.hashCode() : 0);
        result = result * 31 + (this.grandTotalAmount != null ? this.grandTotalAmount.hashCode() : 0);
        result = result * 31 + (this.estimatedAmount != null ? this.estimatedAmount.hashCode() : 0);
        result = result * 31 + (this.estimatedTaxAmount != null ? this.estimatedTaxAmount.hashCode() : 0);
        result = result * 31 + (this.estimatedGrandTotalAmount != null ? this.estimatedGrandTotalAmount.hashCode() : 0);
        // The trailing * 31 together with the next line is the same step as result * 31 +
        // amcStartDate's hash, only split across two statements.
        result = ((((result * 31 + this.isCalloutRestriction) * 31 + this.noOfCallout) * 31 + this.isThresholdRestriction) * 31 + (this.thresholdValue != null ? this.thresholdValue.hashCode() : 0)) * 31;
        result += this.amcStartDate != null ? this.amcStartDate.hashCode() : 0;
        result = result * 31 + (this.amcEndDate != null ? this.amcEndDate.hashCode() : 0);
        result = result * 31 + (this.reasonForReject != null ? this.reasonForReject.hashCode() : 0);
        result = result * 31 + (this.contractName != null ? this.contractName.hashCode() : 0);
        result = result * 31 + (this.customerName != null ? this.customerName.hashCode() : 0);
        result = result * 31 + (this.contactNumber != null ? this.contactNumber.hashCode() : 0);
        result = result * 31 + (this.contactEmail != null ? this.contactEmail.hashCode() : 0);
        result = result * 31 + (this.customerAddress != null ? this.customerAddress.hashCode() : 0);
        // Mixes in one reference field and one int field in a single statement; the order still
        // follows the declarations.
        result = (result * 31 + (this.locationName != null ? this.locationName.hashCode() : 0)) * 31 + this.isScheduled;
        result = result * 31 + (this.scheduleDate != null ? this.scheduleDate.hashCode() : 0);
        result = result * 31 + (this.requestedDate != null ? this.requestedDate.hashCode() : 0);
        result = (result * 31 + (this.balance != null ? this.balance.hashCode() : 0)) * 31 + this.paymentStatus;
        result = result * 31 + (this.estimatedCost != null ? this.estimatedCost.hashCode() : 0);
        result = result * 31 + (this.firstname != null ? this.firstname.hashCode() : 0);
        // A list's hash depends on its elements' hashes, so editing the returned list changes this
        // value.
        result = result * 31 + (this.service != null ? this.service.hashCode() : 0);
        result = result * 31 + (this.uom != null ? this.uom.hashCode() : 0);
        result = result * 31 + (this.renewalRequestMessage != null ? this.renewalRequestMessage.hashCode() : 0);
        result = result * 31 + (this.renewalRequestStatus != null ? this.renewalRequestStatus.hashCode() : 0);
        result = result * 31 + (this.renewalRequestType != null ? this.renewalRequestType.hashCode() : 0);
        result = result * 31 + (this.renewalRequestDate != null ? this.renewalRequestDate.hashCode() : 0);
        // A model with every int at 0 and every reference null hashes to 0.
        return result;
    }

    @Override
    public String toString() {
        // Labels use the JSON key names, misspellings included, not the Java field names. Nested
        // lists print through their elements' toString, and the contact fields appear in full.
        return "AMCDetailsModel(customer_amc_id=" + this.customerAmcId + ", company_id=" + this.companyId + ", serviceagency_id=" + this.serviceAgencyId + ", customer_id=" + this.customerId + ", locations_id=" + this.locationsId + ", amc_id=" + this.amcId + ", customer_amc_type=" + this.customerAmcType + ", request_number=" + this.requestNumber + ", contract_number=" + this.contractNumber + ", customer_contract_duration=" + this.customerContractDuration + ", customer_contract_interval=" + this.customerContractInterval + ", customer_amc_status=" + this.customerAmcStatus + ", sub_total_amount=" + this.subTotalAmount + ", total_tax_amount=" + this.totalTaxAmount + ", grand_total_amount=" + this.grandTotalAmount + ", estimated_amount=" + this.estimatedAmount + ", estimated_tax_amount=" + this.estimatedTaxAmount + ", estimated_grand_total_amount=" + this.estimatedGrandTotalAmount + ", is_callout_restirction=" + this.isCalloutRestriction + ", no_of_callout=" + this.noOfCallout + ", is_threshold_restirction=" + this.isThresholdRestriction + ", threshold_value=" + this.thresholdValue + ", amc_start_date=" + this.amcStartDate + ", amc_end_date=" + this.amcEndDate + ", reason_for_reject=" + this.reasonForReject + ", contract_name=" + this.contractName + ", cusotomer_name=" + this.customerName + ", contact_number=" + this.contactNumber + ", contact_email=" + this.contactEmail + ", customer_address=" + this.customerAddress + ", location_name=" + this.locationName + ", is_scheduled=" + this.isScheduled + ", schedule_date=" + this.scheduleDate + ", requested_date=" + this.requestedDate + ", balance=" + this.balance + ", payment_status=" + this.paymentStatus + ", estimated_cost=" + this.estimatedCost + ", firstname=" + this.firstname + ", service=" + this.service + ", uom=" + this.uom + ", renewal_request_message=" + this.renewalRequestMessage + ", renewal_request_status=" + this.renewalRequestStatus + ", renewal_request_type=" + this.renewalRequestType + ", renewal_request_date=" + this.renewalRequestDate + ")";
    }
}
