/*
 * Holds one serial number's ids and display names and moves them between screens through a Parcel.
 * Values arrive either through the no-arg constructor plus field filling or through the Parcel
 * constructor. There are no setters, so after that the object is read-only to callers.
 * writeToParcel and the Parcel constructor must walk the fields in the same order, and CREATOR is
 * how Android rebuilds each element of a parcelled list.
 */
package com.symera.innomaint.feature.asset.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * One serial number of an asset as the serial-number look-ups return it: the serial (id, name)
 * with the asset's model, category, manufacturer, customer and location it belongs to. Gson fills
 * the fields by name; the pickers hand it on in a Parcelable list.
 */
@Keep
public class SerialNoModel implements Parcelable {
    private int id;
    private int asset_type;
    private int fk_customers_id;
    private int fk_customers_locations_id;
    private int fk_building_id;
    private int fk_floor_id;
    private int fk_department_id;
    private int fk_manufacturer_id;
    private int fk_category_id;
    private int fk_equipments_id;
    private int fk_equipments_model_id;
    /**
     * The flags stay ints as received; the class turns none of them into booleans.
     */
    private int workorder_required;
    private int is_movable;
    private int is_running;
    /**
     * Names start as "", so a name that is never filled makes its getter return "" rather than
     * null.
     */
    private String name = "";
    private String customer_name = "";
    private String location_name = "";
    private String building_name = "";
    private String floor_name = "";
    private String department_name = "";
    private String manufacturer_name = "";
    private String category_name = "";
    private String equipments_name = "";
    private String equipment_model_name = "";

    /**
     * Keeps the field initialisers: every id starts at 0 and every name at "" until filled.
     */
    public SerialNoModel() {
    }

    /**
     * Reads fourteen ints and then ten strings, in exactly the order writeToParcel writes them.
     * Adding, removing or reordering a field on one side alone shifts every later value.
     */
    protected SerialNoModel(Parcel in) {
        id = in.readInt();
        asset_type = in.readInt();
        fk_customers_id = in.readInt();
        fk_customers_locations_id = in.readInt();
        fk_building_id = in.readInt();
        fk_floor_id = in.readInt();
        fk_department_id = in.readInt();
        fk_manufacturer_id = in.readInt();
        fk_category_id = in.readInt();
        fk_equipments_id = in.readInt();
        fk_equipments_model_id = in.readInt();
        workorder_required = in.readInt();
        is_movable = in.readInt();
        is_running = in.readInt();
        name = in.readString();
        customer_name = in.readString();
        location_name = in.readString();
        building_name = in.readString();
        floor_name = in.readString();
        department_name = in.readString();
        manufacturer_name = in.readString();
        category_name = in.readString();
        equipments_name = in.readString();
        equipment_model_name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor: ids and flags first as ints,
        // then the names as strings.
        dest.writeInt(id);
        dest.writeInt(asset_type);
        dest.writeInt(fk_customers_id);
        dest.writeInt(fk_customers_locations_id);
        dest.writeInt(fk_building_id);
        dest.writeInt(fk_floor_id);
        dest.writeInt(fk_department_id);
        dest.writeInt(fk_manufacturer_id);
        dest.writeInt(fk_category_id);
        dest.writeInt(fk_equipments_id);
        dest.writeInt(fk_equipments_model_id);
        dest.writeInt(workorder_required);
        dest.writeInt(is_movable);
        dest.writeInt(is_running);
        dest.writeString(name);
        dest.writeString(customer_name);
        dest.writeString(location_name);
        dest.writeString(building_name);
        dest.writeString(floor_name);
        dest.writeString(department_name);
        dest.writeString(manufacturer_name);
        dest.writeString(category_name);
        dest.writeString(equipments_name);
        dest.writeString(equipment_model_name);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by name to rebuild the object from a Parcel; newArray
     * sizes the array for a parcelled list.
     */
    public static final Creator<SerialNoModel> CREATOR = new Creator<SerialNoModel>() {
        @Override
        public SerialNoModel createFromParcel(Parcel in) {
            return new SerialNoModel(in);
        }

        @Override
        public SerialNoModel[] newArray(int size) {
            return new SerialNoModel[size];
        }
    };

    public int getId() {
        return id;
    }

    public int getAsset_type() {
        return asset_type;
    }

    public int getFk_customers_id() {
        return fk_customers_id;
    }

    public int getFk_customers_locations_id() {
        return fk_customers_locations_id;
    }

    public int getFk_building_id() {
        return fk_building_id;
    }

    public int getFk_floor_id() {
        return fk_floor_id;
    }

    public int getFk_department_id() {
        return fk_department_id;
    }

    public int getFk_manufacturer_id() {
        return fk_manufacturer_id;
    }

    public int getFk_category_id() {
        return fk_category_id;
    }

    public int getFk_equipments_id() {
        return fk_equipments_id;
    }

    public int getFk_equipments_model_id() {
        return fk_equipments_model_id;
    }

    public int getWorkorder_required() {
        return workorder_required;
    }

    /**
     * Returns the raw int flag rather than a boolean, with no get prefix, matching the field name.
     */
    public int is_movable() {
        return is_movable;
    }

    public int is_running() {
        return is_running;
    }

    public String getName() {
        return name;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getLocation_name() {
        return location_name;
    }

    public String getBuilding_name() {
        return building_name;
    }

    public String getFloor_name() {
        return floor_name;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public String getManufacturer_name() {
        return manufacturer_name;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getEquipments_name() {
        return equipments_name;
    }

    public String getEquipment_model_name() {
        return equipment_model_name;
    }
}
