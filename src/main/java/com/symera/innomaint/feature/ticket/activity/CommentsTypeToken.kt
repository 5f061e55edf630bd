/*
 * Gson type token that lets a JSON array be deserialized into an ArrayList of CommentsModel.
 */
package com.symera.innomaint.feature.ticket.activity

import com.google.gson.reflect.TypeToken
import com.symera.innomaint.feature.ticket.model.CommentsModel

class CommentsTypeToken: TypeToken<ArrayList<CommentsModel>>()
