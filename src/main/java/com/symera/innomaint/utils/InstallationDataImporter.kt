/*
 * Turns server JSON into ContentValues rows or LookupItem objects and stores each kind through its
 * database helper in a single batch. Each function first builds its whole list, then makes one
 * bulk insert. A JSONException while reading skips that insert and is only logged, so no part of
 * that payload is stored.
 */
package com.symera.innomaint.utils

import android.content.ContentValues
import android.content.Context
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.bean.LookupItem
import com.symera.innomaint.utils.database.DatabaseUtils
import com.symera.innomaint.utils.database.DocTypeHelper
import com.symera.innomaint.utils.database.LanguageHelper
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

object InstallationDataImporter {

    /**
     * Each array element must carry an int "id" and a string "name"; these become
     * installation_doc_key and installation_doc_value. A null context is passed on as it is.
     */
    fun saveInstallationDocs(context: Context?, jsonRes: JSONArray) {
        try {
            var i = 0
            val lengthA = jsonRes.length()
            val valuesList = arrayListOf<ContentValues>()
            while (i < lengthA) {
                val jsonObject = jsonRes.getJSONObject(i)
                val values = ContentValues()
                values.put("installation_doc_key", jsonObject.getInt("id"))
                values.put("installation_doc_value", jsonObject.getString("name"))
                valuesList.add(values)
                i++
            }
            DocTypeHelper.bulkInsertAll(context, valuesList.toTypedArray())
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }

    fun saveLanguageStrings(context: Context?, jsonRes: JSONObject) {
        try {
            val iterA = jsonRes.keys()
            val valuesList = arrayListOf<ContentValues>()
            while (iterA.hasNext()) {
                val key = iterA.next() as String
                val values = ContentValues()
                values.put("lan_key", key)
                values.put("lan_value", jsonRes.getString(key))
                valuesList.add(values)
            }
            // Unlike the other two functions, a null context here drops the batch without logging
            // anything.
            if (context != null) {
                LanguageHelper.bulkInsertAll(context, valuesList.toTypedArray())
            }

        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }

    fun saveLookupItems(context: Context?, jsonRes: JSONObject) {
        try {
            val lookupItems = ArrayList<LookupItem>()
            // Every key in LookupKeys.lookupKeyMap must be present in jsonRes as an array. A
            // missing key throws JSONException, which discards the items already gathered for
            // earlier keys.
            for ((key, type) in LookupKeys.lookupKeyMap) {
                val dataJsonArray = jsonRes.getJSONArray(key)
                for (index in 0 until dataJsonArray.length()) {
                    val data = dataJsonArray.getJSONObject(index)
                    // A missing "id" or "name" throws JSONException, which this inner catch does
                    // not handle, so it ends the whole lookup import.
                    try {
                        // An item without "color" gets an empty string instead of null.
                        val color: String = if (data.has("color")) data.getString("color") else ""
                        lookupItems.add(
                            LookupItem(
                                data.getString("id"),
                                // names are re-read from their Latin-1 bytes as UTF-8
                                String(data.getString("name").toByteArray(Charset.forName("ISO-8859-1")), Charsets.UTF_8),
                                type,
                                color
                            )
                        )
                    } catch (e: UnsupportedEncodingException) {
                        AssistHelper.logException(e)
                    }
                }
            }
            DatabaseUtils.insertLookupItems(context, lookupItems)
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }
}
