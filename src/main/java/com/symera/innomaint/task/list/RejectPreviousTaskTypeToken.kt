/*
 * Guava TypeToken whose type lets Gson decode JSON into ArrayList<RejectPreviousTaskModel>.
 */
package com.symera.innomaint.task.list

import com.google.common.reflect.TypeToken
import com.symera.innomaint.feature.task.model.RejectPreviousTaskModel

import java.util.ArrayList

class RejectPreviousTaskTypeToken : TypeToken<ArrayList<RejectPreviousTaskModel>>()
