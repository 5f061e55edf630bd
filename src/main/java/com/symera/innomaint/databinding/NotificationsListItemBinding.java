/*
 * Holds the four views of a notification row as public final fields for callers: the tappable row
 * container and the title, message and date texts. A subclass maps the layout and passes these
 * views in.
 */
package com.symera.innomaint.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.utils.views.TextViewFont;

/**
 * A notification row: title, message and date; the whole row is tappable.
 */
public abstract class NotificationsListItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutNotification;

  @NonNull
  public final TextViewFont txtNotificationTitle;

  @NonNull
  public final TextViewFont txtNotifMessage;

  @NonNull
  public final TextViewFont txtDate;

  protected NotificationsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutNotification, TextViewFont txtNotificationTitle,
      TextViewFont txtNotifMessage, TextViewFont txtDate) {
    // After the base setup, the views are stored exactly as given; nothing here checks them.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNotification = layoutNotification;
    this.txtNotificationTitle = txtNotificationTitle;
    this.txtNotifMessage = txtNotifMessage;
    this.txtDate = txtDate;
  }
}
