/*
 * Converts server JSON into work order, item, spare and tax models, decides from a status code and
 * the user's role which actions a work order allows, and turns item and spare lists back into JSON
 * strings with computed totals. Each parse method builds a new Gson with NullToDashAdapterFactory
 * and reads one named key from the response. On the output side, buildWorkOrderItemsJson and
 * buildSpareJson call buildTaxJson once per entry. Each adds that entry's tax total to its price
 * and sums the results into a sub_total. No state is kept between calls.
 */
package com.symera.innomaint.assist

import android.content.Context
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.symera.innomaint.feature.common.model.TaxModel
import com.symera.innomaint.feature.workorder.model.WorkOrderItemsModel
import com.symera.innomaint.feature.workorder.model.WorkOrderModel
import com.symera.innomaint.feature.workorder.model.WorkOrderSpareModel
import com.symera.innomaint.utils.NullToDashAdapterFactory
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class WorkOrderJsonHelper {

    companion object {

        /**
         * These subclasses keep the full generic type, such as ArrayList<TaxModel>, at runtime, so
         * Gson builds lists of the real element type.
         */
        private class WorkOrderTypeToken : TypeToken<WorkOrderModel>()
        private class WorkOrderItemListTypeToken : TypeToken<ArrayList<WorkOrderItemsModel>>()
        private class SpareListTypeToken : TypeToken<ArrayList<WorkOrderSpareModel>>()
        private class TaxListTypeToken : TypeToken<ArrayList<TaxModel>>()

        /**
         * getJSONObject throws JSONException when "workorder" is absent or is not an object.
         */
        @Throws(JSONException::class)
        fun parseWorkOrder(responseJSON: JSONObject): WorkOrderModel =
            GsonBuilder().registerTypeAdapterFactory(NullToDashAdapterFactory()).create()
                .fromJson(responseJSON.getJSONObject("workorder").toString(), WorkOrderTypeToken().type)

        /**
         * getJSONArray throws JSONException when "work_order_items" is absent or is not an array.
         */
        fun parseWorkOrderItems(responseJSON: JSONObject): ArrayList<WorkOrderItemsModel> =
            GsonBuilder().registerTypeAdapterFactory(NullToDashAdapterFactory()).create()
                .fromJson(responseJSON.getJSONArray("work_order_items").toString(), WorkOrderItemListTypeToken().type)

        @Throws(JSONException::class)
        fun parseSpareList(responseJSON: JSONObject): ArrayList<WorkOrderSpareModel> =
            GsonBuilder().registerTypeAdapterFactory(NullToDashAdapterFactory()).create()
                .fromJson(responseJSON.getJSONArray("spare_replacement").toString(), SpareListTypeToken().type)

        @Throws(JSONException::class)
        fun parseTaxList(responseJSON: JSONObject): ArrayList<TaxModel> =
            GsonBuilder().registerTypeAdapterFactory(NullToDashAdapterFactory()).create()
                .fromJson(responseJSON.getJSONArray("default_taxes").toString(), TaxListTypeToken().type)

        /**
         * Copies name, percentage and amount of each tax into a JSON array and sums the amounts.
         * Both results come back as strings under "json_array" and "total_tax_amount". For
         * example, amounts 5.0 (Double) and "2.5" (String) give "7.5". An empty list gives "[]"
         * and "0.0".
         */
        @Throws(JSONException::class)
        private fun buildTaxJson(list: ArrayList<TaxModel>): HashMap<String, String> {
            val map = HashMap<String, String>()
            var totalTax = 0.0
            val jsonArray = JSONArray()
            list.forEach { tax ->
                val obj = JSONObject()
                obj.put("tax_name", tax.tax_name)
                obj.put("tax_percentage", tax.tax_percentage)
                obj.put("tax_amount", tax.tax_amount)
                try {
                    // The sum depends on the runtime type of tax_amount. Values that are neither
                    // Double nor String are still written to the object but add nothing to the
                    // total.
                    when (val taxAmountValue = tax.tax_amount) {
                        is Double -> totalTax += taxAmountValue
                        is String ->
                            totalTax += AppHelper.utils.parseDoubleOrZero(taxAmountValue)
                    }
                } catch (e: NumberFormatException) {
                    // A failed parse is only logged, and that tax adds nothing to the total. The
                    // object is still appended below.
                    AssistHelper.logException(e)
                }
                jsonArray.put(obj)
            }
            map["json_array"] = jsonArray.toString()
            map["total_tax_amount"] = totalTax.toString()
            return map
        }

        /**
         * Ignores role. Every status except -1, 0, 1, 3, 5, 9 and 11 counts as active, so 2, 4 and
         * 6 return true.
         */
        fun isActiveStatus(status: Int): Boolean =
            status != 0
                    && status != 1
                    && status != 5
                    && status != -1
                    && status != 3
                    && status != 9
                    && status != 11

        /**
         * Needs the manager role and a status in 3 or 5 through 10. Status 4 is left out here and
         * is the one canPerformInspection accepts.
         */
        fun isInProgressStatus(context: Context, status: Int): Boolean =
            TicketRules.isManagerRole(context)
                    && status > 2
                    && status < 11
                    && status != 4

        /**
         * Needs role type 3, 15 or 10, and status 1, 2, 5 or 6. canReopen, canComplete and
         * canUpdateStatus test the same expression, so changing one does not change the others.
         */
        fun canChangeStatus(context: Context, status: Int): Boolean =
            (AssistHelper.isRoleType3(context)
                    || AssistHelper.isRoleType15(context)
                    || AssistHelper.isRoleType10(context))
                    && (status == 1
                    || status == 2
                    || status == 5
                    || status == 6)

        fun canReopen(context: Context, status: Int): Boolean =
            (AssistHelper.isRoleType3(context)
                    || AssistHelper.isRoleType15(context)
                    || AssistHelper.isRoleType10(context))
                    && (status == 1
                    || status == 2
                    || status == 5
                    || status == 6)

        fun canComplete(context: Context, status: Int): Boolean =
            (AssistHelper.isRoleType3(context)
                    || AssistHelper.isRoleType15(context)
                    || AssistHelper.isRoleType10(context))
                    && (status == 1
                    || status == 2
                    || status == 5
                    || status == 6)

        fun canUpdateStatus(context: Context, status: Int): Boolean =
            (AssistHelper.isRoleType3(context)
                    || AssistHelper.isRoleType15(context)
                    || AssistHelper.isRoleType10(context))
                    && (status == 1
                    || status == 2
                    || status == 5
                    || status == 6)

        /**
         * Only status 4 qualifies, and only for the manager role.
         */
        fun canPerformInspection(context: Context, status: Int): Boolean =
            TicketRules.isManagerRole(context) && status == 4

        /**
         * Role type 5 is added to the three roles used above, and only status 3 allows editing.
         */
        fun canEditWorkOrder(context: Context, status: Int): Boolean =
            (AssistHelper.isRoleType5(context)
                    || AssistHelper.isRoleType3(context)
                    || AssistHelper.isRoleType15(context)
                    || AssistHelper.isRoleType10(context))
                    && status == 3

        /**
         * For each item, total_price is price plus its tax total. For example, price "100" with
         * taxes 5 and "2.5" gives total_price "107.5", and that amount is added to sub_total.
         */
        @Throws(JSONException::class)
        fun buildWorkOrderItemsJson(workOrderItemList: ArrayList<WorkOrderItemsModel>): HashMap<String, String> {
            val map = HashMap<String, String>()
            var subTotal = 0.0
            val jsonArray = JSONArray()
            workOrderItemList.forEach { workOrder ->
                val obj = JSONObject()
                obj.put("id", workOrder.id)
                obj.put("work_order_details", workOrder.work_order_details)
                obj.put("price", workOrder.price)
                obj.put("is_mandatory", workOrder.is_mandatory)
                obj.put("price_type", workOrder.price_type)
                obj.put("fk_uom_details_id", workOrder.fk_uom_details_id)
                // This call sits outside the try, so a JSONException from building the taxes
                // leaves this method.
                val taxMap = buildTaxJson(workOrder.tax_list)
                try {
                    // If this throws, the catch still appends the item with total_price "0.0" and
                    // adds nothing to subTotal. Every input item therefore appears in the output
                    // array.
                    val totalAmount = AppHelper.utils.parseDoubleOrZero(workOrder.price) + AppHelper.utils.parseDoubleOrZero(taxMap["total_tax_amount"])
                    subTotal += totalAmount
                    obj.put("total_tax_amount", taxMap["total_tax_amount"])
                    obj.put("total_price", totalAmount.toString())
                    // The tax string is parsed back into a JSONArray so it nests as an array and
                    // not as a quoted string.
                    obj.put("tax_list", JSONArray(taxMap["json_array"]))
                    jsonArray.put(obj)
                } catch (e: NumberFormatException) {
                    AssistHelper.logException(e)
                    obj.put("total_tax_amount", taxMap["total_tax_amount"])
                    obj.put("total_price", "0.0")
                    obj.put("tax_list", JSONArray(taxMap["json_array"]))
                    jsonArray.put(obj)
                }
            }
            map["sub_total"] = subTotal.toString()
            map["json_array"] = jsonArray.toString()
            return map
        }

        /**
         * Mirrors buildWorkOrderItemsJson for spares. The base amount is "price"; spareparts_price
         * and spare_qty are copied into the object but take no part in the totals.
         */
        @Throws(JSONException::class)
        fun buildSpareJson(spareAddedItemList: ArrayList<WorkOrderSpareModel>): HashMap<String, String> {
            val map = HashMap<String, String>()
            var subTotal = 0.0
            val jsonArray = JSONArray()
            spareAddedItemList.forEach { spare ->
                val obj = JSONObject()
                obj.put("fk_equipment_spareparts_id", spare.fk_equipment_spareparts_id)
                obj.put("spareparts_price", spare.spareparts_price)
                obj.put("spare_qty", spare.spare_qty)
                obj.put("price", spare.price)
                val taxMap = buildTaxJson(spare.tax_list)
                try {
                    // Example: price "40" with a tax total of "4.0" gives total_price "44.0",
                    // which is added to subTotal.
                    val totalAmount = AppHelper.utils.parseDoubleOrZero(spare.price) + AppHelper.utils.parseDoubleOrZero(taxMap["total_tax_amount"])
                    subTotal += totalAmount
                    obj.put("total_tax_amount", taxMap["total_tax_amount"])
                    obj.put("total_price", totalAmount.toString())
                    obj.put("tax_list", JSONArray(taxMap["json_array"]))
                    jsonArray.put(obj)
                } catch (e: NumberFormatException) {
                    // The failure path still records the tax data and zeroes total_price, so the
                    // spare stays in the array.
                    AssistHelper.logException(e)
                    obj.put("total_tax_amount", taxMap["total_tax_amount"])
                    obj.put("total_price", "0.0")
                    obj.put("tax_list", JSONArray(taxMap["json_array"]))
                    jsonArray.put(obj)
                }
            }
            // sub_total includes tax. An empty list gives "0.0" and "[]".
            map["sub_total"] = subTotal.toString()
            map["json_array"] = jsonArray.toString()
            return map
        }
    }
}
