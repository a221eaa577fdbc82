/*
 * Butter Knife binder for ThridViewType. bind looks up left_tx, center_tx and right_tx in the
 * source and assigns them, in that order, to left, center and rigth. unbind nulls all three so the
 * item keeps no views. The field names must match the target class exactly.
 */
package com.tallavel.photocut;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ThridViewType$$ViewBinder<T extends ThridViewType> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_tx, "field 'left'");
    target.left = finder.castView(view, R.id.left_tx, "field 'left'");
    view = finder.findRequiredView(source, R.id.center_tx, "field 'center'");
    target.center = finder.castView(view, R.id.center_tx, "field 'center'");
    view = finder.findRequiredView(source, R.id.right_tx, "field 'rigth'");
    target.rigth = finder.castView(view, R.id.right_tx, "field 'rigth'");
  }

  @Override
  public void unbind(T target) {
    target.left = null;
    target.center = null;
    target.rigth = null;
  }
}
