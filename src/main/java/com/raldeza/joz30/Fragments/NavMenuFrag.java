/*
 * Inflates the drawer's two-row menu and forwards its taps. setUp must supply the DrawerLayout
 * before any tap, because onClick closes the drawer first. The listener may be set at any time,
 * and taps made while none is set only close the drawer.
 */
package com.raldeza.joz30.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.raldeza.joz30.R;

/**
 * The drawer's menu. A row closes the drawer, then tells the listener.
 */
public class NavMenuFrag extends Fragment implements View.OnClickListener {

    private DrawerLayout mDrawerLayout;
    private NavMenuListener mListener;

    public interface NavMenuListener {
        void onClickSetting();

        void onClickLanguage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nav_menu_layout, container, false);
        view.findViewById(R.id.lSetting_nav_menu).setOnClickListener(this);
        view.findViewById(R.id.lLanguage_nav_menu).setOnClickListener(this);
        return view;
    }

    public void setUp(DrawerLayout drawerLayout) {
        mDrawerLayout = drawerLayout;
    }

    public void setNavMenuListener(NavMenuListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The drawer closes even when no listener is set.
        mDrawerLayout.closeDrawer(GravityCompat.START);
        if (mListener == null)
            return;
        // Only the Setting and Language rows use this click handler, so any other id here is the
        // Language row.
        if (v.getId() == R.id.lSetting_nav_menu)
            mListener.onClickSetting();
        else
            mListener.onClickLanguage();
    }
}
