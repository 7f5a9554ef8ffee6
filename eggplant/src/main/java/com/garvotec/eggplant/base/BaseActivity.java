/*
 * The presenter lives from onCreate to onDestroy; onDestroy detaches it before the views are
 * unbound, so callbacks that check for a null view stop touching them.
 */
package com.garvotec.eggplant.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sets the layout from layoutId(), binds the views, creates the presenter named by the type
 * argument and attaches this view to it, then calls onInitCircle().
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    protected P presenter;
    private Unbinder unbinder;

    public abstract int layoutId();

    public void onInitCircle() {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        unbinder = ButterKnife.bind(this);
        // Walks up from the runtime class until it finds a parameterised superclass.
        // ProtocolActivity needs this: its direct superclass, HtmlActivity, is not generic, so the
        // type argument is found on BaseActivity<BasePresenter> one level up.
        Type superclass = getClass().getGenericSuperclass();
        while (!(superclass instanceof ParameterizedType)) {
            superclass = ((Class<?>) superclass).getGenericSuperclass();
        }
        Class<P> type = (Class<P>) ((ParameterizedType) superclass).getActualTypeArguments()[0];
        try {
            // The presenter class needs a no-argument constructor; if it is missing or throws,
            // onCreate fails with IllegalStateException.
            presenter = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        presenter.attachView(this);
        onInitCircle();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        unbinder.unbind();
        super.onDestroy();
    }
}
