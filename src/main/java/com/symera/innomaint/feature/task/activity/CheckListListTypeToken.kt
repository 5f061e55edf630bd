/*
 * Gson type token for deserialising JSON into an ArrayList of CheckListModel.
 */
package com.symera.innomaint.feature.task.activity

import com.google.gson.reflect.TypeToken
import com.symera.innomaint.feature.task.model.CheckListModel

import java.util.ArrayList

internal class CheckListListTypeToken : TypeToken<ArrayList<CheckListModel>>()
