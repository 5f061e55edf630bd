/*
 * Supplies the generic ArrayList<AmcAssignEnggModel> type used to parse the engineer list.
 */
package com.symera.innomaint.feature.amc.activity

import com.google.common.reflect.TypeToken
import com.symera.innomaint.feature.amc.model.AmcAssignEnggModel
import java.util.ArrayList

internal class AssignEnggListTypeToken : TypeToken<ArrayList<AmcAssignEnggModel?>?>()
