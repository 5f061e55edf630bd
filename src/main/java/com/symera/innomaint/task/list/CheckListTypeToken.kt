/*
 * Gives Gson the generic type ArrayList<CheckListModel> for decoding checklist JSON.
 */
package com.symera.innomaint.task.list

import com.google.gson.reflect.TypeToken
import com.symera.innomaint.feature.task.model.CheckListModel

import java.util.ArrayList

class CheckListTypeToken : TypeToken<ArrayList<CheckListModel>>()
