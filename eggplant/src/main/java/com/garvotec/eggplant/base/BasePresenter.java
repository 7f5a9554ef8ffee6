/*
 * Holds the attached view between attachView and detachView; the field is null once detached.
 */
package com.garvotec.eggplant.base;

public class BasePresenter<V> {

    protected V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
