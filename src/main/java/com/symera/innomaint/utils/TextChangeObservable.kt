package com.symera.innomaint.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import io.reactivex.Observable

/**
 * Emits the text of an EditText after every change. The watcher is removed when the subscription
 * is disposed.
 */
object TextChangeObservable {

    fun fromView(editText: EditText): Observable<String> {
        return Observable.create { emitter ->
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    emitter.onNext(s?.toString() ?: "")
                }

                override fun afterTextChanged(s: Editable?) {}
            }
            editText.addTextChangedListener(watcher)
            emitter.setCancellable { editText.removeTextChangedListener(watcher) }
        }
    }
}
