/*
 * Lets the flash-sale page start loading its sessions.
 */
package com.pelletro.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqPresenter {
    void loadData();
}
