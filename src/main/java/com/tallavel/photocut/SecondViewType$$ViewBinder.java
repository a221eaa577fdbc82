/*
 * Butter Knife binder for SecondViewType. bind looks up blackButtonImage in the source view, casts
 * it and stores it in blackImage, and unbind sets that field back to null.
 */
package com.tallavel.photocut;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class SecondViewType$$ViewBinder<T extends SecondViewType> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.blackButtonImage, "field 'blackImage'");
    target.blackImage = finder.castView(view, R.id.blackButtonImage, "field 'blackImage'");
  }

  @Override
  public void unbind(T target) {
    target.blackImage = null;
  }
}
