// Stand-in for com.flyco.tablayout.listener.CustomTabEntity, written from this app's calls.
package com.flyco.tablayout.listener;

/**
 * One tab: its title and the icons shown when it is selected or not.
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
