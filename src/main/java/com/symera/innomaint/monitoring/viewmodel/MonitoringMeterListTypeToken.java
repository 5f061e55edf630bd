package com.symera.innomaint.monitoring.viewmodel;

import com.google.common.reflect.TypeToken;
import com.symera.innomaint.feature.monitoring.model.MonitoringMeterListModel;

import java.util.ArrayList;

// Captures the generic list type for Gson deserialization.
public final class MonitoringMeterListTypeToken extends TypeToken<ArrayList<MonitoringMeterListModel>> {
    /**
     * A named subclass is needed because TypeToken reads the list type from its superclass
     * argument.
     */
    MonitoringMeterListTypeToken() {}
}
