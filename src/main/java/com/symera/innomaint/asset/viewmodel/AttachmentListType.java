/*
 * Guava TypeToken subclass whose getType() yields ArrayList<AttachmentsModel> for Gson parsing of
 * attachment arrays.
 */
package com.symera.innomaint.asset.viewmodel;

import com.google.common.reflect.TypeToken;
import com.symera.innomaint.feature.attachment.model.AttachmentsModel;

import java.util.ArrayList;

public final class AttachmentListType extends TypeToken<ArrayList<AttachmentsModel>> {

    AttachmentListType() {
    }

}
