/*
 * A ButterKnife binder for FirstViewType. bind finds label_tx in the source and assigns it to
 * target.label, and unbind sets that field back to null.
 */
package com.tallavel.photocut;

import android.view.View;

import butterknife.ButterKnife;

public class FirstViewType$$ViewBinder<T extends FirstViewType> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label_tx, "field 'label'");
    target.label = finder.castView(view, R.id.label_tx, "field 'label'");
  }

  @Override
  public void unbind(T target) {
    target.label = null;
  }
}
