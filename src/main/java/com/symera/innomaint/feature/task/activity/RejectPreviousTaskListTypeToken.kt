/*
 * Captures the generic type ArrayList of RejectPreviousTaskModel with Guava's TypeToken rather
 * than Gson's.
 */
package com.symera.innomaint.feature.task.activity

import com.google.common.reflect.TypeToken
import com.symera.innomaint.feature.task.model.RejectPreviousTaskModel

import java.util.ArrayList

internal class RejectPreviousTaskListTypeToken : TypeToken<ArrayList<RejectPreviousTaskModel>>()
