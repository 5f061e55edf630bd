/*
 * Carries one document's server fields together with the app's own download and edit state, and
 * moves the whole object between components through a Parcel. Most fields have a getter and setter
 * pair. expiry_date_flag and is_policy_include have only a getter, so they change only through
 * field filling or the Parcel. Because the local state is parcelled too, a copy rebuilt from a
 * Parcel keeps its download flags, progress, absolute paths and changed flag. The Parcel
 * constructor and writeToParcel must list the fields in the same order.
 */
package com.symera.innomaint.feature.contract_management.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * One contract, compliance or general document of the user, as the contract list sends it, with
 * the local state of its two files (contract and policy: downloading, progress, stored path) and
 * whether the user changed it (documentUploaded, which puts it in the save request).
 */
@Keep
public class DocumentModel implements Parcelable {
    private int id;
    private int cid;
    private String contract_name = "";
    private String contracttype = "";
    private String contract_start_date = "";
    private String contract_end_date = "";
    private String expiry_date = "";
    /**
     * No setter exists, so this value comes only from field filling or a Parcel; isReqExpiryDate
     * reads it.
     */
    private int expiry_date_flag;
    private String contract_document = "";
    private String contract_document_path = "";
    /**
     * Like expiry_date_flag, this is read-only to callers, through is_policy_include().
     */
    private int is_policy_include;
    private String policy_number = "";
    private String policy_producer = "";
    private String policy_producer_phone_number = "";
    private String producer_contact_no = "";
    private String policy_effective_date = "";
    private String policy_expiry_date = "";
    private String policy_document = "";
    private String policy_document_path = "";
    private int insurance;
    private int verification_status;
    /**
     * Starts as "" and stays so until its setter is called; it is independent of
     * contract_document_path, so setting one leaves the other unchanged.
     */
    private String contract_absolute_path = "";
    private String policy_absolute_path = "";
    /**
     * The downloading flags are plain booleans, written to the Parcel as one byte each.
     */
    private boolean isContractDownlading;
    private boolean isPolicyDownlading;
    /**
     * The progress values have no range check; any int that is set is stored and parcelled as
     * given.
     */
    private int contractDocprogress;
    private int policyDocprogress;
    /**
     * Defaults to false, so a freshly built document counts as unchanged until
     * setDocumentUploaded(true) is called.
     */
    private boolean documentUploaded;

    /**
     * Keeps the field initialisers: strings start as "", ints at 0 and booleans at false.
     */
    public DocumentModel() {
    }

    /**
     * Reads the fields in write order: two ints, five strings, an int, two strings, an int, eight
     * strings, two ints, two strings, two flag bytes, two ints and a final flag byte. Any mismatch
     * with writeToParcel shifts every later value.
     */
    protected DocumentModel(Parcel in) {
        id = in.readInt();
        cid = in.readInt();
        contract_name = in.readString();
        contracttype = in.readString();
        contract_start_date = in.readString();
        contract_end_date = in.readString();
        expiry_date = in.readString();
        expiry_date_flag = in.readInt();
        contract_document = in.readString();
        contract_document_path = in.readString();
        is_policy_include = in.readInt();
        policy_number = in.readString();
        policy_producer = in.readString();
        policy_producer_phone_number = in.readString();
        producer_contact_no = in.readString();
        policy_effective_date = in.readString();
        policy_expiry_date = in.readString();
        policy_document = in.readString();
        policy_document_path = in.readString();
        insurance = in.readInt();
        verification_status = in.readInt();
        contract_absolute_path = in.readString();
        policy_absolute_path = in.readString();
        // Any nonzero byte reads as true; writeToParcel only writes 1 or 0.
        isContractDownlading = in.readByte() != 0;
        isPolicyDownlading = in.readByte() != 0;
        contractDocprogress = in.readInt();
        policyDocprogress = in.readInt();
        documentUploaded = in.readByte() != 0;
    }

    /**
     * Android finds this public static field by name to rebuild documents, including each element
     * of a parcelled list.
     */
    public static final Creator<DocumentModel> CREATOR = new Creator<DocumentModel>() {
        @Override
        public DocumentModel createFromParcel(Parcel in) {
            return new DocumentModel(in);
        }

        @Override
        public DocumentModel[] newArray(int size) {
            return new DocumentModel[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the contract with the Parcel constructor; a new field must go in at the
     * same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(cid);
        dest.writeString(contract_name);
        dest.writeString(contracttype);
        dest.writeString(contract_start_date);
        dest.writeString(contract_end_date);
        dest.writeString(expiry_date);
        dest.writeInt(expiry_date_flag);
        dest.writeString(contract_document);
        dest.writeString(contract_document_path);
        dest.writeInt(is_policy_include);
        dest.writeString(policy_number);
        dest.writeString(policy_producer);
        dest.writeString(policy_producer_phone_number);
        dest.writeString(producer_contact_no);
        dest.writeString(policy_effective_date);
        dest.writeString(policy_expiry_date);
        dest.writeString(policy_document);
        dest.writeString(policy_document_path);
        dest.writeInt(insurance);
        dest.writeInt(verification_status);
        dest.writeString(contract_absolute_path);
        dest.writeString(policy_absolute_path);
        // Booleans are written as a byte, 1 for true and 0 for false, because the class writes no
        // boolean directly.
        dest.writeByte((byte) (isContractDownlading ? 1 : 0));
        dest.writeByte((byte) (isPolicyDownlading ? 1 : 0));
        dest.writeInt(contractDocprogress);
        dest.writeInt(policyDocprogress);
        dest.writeByte((byte) (documentUploaded ? 1 : 0));
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getContract_name() {
        return contract_name;
    }

    public void setContract_name(String contract_name) {
        this.contract_name = contract_name;
    }

    public String getContracttype() {
        return contracttype;
    }

    public void setContracttype(String contracttype) {
        this.contracttype = contracttype;
    }

    public String getContract_start_date() {
        return contract_start_date;
    }

    public void setContract_start_date(String contract_start_date) {
        this.contract_start_date = contract_start_date;
    }

    public String getContract_end_date() {
        return contract_end_date;
    }

    public void setContract_end_date(String contract_end_date) {
        this.contract_end_date = contract_end_date;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    /** 1 when the document needs start and expiry dates. */
    public int isReqExpiryDate() {
        return expiry_date_flag;
    }

    public String getContract_document() {
        return contract_document;
    }

    public void setContract_document(String contract_document) {
        this.contract_document = contract_document;
    }

    public String getContract_document_path() {
        return contract_document_path;
    }

    public void setContract_document_path(String contract_document_path) {
        this.contract_document_path = contract_document_path;
    }

    /**
     * Returns the raw int with no get prefix and has no matching setter.
     */
    public int is_policy_include() {
        return is_policy_include;
    }

    public String getPolicy_number() {
        return policy_number;
    }

    public void setPolicy_number(String policy_number) {
        this.policy_number = policy_number;
    }

    public String getPolicy_producer() {
        return policy_producer;
    }

    public void setPolicy_producer(String policy_producer) {
        this.policy_producer = policy_producer;
    }

    public String getPolicy_producer_phone_number() {
        return policy_producer_phone_number;
    }

    public void setPolicy_producer_phone_number(String policy_producer_phone_number) {
        this.policy_producer_phone_number = policy_producer_phone_number;
    }

    public String getProducer_contact_no() {
        return producer_contact_no;
    }

    public void setProducer_contact_no(String producer_contact_no) {
        this.producer_contact_no = producer_contact_no;
    }

    public String getPolicy_effective_date() {
        return policy_effective_date;
    }

    public void setPolicy_effective_date(String policy_effective_date) {
        this.policy_effective_date = policy_effective_date;
    }

    public String getPolicy_expiry_date() {
        return policy_expiry_date;
    }

    public void setPolicy_expiry_date(String policy_expiry_date) {
        this.policy_expiry_date = policy_expiry_date;
    }

    public String getPolicy_document() {
        return policy_document;
    }

    public void setPolicy_document(String policy_document) {
        this.policy_document = policy_document;
    }

    public String getPolicy_document_path() {
        return policy_document_path;
    }

    public void setPolicy_document_path(String policy_document_path) {
        this.policy_document_path = policy_document_path;
    }

    public int getInsurance() {
        return insurance;
    }

    public void setInsurance(int insurance) {
        this.insurance = insurance;
    }

    public int getVerification_status() {
        return verification_status;
    }

    public void setVerification_status(int verification_status) {
        this.verification_status = verification_status;
    }

    public String getContract_absolute_path() {
        return contract_absolute_path;
    }

    public void setContract_absolute_path(String contract_absolute_path) {
        this.contract_absolute_path = contract_absolute_path;
    }

    public String getPolicy_absolute_path() {
        return policy_absolute_path;
    }

    public void setPolicy_absolute_path(String policy_absolute_path) {
        this.policy_absolute_path = policy_absolute_path;
    }

    /**
     * The getter and setter keep the field's spelling, so callers must use isContractDownlading
     * and setContractDownlading exactly as written.
     */
    public boolean isContractDownlading() {
        return isContractDownlading;
    }

    public void setContractDownlading(boolean isContractDownlading) {
        this.isContractDownlading = isContractDownlading;
    }

    public boolean isPolicyDownlading() {
        return isPolicyDownlading;
    }

    public void setPolicyDownlading(boolean isPolicyDownlading) {
        this.isPolicyDownlading = isPolicyDownlading;
    }

    public int getContractDocprogress() {
        return contractDocprogress;
    }

    public void setContractDocprogress(int contractDocprogress) {
        this.contractDocprogress = contractDocprogress;
    }

    public int getPolicyDocprogress() {
        return policyDocprogress;
    }

    public void setPolicyDocprogress(int policyDocprogress) {
        this.policyDocprogress = policyDocprogress;
    }

    public boolean isDocumentUploaded() {
        return documentUploaded;
    }

    public void setDocumentUploaded(boolean documentUploaded) {
        this.documentUploaded = documentUploaded;
    }
}
