/*
 * Binds EquipmentDetailActivity's annotated views from a root view and sends clicks on the two tab
 * labels and the two arrows to the activity's onClick, each through a DebouncingOnClickListener.
 * The constructor finds each view by id and fails at once if one is missing or of the wrong type.
 * It also keeps the four clickable views so unbind can detach their listeners. unbind clears the
 * activity's fields and those listeners and can run once; a second call throws.
 */
package com.torrelix.photovoltaic.equipment.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.photovoltaic.R;

public class EquipmentDetailActivity_ViewBinding<T extends EquipmentDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from the target's fields so the listeners can still be removed after those fields
     * have been nulled.
     */
    private View typeCommunicationView;

    private View typeDirectView;

    private View lastOneView;

    private View nextOneView;

    @UiThread
    public EquipmentDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another class, so a
        // layout change breaks binding when the screen opens, not later.
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_equipment_detail, "field 'relativeLayout'", RelativeLayout.class);
        target.typeSrc = Utils.findRequiredViewAsType(source, R.id.iv_type_src_equipment_detail, "field 'typeSrc'", ImageView.class);
        target.typeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name_equipment_detail, "field 'typeName'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_select_type_direct, "field 'typeDirect' and method 'onClick'");
        target.typeDirect = Utils.castView(view, R.id.tv_select_type_direct, "field 'typeDirect'", TextView.class);
        typeDirectView = view;
        // Debouncing suppresses a rapid repeat click, so one double tap does not run onClick
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_type_communication, "field 'typeCommunication' and method 'onClick'");
        target.typeCommunication = Utils.castView(view, R.id.tv_select_type_communication, "field 'typeCommunication'", TextView.class);
        typeCommunicationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_photovoltaic_last_one, "field 'llLastOne' and method 'onClick'");
        target.llLastOne = Utils.castView(view, R.id.ll_photovoltaic_last_one, "field 'llLastOne'", LinearLayout.class);
        lastOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_photovoltaic_next_one, "field 'llNextOne' and method 'onClick'");
        target.llNextOne = Utils.castView(view, R.id.ll_photovoltaic_next_one, "field 'llNextOne'", LinearLayout.class);
        nextOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound
        // only once.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.relativeLayout = null;
        target.typeSrc = null;
        target.typeName = null;
        target.typeDirect = null;
        target.typeCommunication = null;
        target.llLastOne = null;
        target.llNextOne = null;

        typeDirectView.setOnClickListener(null);
        typeDirectView = null;
        typeCommunicationView.setOnClickListener(null);
        typeCommunicationView = null;
        lastOneView.setOnClickListener(null);
        lastOneView = null;
        nextOneView.setOnClickListener(null);
        nextOneView = null;

        // Clearing target last is what makes the guard above reject a repeated call.
        this.target = null;
    }
}
