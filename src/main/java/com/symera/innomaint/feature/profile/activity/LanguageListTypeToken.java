package com.symera.innomaint.feature.profile.activity;

import com.google.common.reflect.TypeToken;
import com.symera.innomaint.feature.profile.model.LanguagesModel;

import java.util.ArrayList;

// Captures the generic list type of the settings reply's "languages" for Gson deserialization.
final class LanguageListTypeToken extends TypeToken<ArrayList<LanguagesModel>> {
    LanguageListTypeToken() {}
}
