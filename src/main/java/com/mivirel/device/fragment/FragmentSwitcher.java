/*
 * Keeps a map of named tabs, each holding a fragment class and its arguments, and shows one tab's
 * fragment at a time inside a single container of the given activity. addTab only records an
 * entry, and the fragment is created on the first select of that tag. Before creating it, the code
 * looks for a fragment the manager already holds under the tag. switchTab hides the shown fragment
 * and shows or adds the chosen one in one transaction, which is committed allowing state loss and
 * run at once.
 */
package com.mivirel.device.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import java.util.HashMap;

public class FragmentSwitcher {

    private final FragmentActivity activity;
    private final int containerId;
    private final HashMap<String, Tab> tabs = new HashMap<>();
    /**
     * The selected tab, null until the first successful select.
     */
    Tab current;

    public FragmentSwitcher(FragmentActivity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    private void switchTab(Tab tab, String tag) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        if (current != null && current.fragment != null) {
            ft.hide(current.fragment);
        }
        if (tab !=  null) {
            if (tab.fragment == null) {
                // Reuses a fragment the manager already knows by this tag, such as one it
                // restored, instead of adding a second copy.
                tab.fragment = activity.getSupportFragmentManager().findFragmentByTag(tab.tag);
            }
            if (tab.fragment == null) {
                tab.fragment = Fragment.instantiate(activity,
                        tab.fragmentClass.getName(), tab.args);
                ft.add(containerId, tab.fragment, tab.tag);
            } else {
                ft.show(tab.fragment);
            }
        }

        current = tab;
        ft.commitAllowingStateLoss();
        // Runs the commit right away, so the hide and show are applied by the time select returns.
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    public void select(String tag) {
        // Unknown tags are ignored, and selecting the tab already shown does nothing.
        if (tabs.containsKey(tag)){
            Tab tab = tabs.get(tag);
            if (current != tab) {
                switchTab(tab, tag);
            }
        }
    }

    public void addTab(String tagName, Class<?> fragmentClass){
        addTab(tagName, fragmentClass, null);
    }

    public void addTab(String tagName, Class<?> fragmentClass, Bundle args){
        // Adding the same tag again replaces the entry with a fresh Tab that has no fragment
        // attached.
        tabs.put(tagName, new Tab(tagName, fragmentClass, args));
    }

    static final class Tab {
        private final String tag;
        private final Class<?> fragmentClass;
        private final Bundle args;
        private Fragment fragment;

        Tab(String tag, Class<?> fragmentClass, Bundle args) {
            this.tag = tag;
            this.fragmentClass = fragmentClass;
            this.args = args;
        }
    }
}
